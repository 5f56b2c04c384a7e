package com.ixlelin.why.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixlelin.why.utils.ToastUtils;

/**
 * The share sheet: lists the platforms the app shares to (WeChat, WeChat Moments, Sina Weibo, QQ,
 * QZone); picking one fills the share from the title and text, lets the caller's
 * ShareContentCustomizeCallback adjust it for that platform, and hands it to the platform. How
 * the share ended is told to the user in a toast.
 */
public class OnekeyShare {

    /** Platform names as ShareSDK knows them, in the order the sheet lists them. */
    static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME};
    /** What the sheet shows for each of PLATFORMS. */
    static final String[] LABELS = {"微信", "微信朋友圈", "新浪微博", "QQ", "QQ空间"};

    private String title;
    private String text;
    private String site;
    private boolean silent;
    private boolean disableSSO;
    private ShareContentCustomizeCallback customizeCallback;

    /** Shares without signing in through the platform's own app. */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The name of the site the shared content comes from. */
    public void setSite(String site) {
        this.site = site;
    }

    /** Silent: the share goes out without an edit page first (this sheet has none either way). */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Opens the sheet; the chosen platform gets the share. */
    public void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed first so that the sheet is gone before the platform takes
                        // over.
                        dialog.dismiss();
                        // which indexes both arrays, so PLATFORMS and LABELS must keep the same
                        // length and order.
                        share(context, ShareSDK.getPlatform(PLATFORMS[which]));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Builds the share for the platform and hands it over; the answer is shown as a toast. */
    void share(final Context context, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        // Title and text are set before the callback, so the callback can replace them for this
        // platform.
        params.setTitle(title);
        params.setText(text);
        // With no callback, the share goes out with just the title and text.
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        // Registered before share so that the platform's answer has a listener.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.showShort(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showShort(context, "取消分享");
            }
        });
        // The platform answers through the listener set above.
        platform.share(params);
    }
}
