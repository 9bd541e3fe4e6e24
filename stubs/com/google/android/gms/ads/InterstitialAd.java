/*
 * Stand-in for Google Mobile Ads' full-screen ad: loading reports it loaded on the main thread,
 * as the real one does, and showing reports it opened and closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Reports opened and closed even with no loaded ad, unlike the real one.
     */
    public void show() {
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
