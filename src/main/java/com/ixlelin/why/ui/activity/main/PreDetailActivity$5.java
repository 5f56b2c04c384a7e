/*
 * Handles the detail response for the pre-sale screen. On a "0" status it stores the fixed price
 * for the buy step, fills and starts the image banner, chooses between the delisted label, a
 * countdown and the buy button, and shows the house description. Any other status shows the
 * response message as a toast; failure and finish do nothing.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.GlideImageLoader;
import com.ixlelin.why.widget.banner.Transformer;

import java.util.Arrays;

class PreDetailActivity$5 extends RequestCallBack<DetailModel> {
  final PreDetailActivity activity;

  PreDetailActivity$5(PreDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(DetailModel response) {
    if ("0".equals(response.getSTATUS())) {
      // fitPrice is later passed as the "price" extra to PreBuyConfirmActivity; it stays null if
      // no base information came back.
      if (response.getOBJECT().getBaseInformation() != null) this.activity.fitPrice = response.getOBJECT().getBaseInformation().getInvestorsFixPrice();
      if (response.getOBJECT().getInvestors() != null) {
        DetailModel.OBJECTBean.InvestorsBean bean = response.getOBJECT().getInvestors();
        if (!StringUtils.isEmpty(bean.getInvestorsPcImg())) {
          // The comma-separated image field becomes a list, so "a.jpg,b.jpg" gives two banner
          // images and makes "a.jpg" the image used when sharing.
          this.activity.images = Arrays.asList(bean.getInvestorsPcImg().split(","));
          if (this.activity.images != null && this.activity.images.size() > 0) this.activity.checkInImg = this.activity.images.get(0);
          // The banner only becomes visible when there is at least one image name, and the style,
          // loader and animation must be set before start.
          this.activity.banner.setVisibility(View.VISIBLE);
          this.activity.banner.setBannerStyle(2);
          this.activity.banner.setImageLoader(new GlideImageLoader());
          this.activity.banner.setImages(this.activity.images);
          this.activity.banner.setBannerAnimation(Transformer.Accordion);
          this.activity.banner.isAutoPlay(true);
          this.activity.banner.setDelayTime(3000);
          this.activity.banner.setIndicatorGravity(6);
          this.activity.banner.start();
        }
        // Status "5" comes from the launching intent, not from this response; it hides both the
        // countdown and the buy button and shows the delisted label.
        if ("5".equals(this.activity.status)) {
          this.activity.linearTimeView.setVisibility(View.GONE);
          this.activity.details_buy_tv.setVisibility(View.GONE);
          this.activity.details_delist_tv.setVisibility(View.VISIBLE);
        } else {
          // A positive pre-sell time starts the countdown and keeps the buy button in its current
          // state until the listener reveals it; zero or less shows the buy button at once.
          if (bean.getPreSellTime() > 0) {
            this.activity.linearTimeView.setVisibility(View.VISIBLE);
            this.activity.timeView.setDownTime(bean.getPreSellTime());
            this.activity.timeView.setDownTimerListener(new PreDetailActivity$5$1(this));
            this.activity.timeView.startDownTimer();
          } else {
            this.activity.linearTimeView.setVisibility(View.GONE);
            this.activity.details_delist_tv.setVisibility(View.GONE);
            this.activity.details_buy_tv.setVisibility(View.VISIBLE);
          }
        }
        // The description is kept in a field as well, so the share action can use it as the share
        // text.
        this.activity.descroption_house = bean.getHouseDescription();
        this.activity.houseDescription.setText(bean.getHouseDescription());
      }
    } else {
      ToastUtils.showShort(this.activity, response.getMSG());
    }
  }

  @Override
  public void onFailure(int code, String msg) {
  }

  @Override
  public void onFinish() {
  }
}
