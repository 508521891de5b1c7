/*
 * Shows the launch splash ad and then moves on to LauncherActivity. The ATSplashAd built in
 * onCreate reports its events through this activity's listener methods. A no-ad error or a dismiss
 * calls jumpToMainActivity, which starts LauncherActivity and finishes this activity. The
 * hasHandleJump flag makes that happen at most once, even if both callbacks arrive. onDestroy
 * releases the ad object.
 */
package com.lorretra.merge.game.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

public class SplashActivity extends Activity implements ATSplashAdListener {

    /**
     * Both onNoAdError and onAdDismiss can reach the jump; this flag limits the start-and-finish
     * to a single run.
     */
    boolean hasHandleJump = false;

    private final String TAG = SplashActivity.class.getSimpleName();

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
        // The container is given the screen's pixel width and height before the ad is attached to
        // it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;

        splashAd = new ATSplashAd(this, container, "YOUR_SPLASH_PLACEMENT_ID", this);
    }

    private void jumpToMainActivity() {
        Log.d(TAG, "jumpToMainActivity>>>" + hasHandleJump);
        if (!hasHandleJump) {
            hasHandleJump = true;

            Intent intent = new Intent(this, LauncherActivity.class);
            // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_NO_ANIMATION opens the next
            // activity without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            // Finishing takes the splash off the back stack, so Back does not return to it.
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
        // When no ad can be shown, the app moves on at once instead of waiting.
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
            // onDestory is the ad object's own method name; it is called only when the ad was
            // created.
            splashAd.onDestory();
        }
    }
}
