/*
 * Receives WeChat callbacks, such as the result of the authorization request sent by loginWx.
 * onCreate passes its launch intent to the shared WeChat API, which calls onReq or onResp on this
 * activity. Both methods finish the activity afterward. onResp forwards a non-null auth code to
 * the GameManager object's getToken method in Unity.
 */
package com.lorretra.merge.game.a;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on CannonApplication having created the API object; wxApi returns null before
        // that.
        CannonApplication.wxApi().handleIntent(getIntent(), WXEntryActivity.this);
    }

    @Override
    public void onReq(BaseReq req) {
        System.out.println("onReq");
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println("啦啦啦啦");
        try {
            // A response that is not a SendAuth.Resp throws ClassCastException here; it is caught
            // and printed, and the activity still finishes.
            SendAuth.Resp authResp = (SendAuth.Resp)resp;
            System.out.println("hhhhh>>>"+authResp.code);
            if(authResp.code != null) {
                UnityPlayer.UnitySendMessage("GameManager","getToken",authResp.code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();

    }

}
