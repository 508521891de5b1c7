package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the ad mediation SDK's base of a custom rewarded-video adapter: the listeners the
 * adapter reports to, the members it overrides, and the SDK's two calls on it, load and show.
 */
public abstract class CustomRewardVideoAdapter {
    protected LoadListener mLoadListener;
    protected ImpressionListener mImpressionListener;

    public interface LoadListener {
        void onAdCacheLoaded();

        void onAdDataLoaded();

        void onAdLoadError(String code, String message);
    }

    public interface ImpressionListener {
        void onRewardedVideoAdPlayStart();

        void onRewardedVideoAdPlayEnd();

        void onRewardedVideoAdPlayFailed(String code, String message);

        void onRewardedVideoAdClosed();

        void onReward();
    }

    public final void load(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                           LoadListener listener) {
        mLoadListener = listener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
    }

    public final void show(Activity activity, ImpressionListener listener) {
        mImpressionListener = listener;
        show(activity);
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                             Map<String, Object> localExtra);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();
}
