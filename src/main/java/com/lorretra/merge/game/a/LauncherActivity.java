/*
 * Hosts the Unity player and bridges Java calls to Unity scene objects through UnitySendMessage.
 * On creation it opens the splash ad screen and starts listening for the home and recent-apps
 * keys. When either key is pressed, it tells the Canvas object to stop showing ads.
 * requestPermission and the permission-result callback both lead to goNext, which sends goMain to
 * Canvas. Umeng session tracking follows onResume and onPause.
 */
package com.lorretra.merge.game.a;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

public class LauncherActivity extends UnityPlayerActivity implements HomeHelper.OnKeyListener{
    HomeHelper mHomeHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The splash activity is opened on top of this one right after the Unity player is set up.
        startActivity(new Intent(this, SplashActivity.class));
        mHomeHelper = new HomeHelper(this);
        mHomeHelper.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so the receiver is removed when the activity is
        // destroyed.
        mHomeHelper.unRegister();
    }

    public void ShowSplash()
    {
        startActivity(new Intent(this, ResumeSplashActivity.class));
    }

    public void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one used in requestPermission. goNext runs whether or not the
        // permission was granted, because grantResults is not checked.
        if (requestCode == 1) {
            goNext();
        }
    }
    public void requestPermission(){
        //判断是否已经赋予权限
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            //申请权限，字符串数组内是一个或多个要申请的权限，1是申请权限结果的返回参数，在onRequestPermissionsResult可以得知申请结果
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }else{
            //已经获取到权限
            goNext();
        }
    }

    private void goNext(){
        // Sends the goMain message to the Canvas object with an empty argument.
        UnityPlayer.UnitySendMessage("Canvas","goMain","");

    }

    //手机震动
    public void vibrator(int milliseconds){
        // milliseconds is widened to long.
        Vibrator vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

//微信登录
    public void loginWx() {
        Log.d("totoro","loginWx");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "fangkuai2048";
        // The answer comes back through WXEntryActivity, which forwards the auth code to Unity.
        CannonApplication.wxApi().sendReq(req);
    }

//home键被点击了
    @Override
    public void onHome() {
        System.out.println("home 被点击了");
        // Both keys send the same message to Canvas; HomeHelper's suppression only keeps a home
        // broadcast right after recent-apps from sending it a second time.
        UnityPlayer.UnitySendMessage("Canvas", "SetShowAd", "false");
    }

    //多任务键被点击了
    @Override
    public void onRecent() {
        System.out.println("recent 被点击了");
        UnityPlayer.UnitySendMessage("Canvas", "SetShowAd", "false");
    }
}
