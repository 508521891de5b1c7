/*
 * Sets up Umeng analytics when the application starts, then creates the WeChat API object.
 * Activities fetch that object through the static wxApi accessor, which is how WeChat login is
 * sent and its result handled.
 */
package com.lorretra.merge.game.a;

import android.app.Application;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

public class CannonApplication extends Application {
    private static IWXAPI api;
    private static final String APP_ID = "";//在此填写自己APP_ID

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("aaaa","um======?");
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this,"YOUR_UMENG_APPKEY","czc",UMConfigure.DEVICE_TYPE_PHONE,null);
        Log.d("bbbb","um======?");
        regToWx();
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID,true);
    }

    /**
     * Returns null until onCreate has run regToWx, so callers rely on the application having
     * started first.
     */
    public static IWXAPI wxApi() {
        return api;
    }
}
