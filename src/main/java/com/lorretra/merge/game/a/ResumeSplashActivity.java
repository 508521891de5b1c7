/*
 * Shows a full-screen splash ad on request, then closes itself so the activity underneath shows
 * again. The ATSplashAd created in onCreate reports to this activity's listener methods. A no-ad
 * error or a dismiss calls jumpToMainActivity, which finishes the activity at most once. onDestroy
 * releases the ad.
 */
package com.lorretra.merge.game.a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

public class ResumeSplashActivity extends Activity implements ATSplashAdListener {

    /**
     * Set on the first jump, so a second callback that reaches jumpToMainActivity does not run
     * finish again.
     */
    boolean hasHandleJump = false;

    private final String TAG = ResumeSplashActivity.class.getSimpleName();

    //开屏广告
    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.splash_ad_show);

        //获取开屏的容器
        FrameLayout container = findViewById(R.id.splash_ad_container);

        //这里给开屏容器做了宽高设置
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The container gets the screen's width and height in pixels before the ad is created into
        // it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;

        // This activity is passed as the listener, so the callback methods below receive the ad's
        // events.
        splashAd = new ATSplashAd(this, container, "YOUR_RESUME_SPLASH_PLACEMENT_ID", this);
    }

    private void jumpToMainActivity() {
        Log.d(TAG, "jumpToMainActivity>>>" + hasHandleJump);
        if (!hasHandleJump) {
            hasHandleJump = true;

            // No new activity is started here, unlike the launch splash; finishing simply uncovers
            // the activity beneath.
            finish();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.d(TAG, "onNoAdError" + adError.getCode() + ">>>>" + adError.getDesc());
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        Log.d(TAG, "onAdDismiss");

        // A dismissed ad leaves the screen the same way as a failed load.
        jumpToMainActivity();
    }

    @Override
    public void onAdTick(long l) {
        Log.d(TAG, "onAdTick");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (splashAd != null) {
            splashAd.onDestory();
        }
    }
}
