/*
 * Adjusts share parameters per target platform before sending: for WeChat, WeChat Moments, QQ and
 * Sina Weibo it sets the share type, an image and a link field that differs per platform. The
 * image is the launcher icon when imagePath is empty, otherwise the image host prefix plus
 * imagePath. Other platforms get their parameters unchanged.
 */
package com.ixlelin.why.ui.activity.main;

import android.graphics.drawable.BitmapDrawable;

import cn.sharesdk.framework.Platform;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.utils.StringUtils;

class DetailsActivity$28 implements ShareContentCustomizeCallback {
    final DetailsActivity activity;
    final String imagePath;
    final String url;
    final String shareText;

    DetailsActivity$28(DetailsActivity activity, String imagePath, String url, String shareText) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.url = url;
        this.shareText = shareText;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // The launcher icon is read on every call, even when a remote image will be used instead.
        BitmapDrawable localBitmapDrawable = new BitmapDrawable(activity.getResources().openRawResource(R.mipmap.ic_launcher));
        if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
            paramsToShare.setShareType(4);
            if (StringUtils.isEmpty(imagePath)) {
                paramsToShare.setImageData(localBitmapDrawable.getBitmap());
            } else {
                paramsToShare.setImageUrl(NetConst.img_url + imagePath);
            }
            paramsToShare.setUrl(url);
        } else if ("QQ".equals(platform.getName())) {
            paramsToShare.setShareType(4);
            if (StringUtils.isEmpty(imagePath)) {
                paramsToShare.setImageData(localBitmapDrawable.getBitmap());
            } else {
                paramsToShare.setImageUrl(NetConst.img_url + imagePath);
            }
            // QQ takes the link as its title URL rather than through setUrl.
            paramsToShare.setTitleUrl(url);
        } else if ("SinaWeibo".equals(platform.getName())) {
            // Weibo gets the link appended to the text as well as set as the URL, so the post
            // shows it inline.
            paramsToShare.setText(shareText + url);
            paramsToShare.setUrl(url);
            if (StringUtils.isEmpty(imagePath)) {
                paramsToShare.setImageData(localBitmapDrawable.getBitmap());
            } else {
                paramsToShare.setImageUrl(NetConst.img_url + imagePath);
            }
            paramsToShare.setShareType(4);
        }
    }
}
