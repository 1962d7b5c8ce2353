/*
 * Joins the marker adapter type with the init, load, show and consent contracts; AdService
 * registers only adapters that implement this full set.
 */
package com.service.sdk.ad.adapter

import com.service.sdk.ad.interfaces.IConsentable
import com.service.sdk.ad.interfaces.IInitializable
import com.service.sdk.ad.interfaces.ILoadable
import com.service.sdk.ad.interfaces.IShowable

interface IAdAdapter : IAdapter, IInitializable, ILoadable, IShowable, IConsentable {
}
