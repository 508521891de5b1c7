/*
 * Checks AliRewardedVideoAdapter and AliActivity under Robolectric against the stub trade, login
 * and init classes. Listener calls are recorded by method name into one list, which each test
 * reads and clears. Links the code hands on are read back from the intents Robolectric queues
 * instead of starting. A login attempt is detected only from an error logged under
 * AliInitManager.TAG.
 */
package anythink.alimama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import anythink.alimama.adapter.AliInitManager;
import anythink.alimama.adapter.AliRewardedVideoAdapter;
import anythink.alimama.sdk.AliActivity;
import anythink.alimama.sdk.R;
import anythink.alimama.sdk.RewardAdInteractionListener;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AliTest {
    private static final String URL = "https://s.click.taobao.com/t?e=1";
    /**
     * Names of listener methods in call order, across every recording proxy in the test. JUnit
     * makes a new test instance per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Proxy that appends each called method's name to events and returns null, which fits the
     * listener interfaces because all their methods return void.
     */
    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            return null;
        }));
    }

    private CustomRewardVideoAdapter load(String url, String status) {
        CustomRewardVideoAdapter adapter = new AliRewardedVideoAdapter();
        load(adapter, url, status);
        return adapter;
    }

    /**
     * This form lets a test load the same adapter a second time, to check how a later load
     * replaces an earlier one.
     */
    private void load(CustomRewardVideoAdapter adapter, String url, String status) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "1");
        extras.put("ali_url", url);
        extras.put("status", status);
        extras.put("pid", "mm_1_2_3");
        adapter.load(activity, extras, new HashMap<>(), recording(CustomRewardVideoAdapter.LoadListener.class));
    }

    /**
     * True once any ERROR entry exists for AliInitManager.TAG. The tests take such an entry as the
     * sign that a login was tried, since the stub login fails every time.
     */
    private static boolean loginTried() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AliInitManager.TAG)) {
            if (item.type == Log.ERROR) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the next queued intent, so each call consumes one. The link must have gone out as
     * ACTION_VIEW.
     */
    private String openedLink() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void loadIsReadyAndShowWithLoginReportsThenOpensLink() {
        CustomRewardVideoAdapter adapter = load(URL, "1");
        // A good load reports cache loaded and then data loaded, and nothing else.
        assertEquals(List.of("onAdCacheLoaded", "onAdDataLoaded"), events);
        assertTrue(adapter.isAdReady());
        assertEquals(URL, adapter.getNetworkPlacementId());
        events.clear();
        adapter.show(activity, recording(CustomRewardVideoAdapter.ImpressionListener.class));
        // A shown ad reports start, end, reward and closed, in exactly this order.
        assertEquals(List.of("onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd", "onReward",
                "onRewardedVideoAdClosed"), events);
        assertEquals(URL, openedLink());
        // Status "1" tried a login, and the link above still opened even though the stub login
        // fails.
        assertTrue(loginTried());
    }

    @Test
    public void otherStatusOpensWithoutLogin() {
        load(URL, "0").show(activity, recording(CustomRewardVideoAdapter.ImpressionListener.class));
        assertEquals(URL, openedLink());
        // Status "0" opens the same link, and no login attempt is logged.
        assertFalse(loginTried());
    }

    @Test
    public void emptyLinkIsLoadErrorAfterGoodLoad() {
        CustomRewardVideoAdapter adapter = load(URL, "0");
        events.clear();
        // Reloading with an empty link must report only onAdLoadError and drop the readiness that
        // the first load gave.
        load(adapter, "", "0");
        assertEquals(List.of("onAdLoadError"), events);
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void destroyedAdapterIsNotReadyAndReportsNothing() {
        CustomRewardVideoAdapter adapter = load(URL, "0");
        adapter.destory();
        events.clear();
        assertFalse(adapter.isAdReady());
        adapter.show(activity, recording(CustomRewardVideoAdapter.ImpressionListener.class));
        // After destory, show reports no callback at all.
        assertTrue(events.isEmpty());
    }

    private AliActivity startScreen() {
        // start only queues an intent on the host activity, so the screen is built and set up from
        // that intent.
        AliActivity.start(activity, URL, "mm_1_2_3", recording(RewardAdInteractionListener.class));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(AliActivity.class, intent).setup().get();
    }

    @Test
    public void screenCountsDownThenCloseReportsCompleteAndClose() {
        AliActivity screen = startScreen();
        assertEquals(URL, shadowOf((WebView) screen.findViewById(R.id.browser_web)).getLastLoadedUrl());
        assertEquals(List.of("onAdShow"), events);
        TextView label = screen.findViewById(R.id.browser_tv);
        View close = screen.findViewById(R.id.browser_img);
        // One second in, the label reads 15s and the close image is still hidden. After 16 more
        // seconds, 17 in all, the label is gone and the close image shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("15s", label.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing reports onVideoComplete before onAdClose and finishes the screen.
        assertEquals(List.of("onAdShow", "onVideoComplete", "onAdClose"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenWithoutNetworkReportsErrorAndFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen reports onVideoError instead of onAdShow and finishes
        // during setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(startScreen().isFinishing());
        assertEquals(List.of("onVideoError"), events);
    }

    @Test
    public void backStaysAndHomeFinishes() {
        AliActivity screen = startScreen();
        // Back is consumed, returning true, and leaves the screen open. Only selecting
        // android.R.id.home finishes it.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadIsHandedOnAsBrowsableView() {
        AliActivity screen = startScreen();
        WebView web = screen.findViewById(R.id.browser_web);
        // A download is not kept in the WebView: its URL goes out from the screen as a browsable
        // ACTION_VIEW intent.
        shadowOf(web).getDownloadListener().onDownloadStart(URL + ".apk", "", "", "", 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(URL + ".apk", intent.getDataString());
    }
}
