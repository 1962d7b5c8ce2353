/*
 * Holds one ad definition, the data behind a single row of the debugger list.
 */
package com.service.sdk.debugger.view

import com.service.sdk.ad.common.AdDefinitions

data class AdapterClassItem(
    val adapterName: AdDefinitions
)
