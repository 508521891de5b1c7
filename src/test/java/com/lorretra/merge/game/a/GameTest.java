/*
 * Checks the game's Android side under Robolectric: application setup, the launcher and splash
 * screens, messages to Unity, the permission, vibration, the toast and WeChat login. Messages to
 * Unity are read back from entries logged under UnityPlayer.TAG. Screens that are asked for are
 * read from the intents Robolectric queues instead of starting.
 */
package com.lorretra.merge.game.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Expected log texts of messages to Unity, exactly as they appear under UnityPlayer.TAG.
     */
    private static final String SHOW_AD = "Canvas.SetShowAd(\"false\")";
    private static final String GO_MAIN = "Canvas.goMain(\"\")";

    /**
     * Every entry under UnityPlayer.TAG so far, oldest first. ShadowLog is reset between tests, so
     * each test sees only its own entries.
     */
    private static List<String> unity() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            sent.add(item.msg);
        }
        return sent;
    }

    /**
     * Sends the close-system-dialogs broadcast with the given reason, then idles the main looper
     * so that registered receivers run before the next check.
     */
    private static void closeDialogs(String reason) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartSetsUpAnalyticsAndWeChat() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CannonApplication);
        assertNotNull(CannonApplication.wxApi());
        // Analytics setup is seen only through some entry logged under the UMConfigure tag.
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
    }

    @Test
    public void launchShowsUnityPlayerAndAsksForSplash() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // Once set up, the launcher has already asked for SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void splashWithNoAdOpensLauncherOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, no more.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(splash.isFinishing());
        // A dismiss after the splash has already gone on must not start the launcher a second
        // time.
        splash.onAdDismiss(null);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showSplashOpensResumeSplashThatOnlyFinishes() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // Drops the splash intent the launcher queued during setup, so the next read returns what
        // ShowSplash asks for.
        shadow.getNextStartedActivity();
        launcher.ShowSplash();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(ResumeSplashActivity.class.getName(), intent.getComponent().getClassName());
        ResumeSplashActivity splash = Robolectric.buildActivity(ResumeSplashActivity.class, intent).create().get();
        // Although only created, the resume splash finishes on dismiss and asks for no other
        // screen.
        splash.onAdDismiss(null);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeAndRecentKeysReachUnityUntilDestroyed() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Home and then recent-apps send SHOW_AD twice. A third close, home, sends nothing. A
        // fourth close sends one more, 3 in all. After destroy, a close sends none.
        closeDialogs("homekey");
        closeDialogs("recentapps");
        assertEquals(List.of(SHOW_AD, SHOW_AD), unity());
        closeDialogs("homekey");
        assertEquals(2, unity().size());
        closeDialogs("homekey");
        assertEquals(3, unity().size());
        controller.pause().stop().destroy();
        closeDialogs("recentapps");
        assertEquals(3, unity().size());
    }

    @Test
    public void grantedPermissionGoesOnAtOnce() {
        // With the phone-state permission granted up front, requestPermission sends GO_MAIN at
        // once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.requestPermission();
        assertEquals(List.of(GO_MAIN), unity());
    }

    @Test
    public void permissionIsAskedAndAnyAnswerGoesOn() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.requestPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // The launcher asks for READ_PHONE_STATE under request code 1, and nothing goes to Unity
        // until the answer comes.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertTrue(unity().isEmpty());
        // An answer under another request code is ignored. Under code 1, even a denial sends
        // GO_MAIN.
        launcher.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(unity().isEmpty());
        launcher.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(GO_MAIN), unity());
    }

    @Test
    public void vibratesForGivenMilliseconds() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.vibrator(300);
        Vibrator vibrator = (Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE);
        // The number passed is the vibration length in milliseconds.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void showsLongToast() {
        Robolectric.buildActivity(LauncherActivity.class).setup().get().showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void loginWxSendsAuthRequest() {
        Robolectric.buildActivity(LauncherActivity.class).setup().get().loginWx();
        String sent = ShadowLog.getLogsForTag("WXAPI").get(0).msg;
        // The WeChat auth request is checked through its logged text, which must carry this scope
        // and state.
        assertTrue(sent, sent.contains("scope=snsapi_userinfo, state=fangkuai2048"));
    }

    /**
     * Builds WXEntryActivity from an intent carrying the given type and code extras; the activity
     * is only created.
     */
    private static WXEntryActivity wxEntry(String type, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_TYPE, type).putExtra(WXAPIFactory.EXTRA_CODE, code);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void wxEntrySendsAuthCodeToUnity() {
        assertTrue(wxEntry("auth", "abc").isFinishing());
        // An auth reply with a code hands that code to Unity as GameManager.getToken and finishes
        // the screen.
        assertEquals(List.of("GameManager.getToken(\"abc\")"), unity());
    }

    @Test
    public void wxEntryWithoutCodeOrAuthSendsNothing() {
        // A missing code, or a type other than auth, sends nothing, but the screen finishes either
        // way.
        assertTrue(wxEntry("auth", null).isFinishing());
        assertTrue(wxEntry("share", "abc").isFinishing());
        assertTrue(unity().isEmpty());
    }
}
