/*
 * Empty marker type that AdService.init accepts; all members come from sub-interfaces.
 */
package com.service.sdk.ad.adapter

interface IAdapter {
}
