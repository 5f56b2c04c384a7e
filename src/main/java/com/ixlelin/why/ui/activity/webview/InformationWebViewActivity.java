/*
 * Opens a web page from the URL and title passed in the starting intent, and offers going back and
 * sharing it through OnekeyShare. initData reads the extras, sets up WebSettings, installs
 * CustomWebViewClient and then loads the URL. The back button and the back key use the isPush and
 * isBack extras to choose between going back in page history, removing this activity, or first
 * starting MainActivity. showShare builds share parameters for each platform from the same extras.
 * onDestroy destroys the web view before unbinding the views.
 */
package com.ixlelin.why.ui.activity.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.onekeyshare.OnekeyShare;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.widget.webview.ProgressWebView;

import java.io.InputStream;

/**
 * 资讯的h5页面
 */
public class InformationWebViewActivity extends BaseActivity {

    @Bind(R.id.webview_title)
    TextView webviewTitle;
    @Bind(R.id.recomend_webview)
    ProgressWebView webview;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_share)
    LinearLayout llShare;

    /**
     * Header title and share title, from the roadlineThemeTitle extra.
     */
    private String roadlineThemeTitle;
    /**
     * URL loaded into the web view and also shared as the link.
     */
    private String roadlineThemeUrl;
    /**
     * Share text from the roadlineTitle extra; when it is empty the title is shared instead.
     */
    private String content;

    /**
     * From the isBack extra, default 0; only a value above 0 lets the back button step back in web
     * history.
     */
    private int isBack = 0;

    /**
     * When it equals "1", leaving starts MainActivity first; any other value, null included, takes
     * the normal path.
     */
    private String isPush;

    /**
     * 路演公告图片
     */
    private String mImg;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        // Without an intent the fields keep their defaults: null strings and isBack 0.
        if (getIntent() != null) {
            roadlineThemeTitle = getIntent().getStringExtra("roadlineThemeTitle");
            roadlineThemeUrl = getIntent().getStringExtra("roadlineThemeUrl");
            content = getIntent().getStringExtra("roadlineTitle");
            mImg = getIntent().getStringExtra("roadlineImgUrl");
            isPush = getIntent().getStringExtra("isPush");
            isBack = getIntent().getIntExtra("isBack", 0);
        }

        webviewTitle.setText(roadlineThemeTitle);

        WebSettings webSettings = webview.getSettings();
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Zoom controls are turned on here but hidden again below on API levels above HONEYCOMB,
        // so pinch zoom works without the on-screen buttons.
        webSettings.setDisplayZoomControls(true);
        //是否显示缩放放大缩小按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setTextZoom(100);

        //设置支持混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From LOLLIPOP on, http content is allowed inside https pages; earlier levels lack
            // this setting.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //将DisplayZoomControls属性设置为false，这样就会避免加载webview的时候出现缩放控件。
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        //启用WebView内容调试功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging of web content is turned on only for debuggable builds on KITKAT or
            // later.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Requests TEXT_AUTOSIZING, which setUseTextAutoSize applies only on KITKAT or later.
        setUseTextAutoSize(true);

        // The client is set before loadUrl, so its URL handling covers the first load and its
        // redirects.
        webview.setWebViewClient(new CustomWebViewClient());

        webview.loadUrl(roadlineThemeUrl);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setUseTextAutoSize(boolean flag) {
        WebSettings webSettings = webview.getSettings();
        WebSettings.LayoutAlgorithm algorithm = WebSettings.LayoutAlgorithm.NORMAL;
        if (flag && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            algorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
        }
        webSettings.setLayoutAlgorithm(algorithm);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isPush "1", back starts MainActivity and removes this activity only after a short
        // delay, so the main screen is started before this one goes. Returning true skips the
        // default back handling; other keys and other isPush values go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(isPush)) {
            startActivity(new Intent(this, MainActivity.class));
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.removeActivity(InformationWebViewActivity.this);
                }
            }, 300);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 销毁webview，避免内存泄漏
     */
    @Override
    protected void onDestroy() {
        // The web view is destroyed before ButterKnife.unbind sets the field to null; in the other
        // order the reference would already be gone.
        if (webview != null) {
            webview.destroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.ll_backimg, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Same push path as the back key: start MainActivity, then remove this activity
                // after the delay.
                if ("1".equals(isPush)) {
                    startActivity(new Intent(this, MainActivity.class));
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeActivity(InformationWebViewActivity.this);
                        }
                    }, 300);
                } else {
                    // Steps back in page history only when there is history and isBack is
                    // positive; with isBack 0 the button removes the activity even after links
                    // were followed.
                    if (webview.canGoBack() && isBack > 0) {
                        webview.goBack();
                    } else {
                        ActivityManager.removeActivity(InformationWebViewActivity.this);
                    }
                }
                break;
            case R.id.ll_share:
                // Shares the URL and texts from the intent extras, not the page the web view has
                // since moved to.
                showShare(roadlineThemeUrl, content, roadlineThemeTitle, mImg);
                break;
        }
    }

    /**
     * 自定义的WebViewClient
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the web view load http and https links itself.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }

            try {
                // Links starting with scheme: or intent: go to another app through ACTION_VIEW;
                // any other scheme is treated as handled and not loaded.
                if (url.startsWith("scheme:") || url.startsWith("intent:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception e) {
                // If starting the activity throws, for example when no app handles the link, the
                // URL still counts as handled and the page stays as it is.
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 分享
     */
    private void showShare(final String url, final String text, String title, final String imageUrl) {
        // Title and text apply to every platform; the callback below adds the link and an image
        // for four named platforms.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // text是分享文本，为空时使用标题
        if (!StringUtils.isEmpty(text)) {
            oks.setText(text);
        } else {
            oks.setText(title);
        }

        oks.setSilent(true);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Resources rs = getResources();
                Resources r = rs;
                // The launcher icon is decoded on every share as the image to use when imageUrl is
                // empty.
                InputStream is = r.openRawResource(R.mipmap.ic_launcher);
                final BitmapDrawable bmpDraw = new BitmapDrawable(is);

                // 微信、朋友圈、QQ和新浪微博按网页分享，无图片时使用应用图标
                if ("Wechat".equals(platform.getName())
                        || "WechatMoments".equals(platform.getName())) {
                    // A non-empty imageUrl is a path added after NetConst.img_url; otherwise the
                    // icon bitmap is sent as image data.
                    if (!StringUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(NetConst.img_url + imageUrl);
                    } else {
                        paramsToShare.setImageData(bmpDraw.getBitmap());
                    }

                    // WeChat and Moments take the link through setUrl, while QQ below takes it
                    // through setTitleUrl.
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                } else if ("QQ".equals(platform.getName())) {
                    if (!StringUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(NetConst.img_url + imageUrl);
                    } else {
                        paramsToShare.setImageData(bmpDraw.getBitmap());
                    }

                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                } else if ("SinaWeibo".equals(platform.getName())) {
                    // SinaWeibo gets the link added straight after the text, so text "ab" and url
                    // "cd" become "abcd". Platforms other than these four get only the title and
                    // text set above.
                    paramsToShare.setText(text + url);
                    if (!StringUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(NetConst.img_url + imageUrl);
                    } else {
                        paramsToShare.setImageData(bmpDraw.getBitmap());
                    }

                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

}
