package com.alibaba.baichuan.android.trade;

import android.app.Application;

/**
 * Stand-in for the start of Taobao's trade service: it needs nothing here, so its init succeeds.
 */
public class AlibcTradeSDK {
    public interface InitCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    /**
     * Calls onSuccess at once; the real init runs asynchronously.
     */
    public static void asyncInit(Application application, InitCallback callback) {
        callback.onSuccess();
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
