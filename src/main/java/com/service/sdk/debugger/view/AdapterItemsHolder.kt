/*
 * Feeds the debugger list. Each row shows an ad definition's name, and a tap on it opens an
 * AdapterFragment for the matching adapter inside the adapter_holder container.
 */
package com.service.sdk.debugger.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.service.sdk.R
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.common.ServiceType

class AdapterItemsHolder(
    private val itemsList: List<AdapterClassItem>,
    private val adapters: HashMap<AdDefinitions, IAdAdapter>,
    private val serviceType: ServiceType,
    private val supportFragmentManager: FragmentManager,
) : RecyclerView.Adapter<AdapterItemsHolder.AdapterClassViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterClassViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_layout, parent, false)
        return AdapterClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdapterClassViewHolder, position: Int) {
        holder.bind(itemsList[position].adapterName)
    }

    /**
     * The row count comes from the adapters map, while rows read itemsList. So itemsList needs at
     * least adapters.size entries, or onBindViewHolder indexes past its end.
     */
    override fun getItemCount() = adapters.size

    inner class AdapterClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val _adapterNameTextView: TextView =
            itemView.findViewById(R.id.adapter_name)

        fun bind(mediator: AdDefinitions) {
            _adapterNameTextView.text = mediator.name
            _adapterNameTextView.setOnClickListener {
                // A definition missing from the map yields a null adapter. That opens a panel with
                // a blank name whose buttons do nothing.
                showAdapterFragment(AdapterFragment(adapters[mediator], serviceType))
            }
        }
    }

    /**
     * This uses add rather than replace, so each tap stacks another panel, tagged Adapter, on top
     * of the list.
     */
    private fun showAdapterFragment(fragment: AdapterFragment) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.adapter_holder, fragment, "Adapter")
            .commit()
    }

}
