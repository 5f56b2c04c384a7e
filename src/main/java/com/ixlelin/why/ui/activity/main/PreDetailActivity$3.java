/*
 * Adjusts share content for each platform in the OnekeyShare dialog. It captures the image name,
 * link and title passed to showShare, and onShare picks the link setter and text for the platform
 * the user chose.
 */
package com.ixlelin.why.ui.activity.main;

import android.graphics.drawable.BitmapDrawable;

import cn.sharesdk.framework.Platform;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.utils.StringUtils;

class PreDetailActivity$3 implements ShareContentCustomizeCallback {
  final PreDetailActivity activity;
  final String image;
  final String url;
  final String title;

  PreDetailActivity$3(PreDetailActivity activity, String image, String url, String title) {
    this.activity = activity;
    this.image = image;
    this.url = url;
    this.title = title;
  }

  @Override
  public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
    // The launcher icon bitmap is built on every call and used in any branch as a fallback when no
    // image name was given.
    BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources().openRawResource(R.mipmap.ic_launcher));
    // WeChat friends and Moments carry the link through setUrl; with a non-empty image "a.jpg" the
    // image URL becomes NetConst.img_url followed by "a.jpg".
    if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
      paramsToShare.setShareType(4);
      if (!StringUtils.isEmpty(this.image)) paramsToShare.setImageUrl(NetConst.img_url + this.image); else paramsToShare.setImageData(drawable.getBitmap());
      paramsToShare.setUrl(this.url);
    } else if ("QQ".equals(platform.getName())) {
      paramsToShare.setShareType(4);
      if (!StringUtils.isEmpty(this.image)) paramsToShare.setImageUrl(NetConst.img_url + this.image); else paramsToShare.setImageData(drawable.getBitmap());
      paramsToShare.setTitleUrl(this.url);
    } else if ("SinaWeibo".equals(platform.getName())) {
      paramsToShare.setText(this.title + this.url);
      paramsToShare.setUrl(this.url);
      if (!StringUtils.isEmpty(this.image)) paramsToShare.setImageUrl(NetConst.img_url + this.image); else paramsToShare.setImageData(drawable.getBitmap());
      paramsToShare.setShareType(4);
    }
  }
}
