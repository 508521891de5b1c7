/*
 * Turns system close-dialogs broadcasts into home-key and recent-apps callbacks for one listener
 * at a time. register stores the listener and registers the inner receiver, and unRegister clears
 * the listener and removes the receiver. The receiver reads the broadcast's reason extra. It keeps
 * the reportNextHome flag across broadcasts, so a home broadcast that follows a recent-apps
 * broadcast is not reported.
 */
package com.lorretra.merge.game.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class HomeHelper {
    private Context mContext;
    private OnKeyListener mListener;
    /**
     * Tracks whether the receiver is currently registered, so it is never registered or
     * unregistered twice in a row.
     */
    private boolean isRegister = false;
    private HomeReceiver mReceiver;
    // false after the recent-apps key, so the following home-key broadcast is not reported
    private boolean reportNextHome = true;

    public HomeHelper(Context context) {
        this.mContext = context;
        mReceiver = new HomeReceiver();
    }

    /**
     * Calling this again while registered only replaces the listener; the receiver is registered
     * only on the first call or after unRegister.
     */
    public void register(OnKeyListener listener) {
        this.mListener = listener;
        if (!isRegister) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            mContext.registerReceiver(mReceiver, filter);
            isRegister = true;
        }
    }

    /**
     * When nothing is registered, this only clears the listener.
     */
    public void unRegister() {
        this.mListener = null;
        if (isRegister && mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            isRegister = false;
        }
    }

    public interface OnKeyListener {
        void onHome();

        void onRecent();
    }

    public class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (TextUtils.isEmpty(action)) return;
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    // A broadcast with no reason, or with a reason other than the two handled
                    // below, is ignored.
                    String reason = intent.getStringExtra("reason");
                    if (!TextUtils.isEmpty(reason)) {
                        if (reason.equals("recentapps")) {
                            reportNextHome = false;
                            if (mListener != null) mListener.onRecent();
                        } else if ("homekey".equals(reason)) {
                            // Home is reported only when no recent-apps press came just before it,
                            // and reportNextHome is reset either way.
                            if (reportNextHome && mListener != null) mListener.onHome();
                            reportNextHome = true;
                        }
                    }
                }
            }
        }
    }
}
