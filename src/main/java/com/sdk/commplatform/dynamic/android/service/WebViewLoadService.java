/*
 * Shows a pay page in a web view that floats over other apps as an overlay window. setService and
 * setDynamicContext supply the proxy service (`that`) and the context that holds this module's
 * resources, and both must be in place before onStartCommand runs. onStartCommand detaches any
 * earlier overlay, inflates a fresh layout, builds the window parameters and posts the web view
 * setup and page load to the main thread. The view is attached only when refreshView positions it,
 * and removeView or onDestroy detach it again. The `added` flag and the static webView are the
 * state these methods share.
 */
package com.sdk.commplatform.dynamic.android.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.commplatform.dynamic.R;
import com.sdk.commplatform.dynamic.android.config.PlatformTools;
import com.sdk.commplatform.dynamic.android.config.SDKSharePreference;
import com.sdk.commplatform.dynamic.android.ui.FastWebView;
import com.sdk.commplatform.dynamic.android.utils.JniUtils;
import com.sdk.commplatform.dynamic.java.http.HttpHeadConfig;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.log.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载支付页面
 */
public class WebViewLoadService extends BaseService {

    private static final String TAG = "WebViewLoadService";
    /**
     * Holds the top of the visible display frame, measured on the first refreshView call; 0 means
     * it has not been measured yet, or the frame top really was 0, which makes the next call
     * measure again.
     */
    private int statusBarHeight;
    private View rootView;
    private WindowManager windowManager;
    /**
     * A new instance is built on every onStartCommand; refreshView writes its x and y.
     */
    WindowManager.LayoutParams layoutParams;
    /**
     * Static, so every instance of the service shares it; onStartCommand assigns it and the posted
     * runnable and setClients read it.
     */
    static FastWebView webView;
    /**
     * True only while rootView is attached to the window manager; this picks addView or
     * updateViewLayout and guards removeView, because the window manager rejects adding a view
     * that is attached or removing one that is not.
     */
    private boolean added = false;
    boolean isRun = false;

