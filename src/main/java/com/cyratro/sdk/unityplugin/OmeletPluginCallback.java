package com.cyratro.sdk.unityplugin;

/**
 * No-ad and SDK failures both reach onError, differing only in message.
 */
public interface OmeletPluginCallback {

    /**
     * Fired when the ad is ready to display
     */
    void onReady();

    /**
     * Fired when the ad generates an error or no ad is available
     */
    void onError(String error);

    /**
     * Fired when the ad is clicked
     */
    void onClick();

    /**
     * Fired when the ad is closed
     */
    void onClose();


}
