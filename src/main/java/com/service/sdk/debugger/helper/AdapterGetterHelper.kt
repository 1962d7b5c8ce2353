/*
 * Returns the keys of an adapter map as a new list. They come in HashMap iteration order, not in
 * any waterfall order.
 */
package com.service.sdk.debugger.helper

import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.common.AdDefinitions

internal object AdapterGetterHelper {

    fun getAdapterClassesNames(
        adapters: HashMap<AdDefinitions, IAdAdapter>
    ): List<AdDefinitions> {

        val allAdapters = mutableListOf<AdDefinitions>()

        try {
            for(adapterEntry in adapters.entries){
                allAdapters.add(adapterEntry.key)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        // An empty map gives an empty list.
        return allAdapters
    }

}
