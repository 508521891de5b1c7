/*
 * Runs the Alimama adapter and its link screen end to end in Robolectric and prints the results.
 * The adapter is made by class name, then loaded and shown with printing listeners. AliActivity is
 * then started and built from the intent it queued. Its clock is stepped a second at a time until
 * the close image appears, and the image is then clicked.
 */
package anythink.alimama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import anythink.alimama.sdk.AliActivity;
import anythink.alimama.sdk.R;
import anythink.alimama.sdk.RewardAdInteractionListener;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part, as the ad mediation SDK and a caller of AliActivity.start do it, printing each
 * callback. It asserts nothing, so the test run leaves it out; the README's example command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    private static final String URL = "https://s.click.taobao.com/t?e=example";

    /**
     * Builds a dynamic proxy for a listener interface: every method prints its name and returns
     * null. This fits only because all methods of these listeners return void.
     */
    private static <T> T printing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println("  callback: " + method.getName());
            return null;
        }));
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRewardVideoAdapter adapter = (CustomRewardVideoAdapter) Class.forName(
                "anythink.alimama.adapter.AliRewardedVideoAdapter").getDeclaredConstructor().newInstance();
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "example");
        // ali_url is the link that show opens and that getNetworkPlacementId reports. Status "1"
        // also makes the adapter try a login, as AliTest checks.
        extras.put("ali_url", URL);
        extras.put("status", "1");
        extras.put("pid", "mm_1_2_3");
        System.out.println("adapter load:");
        adapter.load(activity, extras, new HashMap<>(), printing(CustomRewardVideoAdapter.LoadListener.class));
        System.out.println("ready: " + adapter.isAdReady() + ", placement " + adapter.getNetworkPlacementId()
                + ", network " + adapter.getNetworkName() + " " + adapter.getNetworkSDKVersion());
        System.out.println("adapter show:");
        adapter.show(activity, printing(CustomRewardVideoAdapter.ImpressionListener.class));
        // show hands the link on as a started intent, which Robolectric records instead of
        // launching; getNextStartedActivity takes it off that queue.
        System.out.println("link opened: " + shadowOf(activity).getNextStartedActivity().getDataString());

        System.out.println("link screen:");
        AliActivity.start(activity, URL, "mm_1_2_3", printing(RewardAdInteractionListener.class));
        // start only queues an intent, so the screen is built and set up from that intent here.
        AliActivity screen = Robolectric.buildActivity(AliActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        System.out.println("  loads " + shadowOf((WebView) screen.findViewById(R.id.browser_web)).getLastLoadedUrl());
        TextView label = screen.findViewById(R.id.browser_tv);
        View close = screen.findViewById(R.id.browser_img);
        StringBuilder countdown = new StringBuilder("  countdown:");
        // Each pass moves the main looper's clock one second so the countdown can tick, then
        // records the label. The loop never ends if the close image never becomes visible.
        while (close.getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            countdown.append(" ").append(label.getText());
        }
        System.out.println(countdown + ", then the close image");
        close.performClick();
        System.out.println("  finished: " + screen.isFinishing());
    }
}
