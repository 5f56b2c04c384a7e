/*
 * Shows one web page, passed in by Intent extras, in a ProgressWebView under a title bar with a
 * back control and a share action. initData reads the title, URL and logo id, loads the URL,
 * configures WebSettings and installs CustomWebViewClient. That client keeps http and https
 * navigation inside the view and hands scheme: and intent: links to the system. Back, from the
 * hardware key or the back button, steps through web history before leaving the page. Share
 * decodes the logo resource into a bitmap and passes it, with the URL and title, to OnekeyShare
 * with per-platform parameters.
 */
package com.ixlelin.why.ui.activity.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.onekeyshare.OnekeyShare;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.chat.FileUtils;
import com.ixlelin.why.widget.webview.ProgressWebView;

/**
 * Descrb:Webview类
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.webview_title)
    TextView webviewTitle;

    @Bind(R.id.recomend_webview)
    ProgressWebView webview;


    /**
     * While false, both back paths try web history first; when true, they skip it.
     */
    private boolean isBack = false;
    //标题
    private String roadlineThemeTitle;
    //链接
    private String roadlineThemeUrl;
    //logo资源id
    private int logo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    protected void initData() {
        // Extras absent from the intent leave the title and URL null and the logo 0.
        if (getIntent() != null) {
            roadlineThemeTitle = getIntent().getStringExtra("roadlineThemeTitle");
            roadlineThemeUrl = getIntent().getStringExtra("roadlineThemeUrl");
            logo = getIntent().getIntExtra("logo", 0);
        }
        webviewTitle.setText(roadlineThemeTitle);
        webview.loadUrl(roadlineThemeUrl);
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中有JavaScript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置支持离线模式
        webSettings.setAppCacheEnabled(true);
        // 显示缩放按钮
        webSettings.setDisplayZoomControls(true);
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        //显示网络图
        webSettings.setBlockNetworkImage(false);
        //支援缩放
        webSettings.setSupportZoom(true);
        // A wide viewport plus overview mode lays the page out at its own width and zooms out to
        // fit. Text zoom 100 keeps page text at its designed size.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        // On API 12 and later this overrides the setDisplayZoomControls(true) above, so zoom stays
        // available without on-screen zoom buttons.
        if (Build.VERSION.SDK_INT > 11) {
            // api11之后才有该属性
            webSettings.setDisplayZoomControls(false);
        }
        // Remote debugging of page content is enabled only in debuggable builds on API 19 and
        // later, where the static method exists.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Text autosizing needs API 19; older devices get the NORMAL layout algorithm.
        setUseTextAutoSize(true);
       webview.setWebViewClient(new CustomWebViewClient());

        // On API 21 and later an https page may load http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Passing false always yields NORMAL; true yields TEXT_AUTOSIZING only on API 19 and up.
     */
    @TargetApi(11)
    private void setUseTextAutoSize(boolean enabled) {
        WebSettings s = webview.getSettings();
        s.setLayoutAlgorithm((enabled && Build.VERSION.SDK_INT >= 19) ?
                WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING : WebSettings.LayoutAlgorithm.NORMAL);
    }


    /**
     * 自定义webviewClient
     * 对webview加载的网页中的各种事件的回调
     */
    private class CustomWebViewClient extends WebViewClient {

        /**
         * Returning false lets the WebView load http and https URLs itself. scheme: and intent:
         * URLs become an ACTION_VIEW intent. If starting it throws, the exception is swallowed.
         * Like any other scheme, the URL is then reported as handled and nothing loads in the
         * view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }

            // Otherwise allow the OS to handle it
            try {
                if (url.startsWith("scheme:") || url.startsWith("intent:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * 页面加载结束时回调
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * 报告错误信息
         *
         * @param view
         * @param handler
         * @param error
         */
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // The default SSL handling decides whether the load goes on; this only adds a toast
            // with the primary error code and the certificate's string form.
            super.onReceivedSslError(view, handler, error);
            ToastUtils.showShort(WebViewActivity.this, error.getPrimaryError() + " " + error.getCertificate());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, the back key pops one page and sets LOAD_NO_CACHE, which stays
        // in force for later loads. Otherwise the key falls to the default handling, which
        // finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack() && !isBack) { //表示按返回键
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before unbind, because unbind sets the field to null.
        if (webview != null) {
            webview.destroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The back button mirrors the back key but leaves the cache mode unchanged. With no history,
     * it passes the activity to ActivityManager.removeActivity instead of the default finish.
     */
    @OnClick({R.id.ll_backimg, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                if (webview.canGoBack() && !isBack) { //表示按返回键
                    webview.goBack();   //后退

                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
            case R.id.ll_share:
                BitmapDrawable bitmapDrawable;
                // openRawResource reads the drawable's file bytes, and BitmapDrawable decodes them
                // into the bitmap that is shared.
                if (logo == 0) {
                    bitmapDrawable = new BitmapDrawable(getResources().openRawResource(R.mipmap.ic_launcher));
                } else {
                    bitmapDrawable = new BitmapDrawable(getResources().openRawResource(logo));
                }

                showShare(roadlineThemeUrl, roadlineThemeTitle, bitmapDrawable.getBitmap(), logo);
                break;
        }
    }

    /**
     * 分享功能
     */
    private void showShare(final String url, String title, final Bitmap bitmap, final int logo) {
        // The title here is the app name and the text is the page title. Platforms that the
        // callback below does not match keep only these values.
        OnekeyShare oks = new OnekeyShare();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(getString(R.string.app_name));
        oks.setText(title);

        oks.setSilent(true);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                // The Wechat and WechatMoments platform names get the bitmap data and the link,
                // with share type 4.
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(4);
                } else if ("QQ".equals(platform.getName())) {
                    FileUtils fileUtils = new FileUtils();
                    // QQ gets a file path when saveImage returns a non-empty path for "<logo>.png"
                    // (logo 0 gives "0.png"), and otherwise the bitmap data. The image is saved a
                    // second time to obtain the path that is passed on. QQ takes the link through
                    // setTitleUrl rather than setUrl.
                    if (!StringUtils.isEmpty(fileUtils.saveImage(bitmap, logo + ".png"))) {
                        FileUtils fileUtils1 = new FileUtils();
                        paramsToShare.setImagePath(fileUtils1.saveImage(bitmap, logo + ".png"));
                    } else {
                        paramsToShare.setImageData(bitmap);
                    }

                    //分享连接
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setShareType(4);
                } else if ("SinaWeibo".equals(platform.getName())) {
                    // SinaWeibo text is the app name with the URL appended directly, with no
                    // separator.
                    paramsToShare.setText(WebViewActivity.this.getString(R.string.app_name) + url);
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(4);
                }
            }
        });
        oks.show(this);
    }
}