    /**
     * Returns without doing anything when the view is null; otherwise it applies every setting
     * below to the view's WebSettings.
     */
    final void configureSettings(FastWebView fastWebView) {
        if (null == fastWebView) {
            return;
        }

        WebSettings webSettings = fastWebView.getSettings();

        // 禁用密码缓存
        webSettings.setSavePassword(false);

        //设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //设置此属性，可以具体数值设置缩放显示比例
        DisplayMetrics metrics = that.getResources().getDisplayMetrics();
        int density = metrics.densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Low density maps to CLOSE and high density to FAR; any other value, for example 320 dpi,
        // keeps the MEDIUM default set above.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);

        // 启用javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // Render priority is only applied on API 17 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // 设置此属性，尽量使用本地缓存->if the resource is in the cache and
        // not expired, load it, otherwise download it,避免重复加载浪费空间
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 使WebView可以接受焦点，防止body内容输入框无法输入
        webSettings.setNeedInitialFocus(false);
        //编码字符
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Needs rootView, layoutParams and windowManager to have been set by onStartCommand.
     */
    final void addOrUpdateView() {
        Logger.d(TAG, "refresh");
        if (added) {
            windowManager.updateViewLayout(rootView, layoutParams);
        } else {
            windowManager.addView(rootView, layoutParams);
            added = true;
        }
    }

    /**
     * Both clients have empty callbacks. The chrome client goes on the static webView, and
     * onStartCommand passes that same object in, so both clients end up on one view.
     */
    final void setClients(FastWebView mFastWebView) {
        if (null == mFastWebView) {
            return;
        }

        // 设置不用系统浏览器打开,直接显示在当前Webview
        mFastWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }
        });

        //该方法负责加载进度，标题等改变时的监听
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

        });
    }

    /**
     * 构造充值url
     */
    private String buildPayUrl() {
        // The query string is built as base address plus path, then fixed parameters in order.
        // Only orderID, goodsName and desc are URL-encoded. If encoding throws, the parameter name
        // stays in the URL with an empty value, because it is appended before encode is called.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(ServerUrl.getPortalONEHttpsAddr());
        urlBuffer.append("/tpf/i/pay.action");
        
        urlBuffer.append("?token=").append("12345678912");
        // appID and simMsisdn are appended as they are, without encoding.
        urlBuffer.append("&appID=").append(SDKSharePreference.getInitAppID(that));

        urlBuffer.append("&simMsisdn=").append(PlatformTools.getSimCardNumber(that));

        try {
            urlBuffer.append("&orderID=").append(URLEncoder.encode("123456789", "utf-8"));
        } catch (Exception e) {
            Logger.e(TAG, "e = ", e);
        }
        urlBuffer.append("&goodsID=").append("685994");
        try {
            urlBuffer.append("&goodsName=").append(URLEncoder.encode("goodsNameTest", "utf-8"));
        } catch (Exception e) {
            Logger.e(TAG, "e = ", e);
        }
        urlBuffer.append("&price=").append("1.0");
        urlBuffer.append("&originalPrice=").append("1.0");
        urlBuffer.append("&count=").append("1");

        try {
            urlBuffer.append("&desc=").append(URLEncoder.encode("descTest", "utf-8"));
        } catch (Exception e) {
            Logger.e(TAG, "e = ", e);
        }

        // The auth token comes from the native library, keyed by the database directory of
        // dynamicContext, and is always the last parameter.
        urlBuffer.append("&authToken=").append(JniUtils.getAuthToken(PlatformTools.getJniDbDir(dynamicContext)));
        return urlBuffer.toString();
    }

    /**
     * 加载充值页面
     */
    final void loadPayPage(FastWebView mFastWebView) {
        if (null == mFastWebView) {
            return;
        }

        final String payUrl = buildPayUrl();
        // 只记录不含参数的地址，避免把authToken写入日志
        Logger.d(TAG, "loadUrl url = " + payUrl.split("\\?")[0]);
        // The headers are derived from this same URL, so the signed path matches what is
        // requested.
        mFastWebView.loadUrl(payUrl, getHttpHead(payUrl));
    }

    protected Map<String, String> getHttpHead(String url) {
        Map<String, String> headers = new HashMap<String, String>();
        String tempurl = url.substring(url.indexOf("/tpf/i"));
        Logger.d(TAG, "getHttpHead tempurl = " + tempurl.split("\\?")[0]);

        headers.put("Langue", HttpHeadConfig.getLangue());
        headers.put("deviceID",  HttpHeadConfig.getDeviceID());

        // The timestamp is read once and used for both the security value and the timestamp
        // header, so the two agree.
        String utcTime = HttpHeadConfig.getUTCTimestamp();
        headers.put("security", HttpHeadConfig.getSecurity(tempurl, utcTime));
        headers.put("timestamp", utcTime);
        headers.put("userType", HttpHeadConfig.getUserType());

        headers.put("x-hw-ua", HttpHeadConfig.getX_hw_ua());
        headers.put("x-hw-user-id", HttpHeadConfig.getX_hw_user_id());
        headers.put("x-hw-dev-identifier", HttpHeadConfig.getX_hw_dev_identifier());
        headers.put("x-hw-project", HttpHeadConfig.getX_hw_project());
        headers.put("x-hw-subproject", HttpHeadConfig.getX_hw_subproject());
        headers.put("x-hw-resolution", HttpHeadConfig.getX_hw_resolution());
        headers.put("Accept-Encoding", "gzip");
        headers.put("x-hw-chnl",  HttpHeadConfig.getChannel());
        headers.put("x-hw-density",String.valueOf( HttpHeadConfig.getX_hw_density()));
        headers.put("x-hw-protocol-version", HttpHeadConfig.getX_hw_protocol_version());
        headers.put("x-hw-trace", HttpHeadConfig.getX_hw_trace());
        headers.put("x-hw-mnc-mcc", HttpHeadConfig.getX_hw_mnc_mcc());
        headers.put("x-hw-country", HttpHeadConfig.getX_hw_country());
        return headers;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Detaches the overlay so its window does not outlive the service.
        removeView();
        isRun = false;
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "isRun = " + isRun);
        // Detach first: the fields below are replaced, and an overlay left attached would lose its
        // last reference.
        removeView();
        // The layout is inflated from dynamicContext, which holds this module's resources, while
        // the window manager comes from the proxy service.
        rootView = LayoutInflater.from(dynamicContext).inflate(R.layout.webviewloadservice, null);
        windowManager = (WindowManager) that.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY exists only from API 26, hence the NewApi suppression.
        // FLAG_NOT_FOCUSABLE lets key input pass to the windows behind.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With top-left gravity, the x and y set by refreshView are offsets from the screen's
        // top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        webView = rootView.findViewById(R.id.mwebview);

        // The load runs only while isRun is false.
        if (!isRun) {
            try {
                // Allows everything on the thread policy and sends VM policy violations to the
                // drop box; any exception is only logged.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build());
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .penaltyDropBox().build());
            } catch (Exception e) {
                Logger.d(TAG, "StrictMode enable for android version is to low");
            }

            // WebView methods must run on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "load start");
                    if (View.VISIBLE != webView.getVisibility()) {
                        webView.setVisibility(View.VISIBLE);
                    }

                    // Settings and clients are applied before loadPayPage, so the first load
                    // already uses them.
                    configureSettings(webView);
                    setClients(webView);
                    loadPayPage(webView);
                }
            });
        }
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return Service.START_NOT_STICKY;
    }

    /**
     * Example: with x=100, y=300 and a measured status bar height of 72, the window is placed at
     * (100, 228). This also attaches the view the first time it is called.
     */
    public void refreshView(int x, int y) {
        if (statusBarHeight == 0) {
            View rootView = this.rootView.getRootView();
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            statusBarHeight = r.top;
        }

        // 纵坐标减去状态栏高度
        layoutParams.x = x;
        layoutParams.y = y - statusBarHeight;

        addOrUpdateView();
    }

    /**
     * Safe to call repeatedly, because the added flag skips the window manager when the view is
     * not attached.
     */
    public void removeView() {
        if (added) {
            windowManager.removeView(rootView);
            added = false;
        }
    }

    @Override
    public void setDynamicContext(Context context) {
        Log.i(TAG, "setDynamicContext");
        dynamicContext = context;
    }

    @Override
    public void setService(Service proxyService, String dexPath) {
        Log.d(TAG, "setProxy: proxyService= " + proxyService
                + ", dexPath= " + dexPath);
        mProxyService = proxyService;
        that = proxyService;
        mDexPath = dexPath;
    }
}
