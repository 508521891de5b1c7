/*
 * Shows a trade link inside an embedded WebView with a skip countdown, as a full-screen rewarded
 * page. start stores the listener in a static field and launches the activity with url and pid
 * extras. onCreate checks the network, loads the link into the WebView through the Alibc trade
 * SDK, starts a one-second countdown and reports show. When the countdown ends a close image
 * appears, and tapping it reports completion and close before finishing. The static listener is
 * shared by every instance and cleared in onDestroy.
 */
package anythink.alimama.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.HashMap;

public class AliActivity extends Activity {
    public static final String TAG = "AliActivity";

    private static final String EXTRA_URL = TAG + ".EXTRA_URL";
    private static final String EXTRA_PID = TAG + ".EXTRA_PID";

    /**
     * Countdown start in seconds. The close image appears about SKIP + 1 seconds after onCreate,
     * as traced in the runnable.
     */
    private static final int SKIP = 15;

    public static RewardAdInteractionListener mListener;
    private String mUrl, mPid;
    private WebView mWebView;
    private TextView mCountdownText;
    private ImageView mCloseImage;
    /**
     * Counts down from SKIP, and at 0 the runnable stops rescheduling itself.
     */
    private int mCurrent = SKIP;
    private Handler mHandler;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: the first run, 1s after onCreate, shows "15s" and leaves 14. The run
            // at 15s shows "1s" and leaves 0. The run at 16s hides the text and reveals the close
            // image without posting again.
            if (mCurrent == 0) {
                mCountdownText.setVisibility(View.GONE);
                mCloseImage.setVisibility(View.VISIBLE);
            } else {
                mCountdownText.setText(mCurrent + "s");
                mCurrent--;
                if (mHandler != null) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * The listener is set before launching so onCreate can read it, because the Intent carries
     * only the url and pid strings.
     */
    public static void start(Context context, String url, String pid, RewardAdInteractionListener listener) {
        mListener = listener;
        Intent intent = new Intent(context, AliActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PID, pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ali_activity);
        mWebView = findViewById(R.id.browser_web);
        mCountdownText = findViewById(R.id.browser_tv);
        mCloseImage = findViewById(R.id.browser_img);
        // The Handler is created before the early exit so that onDestroy, which runs after finish,
        // can still remove callbacks from it.
        mHandler = new Handler();
        // Without a network, onVideoError is reported and the page closes before the WebView or
        // the countdown is set up.
        if (!isNetworkConnected() || getIntent() == null) {
            if (mListener != null) {
                mListener.onVideoError();
            }
            finish();
            return;
        }
        setupWebView();
        // Completion and close are reported only from this tap. The runnable makes the image
        // visible when the countdown ends.
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onVideoComplete();
                }
                if (mListener != null) {
                    mListener.onAdClose();
                }
                AliActivity.this.finish();
            }
        });
        // Removing first keeps a single countdown chain running.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000);
        if (mListener != null) {
            mListener.onAdShow();
        }
    }

    private void setupWebView() {
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mPid = getIntent().getStringExtra(EXTRA_PID);
        AlibcLogger.i(TAG, "mUrl：" + mUrl);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Returning false keeps every navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Downloads are handed to an external activity through ACTION_VIEW with the browsable
        // category.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                AliActivity.this.startActivity(intent);
            }
        });

        // 百川页面打开参数
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // 淘客打开渠道
        alibcShowParams.setOpenType(OpenType.Native);
        // Native open type with client type "taobao". Unlike the adapter, this call passes
        // mWebView to openByUrl, so pages can render inside this activity.
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        // 淘客打开百川自定义配置
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid(mPid);
        // 淘客其他参数配置
        HashMap<String, String> exParams = new HashMap<>();
        // The trade callback only logs, so a failed open neither reports an error to the listener
        // nor closes the page.
        AlibcTrade.openByUrl(this, "", mUrl, mWebView, new WebViewClient(), new
                WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i(TAG, "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.i(TAG, "code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * True while the active network is connected or connecting; no active network gives false.
     */
    public boolean isNetworkConnected() {
        // 获取手机所有连接管理对象（包括对wi-fi，net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // 判断当前网络是否已经连接
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home action just finishes, without reporting close to the listener.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the runnable cannot touch views after destruction, and drops the
        // static listener.
        mHandler.removeCallbacks(mRunnable);
        mListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always consumes the event. It steps back in WebView history when possible and
        // otherwise does nothing, so the page is left only through the close image or the home
        // action.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
