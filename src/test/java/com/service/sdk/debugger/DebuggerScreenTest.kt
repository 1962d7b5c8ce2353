/*
 * Checks the debugger screens under Robolectric. Each screen lists the adapters its service was
 * initialised with and opens a fragment for a tapped adapter. From that fragment it loads and
 * shows through the adapter and writes the outcome into error_text. The screen is given no
 * adapters directly; its rows come from the service init done beforehand. Helpers force a
 * RecyclerView layout so rows exist, and idle the main looper after each click so fragment
 * transactions and posted UI updates have run before assertions.
 */
package com.service.sdk.debugger

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.service.sdk.R
import com.service.sdk.TestAdAdapter
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.service.IAdService
import com.service.sdk.ad.service.InterstitialAdService
import com.service.sdk.ad.service.RewardAdService
import com.service.sdk.debugger.view.InterstitialDebuggerActivity
import com.service.sdk.debugger.view.RewardedDebuggerActivity
import com.service.sdk.utils.AdRequestTimeOutService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebuggerScreenTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Starts the screen as the host app does, after its service's init. */
    private fun <T : Activity> openScreen(
        service: IAdService, screen: Class<T>, vararg adapters: TestAdAdapter
    ): T {
        service.init(host, adapters.toList())
        host.startActivity(Intent(host, screen))
        // The screen is started through the host, and the started intent is taken from the shadow,
        // so the screen gets the intent a real start would carry.
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun rows(screen: Activity): List<TextView> {
        val list = screen.findViewById<RecyclerView>(R.id.adapters_view)
        // Measuring and laying out in a 1000 by 2000 box makes the RecyclerView create its rows
        // before they are read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Each row is expected to be a TextView holding an adapter name.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun tap(screen: Activity, name: String) {
        rows(screen).first { it.text == name }.performClick()
        // Idling runs the fragment transaction that the tap starts, so the fragment's views exist
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The opened fragment's view: rows and fragment share the ids adapter_name and close_button. */
    private fun inFragment(screen: Activity, viewId: Int): TextView =
        screen.findViewById<ViewGroup>(R.id.adapter_holder).findViewById(viewId)

    private fun text(view: TextView) = view.text.toString()

    private fun click(view: TextView) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun interstitialScreenListsAdaptersAndLoadsAndShowsOne() {
        val loads = TestAdAdapter(AdDefinitions.UnityAds, true)
        val screen = openScreen(
            InterstitialAdService(), InterstitialDebuggerActivity::class.java,
            loads, TestAdAdapter(AdDefinitions.Vungle, false)
        )

        // The rows are compared as a set, so their order is not asserted.
        assertEquals(setOf("UnityAds", "Vungle"), rows(screen).map { it.text.toString() }.toSet())
        assertEquals("Interstitial", text(screen.findViewById(R.id.serviceTypeText)))
        tap(screen, "UnityAds")
        assertEquals("UnityAds", text(inFragment(screen, R.id.adapter_name)))

        click(inFragment(screen, R.id.load_button))
        // A successful load writes this text; after show, error_text is expected to be empty.
        assertEquals("UnityAds ad Loaded", text(inFragment(screen, R.id.error_text)))
        click(inFragment(screen, R.id.show_button))
        // Exactly one load and one show reached the tapped adapter.
        assertEquals(listOf("load", "show"), loads.calls)
        assertEquals("", text(inFragment(screen, R.id.error_text)))
    }

    @Test
    fun rewardedScreenListsAdaptersAndLoadsOne() {
        val screen = openScreen(
            RewardAdService(), RewardedDebuggerActivity::class.java,
            TestAdAdapter(AdDefinitions.UnityAds, true), TestAdAdapter(AdDefinitions.Vungle, false)
        )

        assertEquals(setOf("UnityAds", "Vungle"), rows(screen).map { it.text.toString() }.toSet())
        assertEquals("Rewarded", text(screen.findViewById(R.id.serviceTypeText)))
        tap(screen, "Vungle")
        click(inFragment(screen, R.id.load_button))
        // The failure message from TestAdAdapter appears unchanged in error_text.
        assertEquals("Vungle no fill", text(inFragment(screen, R.id.error_text)))
    }

    @Test
    fun screenWithOpenAdapterSurvivesRotation() {
        val service = InterstitialAdService()
        service.init(host, listOf(TestAdAdapter(AdDefinitions.UnityAds, true)))
        // The screen is built without the host's intent, yet its row list still comes from the
        // service init above.
        val controller = Robolectric.buildActivity(InterstitialDebuggerActivity::class.java).setup()
        tap(controller.get(), "UnityAds")

        // recreate destroys and rebuilds the activity while a fragment is open; the list must
        // still show the single row.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("UnityAds"), rows(controller.get()).map { it.text.toString() })
    }

    @Test
    fun loadWithoutAnswerShowsAdTimeoutAndClosesRemoveFragmentThenScreen() {
        val screen = openScreen(
            InterstitialAdService(), InterstitialDebuggerActivity::class.java,
            TestAdAdapter(AdDefinitions.Pangle, null)
        )
        tap(screen, "Pangle")

        val changedOnMainThread = mutableListOf<Boolean>()
        inFragment(screen, R.id.error_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changedOnMainThread.add(Looper.getMainLooper().isCurrentThread)
            }
        })
        click(inFragment(screen, R.id.load_button))
        // LOAD_TIMEOUT_MS plus one second, 6000 ms, lets the 5000 ms wait for the silent adapter
        // run out on its background thread; idling then runs the update posted to the main thread.
        Thread.sleep(AdRequestTimeOutService.LOAD_TIMEOUT_MS + 1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ad Timeout", text(inFragment(screen, R.id.error_text)))
        // error_text changes exactly twice during the load, and both changes must happen on the
        // main thread.
        assertEquals(listOf(true, true), changedOnMainThread)

        // The fragment's close_button removes the fragment; once it is gone, lookup finds the
        // screen's own close_button, which finishes the activity.
        click(inFragment(screen, R.id.close_button))
        assertTrue((screen as FragmentActivity).supportFragmentManager.fragments.isEmpty())
        click(screen.findViewById(R.id.close_button))
        assertTrue(screen.isFinishing)
    }
}
