/*
 * Starts the Alibaba trade SDK through its async init and remembers a success in one process-wide
 * instance, so every later initSDK reports onFinish at once without starting the SDK again. A
 * failure is logged under TAG and passed on as onFailure. The flag stays unset after a failure, so
 * the next call starts the init again.
 */
package anythink.alimama.adapter;

import android.app.Application;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.Map;

/**
 * Starts the Taobao trade SDK once per process for the adapters.
 */
public class AliInitManager {
    public static final String TAG = "AliInitManager";
    private static final AliInitManager sInstance = new AliInitManager();
    private boolean isInit;

    public interface InitCallback {
        void onFinish();

        void onFailure();
    }

    public static AliInitManager getInstance() {
        return sInstance;
    }

    public void initSDK(Context context, Map<String, Object> serverExtra, final InitCallback callback) {
        if (isInit) {
            callback.onFinish();
            return;
        }
        // The application context is cast to Application, the type the SDK's init takes.
        AlibcTradeSDK.asyncInit((Application) context.getApplicationContext(), new AlibcTradeSDK.InitCallback() {
            @Override
            public void onSuccess() {
                isInit = true;
                callback.onFinish();
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "init failed code=" + code + ", msg=" + msg);
                callback.onFailure();
            }
        });
    }

    public static String getNetworkVersion() {
        return AlibcTradeSDK.getSDKVersion();
    }

    public String getNetworkName() {
        return "Alimama";
    }
}
