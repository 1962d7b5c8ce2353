/*
 * Base screen that lists every registered adapter for one service type. Subclasses supply the
 * layout and the service type through the two abstract hooks. onCreate then takes the matching
 * adapter map from the interstitial or rewarded receiver and hands it to an AdapterItemsHolder,
 * together with one item for each name that AdapterGetterHelper returns.
 */
package com.service.sdk.debugger.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.service.sdk.R
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.common.ServiceType
import com.service.sdk.debugger.helper.AdapterGetterHelper
import com.service.sdk.debugger.model.AdapterRewardedReceiver
import com.service.sdk.debugger.model.AdaptersInterstitialReceiver
import kotlin.properties.Delegates

abstract class DebuggerActivity : AppCompatActivity() {
    protected lateinit var serviceType: ServiceType
    private var _allAdapters = HashMap<AdDefinitions, IAdAdapter>()
    abstract fun setLayoutActivity()
    /**
     * Delegates.notNull throws if this is read before setLayoutActivity assigns it.
     */
    protected var layoutRes by Delegates.notNull<Int>()

    abstract fun cacheServiceType()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here. setLayoutActivity must come before setContentView, which reads
        // layoutRes. cacheServiceType must come before the three steps after it, which read the
        // lateinit serviceType.
        setLayoutActivity()
        setContentView(layoutRes)
        cacheServiceType()
        cacheExistAdapters()
        fillAdaptersView()
        setCloseButtonLogic()
        setServiceTypeText()
    }

    private fun fillAdaptersView() {
        val recyclerView = findViewById<RecyclerView>(R.id.adapters_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val items = mutableListOf<AdapterClassItem>()
        for(adapter in AdapterGetterHelper.getAdapterClassesNames(_allAdapters)) {
            items.add(
                AdapterClassItem(
                    adapter
                )
            )
        }
        // The holder needs both the list and the map: the items give the row names, and the map
        // turns each tapped name into its adapter.
        val adapterItemsHolder = AdapterItemsHolder(items, _allAdapters, serviceType, supportFragmentManager)
        recyclerView.adapter = adapterItemsHolder
    }

    private fun setCloseButtonLogic() {
        val buttonClose = findViewById<TextView>(R.id.close_button)
        buttonClose.setOnClickListener { finish() }
    }

    private fun setServiceTypeText() {
        val text = findViewById<TextView>(R.id.serviceTypeText)
        text.text = serviceType.name
    }

    /**
     * Swaps the empty initial map for the map that the receiver for this service type exposes.
     */
    private fun cacheExistAdapters() {
        _allAdapters = when(serviceType){
            ServiceType.Interstitial -> {
                AdaptersInterstitialReceiver.adapters
            }
            ServiceType.Rewarded -> {
                AdapterRewardedReceiver.adapters
            }
        }
    }
}
