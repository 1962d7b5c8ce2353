/*
 * Shows one ad adapter in a debug panel where a tester can load and show an ad and read the result
 * in a status text. A load click starts a timeout coroutine on an IO scope and calls the adapter's
 * interstitial or rewarded load, chosen by serviceType. Whichever load callback fires cancels that
 * scope, so a timer still running cannot later write 'Ad Timeout' over the result. Because a
 * cancelled scope cannot launch again, launchTimer builds a new one before each timer, and
 * onDestroyView cancels it as well. Every status update goes through setText, which moves the
 * write to the main thread.
 */
package com.service.sdk.debugger.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback
import com.service.sdk.ad.common.ServiceType
import com.service.sdk.databinding.FragmentAdapterBinding
import com.service.sdk.utils.AdRequestTimeOutService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A null adapter leaves the name blank and makes load and show do nothing. The defaults give the
 * no-argument constructor that the fragment manager uses to recreate the fragment after rotation.
 */
class AdapterFragment(
    private val adapter: IAdAdapter? = null,
    private val serviceType: ServiceType = ServiceType.Interstitial
) : Fragment() {
    private lateinit var _binding: FragmentAdapterBinding
    /**
     * One timeout helper per fragment; the Boolean from its launchLoadTimer decides whether the
     * timeout text appears.
     */
    private val _adRequestTimeout = AdRequestTimeOutService()
    /**
     * This is a var, not a val, because a load callback or onDestroyView cancels the scope and
     * launchTimer then swaps in a fresh one.
     */
    private var _ioScope = CoroutineScope(Dispatchers.IO)
    private lateinit var _adapterNameText: TextView
    private lateinit var _loadButton: Button
    private lateinit var _showButton: Button
    private lateinit var _closeButton: TextView
    private lateinit var _errorText: TextView

    /**
     * Views are bound here, before onViewCreated installs listeners that read the lateinit fields;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this._binding = FragmentAdapterBinding.inflate(inflater, container, false)
        bindUIElements()
        return this._binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapterName()
        // Starts the panel with an empty status line.
        setText("")
        setLoadButtonLogic()
        setShowButtonLogic()
        setCloseButtonLogic()
    }

    override fun onDestroyView() {
        // A pending timer must not outlive the view it writes to.
        _ioScope.cancel()
        super.onDestroyView()
    }

    private fun setAdapterName() {
        this._adapterNameText.text = adapter?.adDefinition?.name
    }

    private fun setLoadButtonLogic() {
        this._loadButton.setOnClickListener {
            // The old result is cleared first. The timer starts before the load call, so a
            // callback that fires synchronously still finds a scope to cancel.
            setText("")
            launchTimer()
            // Interstitial goes to load and Rewarded to loadReward; the two callbacks differ only
            // in their success text.
            when (serviceType) {
                ServiceType.Interstitial ->
                    adapter?.load(object : AdLoadMediatorCallback {
                        override fun onLoaded() {
                            // Cancelling before writing keeps a timer that has not yet fired from
                            // replacing this result with 'Ad Timeout'.
                            _ioScope.cancel()
                            setText("${adapter.adDefinition} ad Loaded")
                        }

                        override fun onLoadFailed(message: String) {
                            _ioScope.cancel()
                            setText(message)
                        }
                    })
                ServiceType.Rewarded ->
                    adapter?.loadReward(object : AdLoadMediatorCallback {
                        override fun onLoaded() {
                            _ioScope.cancel()
                            setText("${adapter?.adDefinition} ad reward Loaded")
                        }

                        override fun onLoadFailed(message: String) {
                            _ioScope.cancel()
                            setText(message)
                        }

                    })
            }

        }
    }

    /**
     * A successful display clears the status text, such as the message left by the previous load.
     */
    private fun setShowButtonLogic() {
        this._showButton.setOnClickListener {
            when (serviceType) {
                ServiceType.Interstitial -> adapter?.show(object : AdShowMediatorCallback {
                    override fun onDisplayed() {
                        setText("")
                    }

                    override fun onDisplayFailed(message: String) {}

                    override fun onClicked() {}

                    override fun onClosed() {}
                })
                ServiceType.Rewarded -> adapter?.showReward(object : AdShowRewardedMediatorCallback {
                    override fun onDisplayed() {
                        setText("")
                    }

                    override fun onDisplayFailed(message: String) {}

                    override fun onClosed() {}

                    override fun onClicked() {}

                    override fun onReward() {}
                })
            }
        }
    }

    private fun setCloseButtonLogic() {
        this._closeButton.setOnClickListener {
            dismiss()
        }
    }

    fun setText(newText: String) {
        // The timer and adapters may answer on other threads; views change on the main thread only.
        activity?.runOnUiThread { _errorText.setText(newText, TextView.BufferType.NORMAL) }
    }

    private fun launchTimer() {
        // A previous load callback may have cancelled the scope
        if(!_ioScope.isActive) {
            _ioScope = CoroutineScope(Dispatchers.IO)
        }
        // The timer runs on the IO dispatcher. Only a true result from launchLoadTimer writes 'Ad
        // Timeout', and setText moves that write to the main thread.
        _ioScope.launch {
            if (_adRequestTimeout.launchLoadTimer()) {
                setText("Ad Timeout")
            }
        }
    }

    private fun bindUIElements() {
        this._adapterNameText = _binding.adapterName
        this._errorText = _binding.errorText
        this._loadButton = _binding.loadButton
        this._showButton = _binding.showButton
        this._closeButton = _binding.closeButton
    }

    /**
     * Removes only this panel from the manager that added it, which uncovers the debugger list
     * beneath it.
     */
    private fun dismiss() {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }
}
