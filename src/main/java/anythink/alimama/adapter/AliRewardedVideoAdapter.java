/*
 * Adapts a rewarded-video slot to an Alibc trade link. Loading reads the link, the pid and a
 * status flag from the server extras, initialises the SDK through AliInitManager, and reports the
 * ad as cached once that finishes. Showing first asks the user to log in when status is "1", then
 * opens the link with the trade SDK. The private interaction listener bridges to the mediation
 * callbacks. openTaoBao fires show, completion with reward, and close on it before the link is
 * opened, so the host sees the whole ad cycle at once.
 */
package anythink.alimama.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import anythink.alimama.sdk.RewardAdInteractionListener;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.HashMap;
import java.util.Map;

public class AliRewardedVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * These fields are overwritten by every loadCustomNetworkAd call, and status "1" selects the
     * login step in show.
     */
    String ali_url = "";
    String status = "0";
    String pid = "";
    /**
     * Set only by startLoad after a successful SDK init. Cleared on each new load, on init failure
     * and in destory, and returned by isAdReady.
     */
    private boolean isLoad;
    /**
     * Maps listener events onto mImpressionListener. It is nulled in destory, which is why each
     * call site checks it.
     */
    private RewardAdInteractionListener interactionListener = new RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onAdClose() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }

        }

        // Completion reports play end and then the reward, in that order.
        @Override
        public void onVideoComplete() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onVideoError() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "没有网络");
            }
        }
    };

    /**
     * Reports cache loaded and data loaded back to back, because there is no separate media
     * download. isLoad is set afterwards.
     */
    private void startLoad() {
        if (mLoadListener != null) {
            mLoadListener.onAdCacheLoaded();
        }
        if (mLoadListener != null) {
            mLoadListener.onAdDataLoaded();
        }
        isLoad = true;
    }

    /**
     * The login outcome does not gate the link. Both success and failure go on to openTaoBao with
     * the same activity, and failure is only logged.
     */
    public void login(Activity activity) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nick) {
                AlibcLogger.e(AliInitManager.TAG, "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                openTaoBao(activity);
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(AliInitManager.TAG, "获取淘宝用户信息失败 code=" + code + ", msg=" + msg);
                openTaoBao(activity);
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return isLoad;
    }

    @Override
    public void show(Activity activity) {
        // Only status "1" with no active session brings up the login prompt. Any other status,
        // including null from the extras, opens the link directly.
        if (TextUtils.equals(status, "1")) {
            if (!AlibcLogin.getInstance().isLogin()) {
                login(activity);
            } else {
                openTaoBao(activity);
            }
        } else {
            openTaoBao(activity);
        }

    }

    /**
     * The callbacks fire before the SDK call, so the reward is reported even if opening the link
     * fails afterwards, and that failure is only logged.
     */
    public void openTaoBao(Activity activity) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
        if (interactionListener != null) {
            interactionListener.onVideoComplete();
        }
        if (interactionListener != null) {
            interactionListener.onAdClose();
        }
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Auto open type lets the SDK choose between the client and a web page. With the fail mode
        // below, a failed client launch falls back to H5.
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        //淘宝客户端打开失败时跳转H5页面
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid(pid);
        HashMap<String, String> exParams = new HashMap<>();
        // No WebView is passed here, so the SDK handles display itself. exParams is empty and the
        // trade callback only logs.
        AlibcTrade.openByUrl(activity, "", ali_url, null, new WebViewClient(), new
                WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i(AliInitManager.TAG, "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(AliInitManager.TAG, "code=" + code + ", msg=" + msg);
                    }
                });
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Each value is cast straight from serverExtra, so a non-String entry throws
        // ClassCastException and a missing key gives null.
        String appId = (String) serverExtra.get("app_id");
        ali_url = (String) serverExtra.get("ali_url");
        status = (String) serverExtra.get("status");
        pid = (String) serverExtra.get("pid");
        // Reset before validation so that a failed reload leaves the adapter not ready.
        isLoad = false;
        // Only app_id and ali_url are required; an empty pid or status is accepted.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(ali_url)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "app_id or ali_url is empty!");
            }
            return;
        }
        // The init result arrives through the callback. onFinish marks the ad ready, and onFailure
        // reports a load error through the same listener.
        AliInitManager.getInstance().initSDK(context, serverExtra, new AliInitManager.InitCallback() {
            @Override
            public void onFinish() {
                startLoad();
            }

            @Override
            public void onFailure() {
                isLoad = false;
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "app_id or ali_url is empty!");
                }
            }
        });

    }

    @Override
    public void destory() {
        isLoad = false;
        interactionListener = null;
    }

    @Override
    public String getNetworkPlacementId() {
        return ali_url;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AliInitManager.getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return AliInitManager.getInstance().getNetworkName();
    }

}
