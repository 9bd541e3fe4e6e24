/*
 * Stand-in for the IronSource mediation SDK: after init, loading makes one interstitial ready,
 * and showing it reports opened, show-succeeded and closed, leaving none ready.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.UUID;

public class IronSource {
    /**
     * Random per run here, where the real SDK returns the device's advertising id.
     */
    private static final String advertiserId = UUID.randomUUID().toString();
    private static InterstitialListener listener;
    private static boolean initialized;
    private static boolean ready;

    public static String getAdvertiserId(Context context) {
        return advertiserId;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey) {
        initialized = true;
    }

    public static void loadInterstitial() {
        if (!initialized) {
            listener.onInterstitialAdLoadFailed(new IronSourceError("init first"));
            return;
        }
        ready = true;
        // Ready at once on the caller's thread, where the real SDK calls back after a network
        // load.
        listener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) {
            listener.onInterstitialAdShowFailed(new IronSourceError("no interstitial ready"));
            return;
        }
        ready = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdClosed();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
