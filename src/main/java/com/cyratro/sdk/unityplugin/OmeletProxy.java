/*
 * Relays ad requests to the static Ads API and forwards the SDK's ad events to a plugin callback.
 * requestOmeletAd logs each SDK event, then maps it to one callback method.
 */
package com.cyratro.sdk.unityplugin;

import android.content.Context;
import android.util.Log;

import com.cyratro.sdk.AdListener;
import com.cyratro.sdk.Ads;

public class OmeletProxy {

    private static final String TAG = "OmeletProxy";

    /**
     * Requests an ad and forwards its events to the callback.
     */
    public void requestOmeletAd(Context context, OmeletPluginCallback callback) {
        // The listener is set before requestAd so that events from this request reach it.
        Ads.setAdListener(new AdListener() {
            @Override
            public void onAdReady() {
                Log.e(TAG, "onAdReady");

                callback.onReady();
            }

            @Override
            public void onNoAd() {
                Log.e(TAG, "onNoAd");

                // Both no-ad and error events go to onError; only the string tells them apart.
                callback.onError("noAd");
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "onAdClose");

                callback.onClose();
            }

            @Override
            public void onBannerClick() {
                Log.e(TAG, "onBannerClick");

                callback.onClick();
            }

            @Override
            public void onAdError() {
                Log.e(TAG, "onAdError");

                callback.onError("Error");
            }
        });
        Ads.requestAd(context);
    }

    /**
     * Registers no listener of its own before requesting the video ad.
     */
    public void requestOmeletVideoAd(Context context) {
        Ads.requestVideoAd(context);
    }
}
