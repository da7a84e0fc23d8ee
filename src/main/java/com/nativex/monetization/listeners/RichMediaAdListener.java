package com.nativex.monetization.listeners;

/**
 * The listener interface for receiving events relating to Rich Media ads.
 * When the ad finishes loading or fails to load, the object's onAdLoaded
 * method is invoked.
 */
public interface RichMediaAdListener {
    /**
     * This method executes when the ad finished loading.
     *
     * @param isSuccess true if the Rich Media Ad loaded, false if it failed.
     */
    void onAdLoaded(boolean isSuccess);
}
