/*
 * Runs the interstitial and rewarded services end to end with TestAdAdapter instances under
 * Robolectric: init with the adapters, set the waterfall strategy, load, wait for the listener,
 * then show. Assertions check both the listener's event list and each adapter's calls, so every
 * test also shows which adapters the rotation tried. One test drives AdRequestTimeOutService
 * directly with a short timeout, to check that a silent adapter is passed over.
 */
package com.service.sdk.ad.service

import android.app.Activity
import com.service.applovin.mediation.adapter.AdAdapter
import com.service.sdk.TestAdAdapter
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.adapter.IAdapter
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.common.AdRotationType
import com.service.sdk.ad.common.TimeOutStatus
import com.service.sdk.utils.AdRequestTimeOutService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdServiceTest {
    /**
     * A real Activity created through its lifecycle, because service init takes one.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The caller's listener: records each event; load answers arrive on another thread. */
    private class Events : IAdService.LoadAdListener, IAdService.ShowAdListener {
        val list: MutableList<String> = Collections.synchronizedList(mutableListOf())
        // Only the first load answer counts it down; later answers are just added to the list.
        private val loadAnswered = CountDownLatch(1)

        // Fails the test when no load answer arrives within five seconds.
        fun awaitLoad() = assertTrue(loadAnswered.await(5, TimeUnit.SECONDS))

        override fun onLoaded() = answer("loaded")
        override fun onLoadFailed(message: String) = answer("loadFailed: $message")
        private fun answer(event: String) {
            list.add(event)
            loadAnswered.countDown()
        }

        override fun onDisplayed() { list.add("displayed") }
        override fun onClicked() { list.add("clicked") }
        override fun onClosed() { list.add("closed") }
        override fun onDisplayFailed(message: String) { list.add("displayFailed: $message") }
        override fun onReward() { list.add("reward") }
    }

    private fun loadAndShow(service: IAdService, vararg adapters: IAdapter): Events {
        service.init(activity, adapters.toList())
        service.setStrategy(AdRotationType.Waterfall)
        val events = Events()
        service.load(events)
        // Blocks until the load answer arrives on its other thread, so show runs only after the
        // waterfall has finished.
        events.awaitLoad()
        service.show(events)
        return events
    }

    @Test
    fun interstitialPassesOverFailedAdapterAndShowsTheOneThatLoaded() {
        val failing = TestAdAdapter(AdDefinitions.UnityAds, false)
        val loading = TestAdAdapter(AdDefinitions.IronSource, true)

        val events = loadAndShow(InterstitialAdService(), failing, loading)

        assertEquals(listOf("loaded", "displayed", "clicked", "closed"), events.list)
        // The failing adapter is tried first and gets only load; show goes to the adapter that
        // loaded.
        assertEquals(listOf("load"), failing.calls)
        assertEquals(listOf("load", "show"), loading.calls)
    }

    @Test
    fun rewardedLoadsShowsAndRewards() {
        val loading = TestAdAdapter(AdDefinitions.Vungle, true)

        val events = loadAndShow(RewardAdService(), loading)

        // The rewarded service uses loadReward and showReward, and the reward arrives after
        // closed, as TestAdAdapter emits it.
        assertEquals(listOf("loaded", "displayed", "clicked", "closed", "reward"), events.list)
        assertEquals(listOf("loadReward", "showReward"), loading.calls)
    }

    @Test
    fun whenEveryAdapterFailsListenerGetsLoadFailedAndNothingIsShown() {
        val failing = TestAdAdapter(AdDefinitions.UnityAds, false)
        // AppLovin's consent-only adapter and a second adapter of a registered definition stay
        // out of rotation.
        val duplicate = TestAdAdapter(AdDefinitions.UnityAds, true)

        val events = loadAndShow(
            InterstitialAdService(), AdAdapter(AdDefinitions.AppLovin), failing, duplicate
        )

        // Only the failing adapter is tried, so the listener gets exactly one loadFailed, and no
        // adapter receives show.
        assertEquals(1, events.list.size)
        assertTrue(events.list[0].startsWith("loadFailed: "))
        assertEquals(listOf("load"), failing.calls)
        assertEquals(emptyList<String>(), duplicate.calls)
    }

    @Test
    fun displayFailureReachesListener() {
        val events = loadAndShow(
            InterstitialAdService(), TestAdAdapter(AdDefinitions.Admob, true, showFails = true)
        )

        // The show callback passes the adapter's failure message through unchanged.
        assertEquals(listOf("loaded", "displayFailed: Admob display failed"), events.list)
    }

    @Test
    fun adapterThatNeverAnswersIsPassedOverAfterTheLoadTimeout() = runBlocking {
        val silent = TestAdAdapter(AdDefinitions.Pangle, null)
        val loading = TestAdAdapter(AdDefinitions.Mintegral, true)
        val adapters: List<IAdAdapter?> = listOf(null, silent, loading)

        // With a 100 ms timeout, index 0 is null and skipped, the silent adapter is dropped after
        // 100 ms, and the next one loads, giving (NOT_TIMEOUT, 2).
        val result = AdRequestTimeOutService(100).getLoadWithTimeoutAndIndex(adapters, null)

        assertEquals(Pair(TimeOutStatus.NOT_TIMEOUT, 2), result)
        // The silent adapter was asked exactly once and never again.
        assertEquals(listOf("load"), silent.calls)
    }

    @Test
    fun loadAndShowBeforeInitOrStrategyCallNoAdapter() {
        val adapter = TestAdAdapter(AdDefinitions.Chartboost, true)
        val service = InterstitialAdService()
        // Neither load/show pair may reach the adapter: the first pair comes before init, and the
        // second comes after an init that was not followed by setStrategy.
        service.setStrategy(AdRotationType.Waterfall)
        service.load(null)
        service.show(null)
        service.init(activity, listOf(adapter))
        service.load(null)
        service.show(null)
        // Gives any load started on another thread time to reach the adapter before calls is
        // checked.
        Thread.sleep(200)

        assertEquals(emptyList<String>(), adapter.calls)
    }
}
