/*
 * Wraps the Unity Ads SDK in static calls that load an interstitial or rewarded placement and then
 * show it straight away, passing SDK events on to mediator callbacks. init must run first. It
 * commits privacy metadata, starts SDK initialisation and sets the shared initialized flag, which
 * both request methods check. A request shows at once if its placement is already flagged loaded;
 * otherwise it loads the placement, and the load listener flags it and calls the private show
 * method. The show method clears the flag, calls UnityAds.show and turns show events into callback
 * calls posted to the main thread.
 */
package com.cyratro.sdk.unityproxy.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyratro.sdk.unityproxy.MediatorAdapterCallback;
import com.cyratro.sdk.unityproxy.MediatorRewardedAdapterCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class UnityAdsAdapter {

    /**
     * Every callback call goes through this main-looper Handler, so callers get their events on
     * the UI thread whichever thread the SDK listener runs on, and always after the calling method
     * has returned.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static volatile boolean initialized = false;

    /**
     * Set by a load listener when this placement loads and cleared in showInterstitial just before
     * showing; a true value lets requestInterstitial skip the load.
     */
    private static volatile boolean INTERSTITIAL_LOADED = false;
    private static final String ANDROID_INTERSTITIAL = "Android_Interstitial";

    /**
     * Same lifecycle as the interstitial flag, but set by either request's load listener and
     * cleared in showRewarded.
     */
    private static volatile boolean REWARDED_LOADED = false;
    private static final String ANDROID_REWARDED = "Android_Rewarded";


    //region Initialisation

    /**
     * Initialises the SDK adapter. Must be called at least once before using other methods
     * @param applicationContext Context to use for initialisation
     * @param gameId Game ID for UnityAds
     */
    public static void init(final Context applicationContext, final String gameId) {
        if(initialized) return;

        // The metadata is written and committed before UnityAds.initialize is called below.
        final MetaData metaData = new MetaData(applicationContext);
        metaData.set("privacy.mode", "none");
        metaData.set("user.nonbehavioral", false);
        metaData.set("privacy.consent", false);
        metaData.commit();


        // The false argument is the SDK's test-mode flag.
        UnityAds.initialize(applicationContext, gameId, false, new IUnityAdsInitializationListener() {
            // Nothing to do here because initialized is already true by the time this runs.
            @Override
            public void onInitializationComplete() {
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                // A later init call starts the SDK again.
                initialized = false;
            }
        });

        // Set as soon as initialize returns, not in onInitializationComplete, so this flag means
        // initialisation was started and has not failed, not that it finished.
        initialized = true;
    }

    //endregion


    //region UI Methods

    /**
     * Requests and displays an ad. Adapter must be initialised before first use
     * @param activity Activity to use for displaying the ad
     * @param callback Callback for UI integration
     */
    public static void requestInterstitial(final Activity activity, final MediatorAdapterCallback callback) {
        // A null callback turns an uninitialised request into a silent no-op; otherwise the error
        // is posted rather than delivered inside this call.
        if(!initialized) {
            if(callback != null)
                handler.post(() -> callback.onError("Mediator is not initialised"));
            return;
        }

        final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Each listener checks both placement names and compares them ignoring case. This
                // listener is only passed to the interstitial load, so its rewarded branch only
                // keeps the shared flag in step.
                if (placementId.equalsIgnoreCase(ANDROID_INTERSTITIAL)) {
                    INTERSTITIAL_LOADED = true;

                    // Load and show are chained, so a successful load displays the ad on the
                    // activity given to requestInterstitial.
                    UnityAdsAdapter.showInterstitial(activity, callback);
                }

                if (placementId.equalsIgnoreCase(ANDROID_REWARDED)) {
                    REWARDED_LOADED = true;
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String s) {
                // For example, a NO_FILL load error on the interstitial placement gives
                // "onUnityAdsFailedToLoad for placement Android_Interstitial; NO_FILL: " followed
                // by the SDK message. A failed load leaves the loaded flag untouched.
                String error = "onUnityAdsFailedToLoad for placement " + placementId + "; " + unityAdsLoadError.name() + ": " + s;
                if (callback != null)
                    handler.post(() -> callback.onError(error));
            }
        };
        // A placement already marked loaded is shown straight away without a new load; showing
        // consumes it.
        if(INTERSTITIAL_LOADED) {
            showInterstitial(activity, callback);
        } else {
            UnityAds.load(ANDROID_INTERSTITIAL, loadListener);
        }
    }

    /**
     * Requests and displays a rewarded video placement. Adapter must be initialised before first use
     * @param activity Activity to use for displaying the ad
     * @param callback Callback for UI integration
     */
    public static void requestRewarded(final Activity activity, final MediatorRewardedAdapterCallback callback) {
        // Same guard as requestInterstitial: nothing is loaded before init.
        if(!initialized) {
            if(callback != null)
                handler.post(() -> callback.onError("Mediator is not initialised"));
            return;
        }

        final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Mirror of the interstitial listener: here only the rewarded branch chains into
                // showing.
                if (placementId.equalsIgnoreCase(ANDROID_INTERSTITIAL)) {
                    INTERSTITIAL_LOADED = true;
                }


                if (placementId.equalsIgnoreCase(ANDROID_REWARDED)) {
                    REWARDED_LOADED = true;
                    UnityAdsAdapter.showRewarded(activity, callback);
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String s) {
                String error = "onUnityAdsFailedToLoad for placement " + placementId + "; " + unityAdsLoadError.name() + ": " + s;
                if (callback != null)
                    handler.post(() -> callback.onError(error));
            }
        };

        // Skips the load when the rewarded placement is already flagged loaded.
        if(REWARDED_LOADED) {
            showRewarded(activity, callback);
        } else {
            UnityAds.load(ANDROID_REWARDED, loadListener);
        }
    }

    //endregion


    //region Private Methods

    private static void showInterstitial(Activity activity, MediatorAdapterCallback callback) {
        // Show failures report only the error enum name; the SDK's message text s is dropped.
        final IUnityAdsShowListener showInterstitialListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String s) {
                if (callback != null)
                    handler.post(() -> callback.onError(unityAdsShowError.name()));
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                if (callback != null)
                    handler.post(() -> callback.onShown());
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                if (callback != null)
                    handler.post(() -> callback.onClick());
            }

            // onClose fires for every completion state, so the caller cannot tell a finished
            // interstitial from a skipped one.
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                if(callback != null)
                    handler.post(() -> callback.onClose());
            }
        };

        // Cleared before show rather than after, so a show failure still leaves the flag false and
        // the next request loads again.
        INTERSTITIAL_LOADED = false;
        UnityAds.show(activity, ANDROID_INTERSTITIAL, showInterstitialListener);
    }

    private static void showRewarded(Activity activity, MediatorRewardedAdapterCallback callback) {
        final IUnityAdsShowListener showRewardedListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String s) {
                if (callback != null)
                    handler.post(() -> callback.onError(unityAdsShowError.name()));
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                if (callback != null)
                    handler.post(() -> callback.onShown());
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                if (callback != null)
                    handler.post(() -> callback.onClick());
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                // onReward is posted only for COMPLETED. Both posts go to the same Handler in
                // order, so onReward always runs before onClose, and a skipped video gets only
                // onClose.
                if(unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED && callback != null) {
                    handler.post(callback::onReward);
                }

                if(callback != null)
                    handler.post(() -> callback.onClose());
            }
        };

        // Cleared before showing, as in showInterstitial, so each loaded rewarded ad is shown at
        // most once from the flag.
        REWARDED_LOADED = false;
        UnityAds.show(activity, ANDROID_REWARDED, showRewardedListener);
    }

    //endregion
}
