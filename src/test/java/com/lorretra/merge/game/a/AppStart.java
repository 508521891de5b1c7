/*
 * Follows the app's screens in the order Android would run them. Each intent a screen starts
 * becomes an activity. The old top is paused first and stopped afterwards, and it is destroyed if
 * it was finishing. Controllers are kept by class name, so a screen asked for again is brought
 * back rather than built anew. The loop ends when no screen has asked for another.
 */
package com.lorretra.merge.game.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app in its host, Robolectric, and prints what a person would see: the manifest's
 * launcher, then each screen that a screen asks for, a running one brought back rather than made
 * again. It asserts nothing, so the test run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Map<String, ActivityController<? extends Activity>> running = new HashMap<>();
        ActivityController<? extends Activity> top = null;
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            String name = next.getComponent().getClassName();
            if (top != null) {
                top.pause();
            }
            ActivityController<? extends Activity> controller = running.get(name);
            if (controller != null) {
                // The running screen was stopped when it lost the top, so it is restarted and not
                // only resumed.
                controller.newIntent(next).restart().resume();
                System.out.println("screen brought back: " + name);
            } else {
                // setup runs create, start and resume and makes the window visible, so the first
                // child of the content view is what the screen shows.
                controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup();
                running.put(name, controller);
                ViewGroup content = controller.get().findViewById(android.R.id.content);
                System.out.println("screen opens: " + name + " showing "
                        + content.getChildAt(0).getClass().getSimpleName());
            }
            if (top != null) {
                top.stop();
                if (top.get().isFinishing()) {
                    top.destroy();
                    // Removes the destroyed controller from the map by value, so asking for that
                    // class again builds a new screen.
                    running.values().remove(top);
                    System.out.println("screen closed: " + top.get().getClass().getName());
                }
            }
            top = controller;
            // Runs any work still posted to the main looper, so a screen that this work asks for
            // is caught by the read below.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("on screen: " + top.get().getClass().getName());
    }
}
