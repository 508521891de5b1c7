package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad service's splash ad. No ad network is reachable here, so once built it
 * reports onNoAdError to its listener on the main looper, unless onDestory() came first.
 */
public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable noAd;

    /**
     * Requests no ad, unlike the real one; onNoAdError is always posted instead.
     */
    public ATSplashAd(Activity activity, ViewGroup container, String placementId, ATSplashAdListener listener) {
        noAd = () -> listener.onNoAdError(new AdError("4001", "no ad network for " + placementId));
        handler.post(noAd);
    }

    public void onDestory() {
        handler.removeCallbacks(noAd);
    }
}
