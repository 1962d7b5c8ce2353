/*
 * Base holder for one adapter map, exposed by the singleton subclasses. Because the backing field
 * is lateinit, reading adapters before any assignment throws.
 */
package com.service.sdk.debugger.model

import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.common.AdDefinitions

/**
 * Base class for holding all implemented adapters
 */
internal abstract class AdapterReceiver {

    private lateinit var _allAdapters: HashMap<AdDefinitions, IAdAdapter>

    var adapters: HashMap<AdDefinitions, IAdAdapter>
        get() = _allAdapters
        set(adapters) {
            _allAdapters = adapters
        }

}
