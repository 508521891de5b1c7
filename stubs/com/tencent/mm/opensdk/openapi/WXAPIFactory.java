package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for WeChat's sign-in SDK. There is no WeChat app here: a request is logged and not
 * sent. An answer is read from the starting intent's plain extras: EXTRA_TYPE "auth" gives a
 * SendAuth.Resp with the code in EXTRA_CODE, any other type a plain BaseResp.
 */
public class WXAPIFactory {
    public static final String EXTRA_TYPE = "wx_resp_type";
    public static final String EXTRA_CODE = "wx_auth_code";

    /**
     * context, appId and checkSignature are all ignored here, unlike WeChat's factory, which ties
     * the handle to the app ID.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "no WeChat app here, not sent: " + req);
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                if ("auth".equals(intent.getStringExtra(EXTRA_TYPE))) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    resp = auth;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
