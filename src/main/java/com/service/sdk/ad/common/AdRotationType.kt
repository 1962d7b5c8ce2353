/*
 * Lists the ways adapters can be rotated; AdStrategyFactory maps each one to a strategy.
 */
package com.service.sdk.ad.common

enum class AdRotationType {
    Waterfall
}
