/*
 * Screen that shows either today's deal figures or a house-price trend image, chosen by the
 * boolean "today_deal" intent extra. initData reads every value from the intent and fills the
 * bound views. It gives each ratio red up or green down styling. The back button hands the
 * activity to ActivityManager. initData relies on the @Bind fields having been set before it runs.
 */
package com.ixlelin.why.ui.activity.House;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

/**
 * 房价走势和今日成交页面
 *
 */
public class HouseDealAndTrendsActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.deal_num)
    TextView deal_num;
    @Bind(R.id.current_month)
    TextView currentMonth;
    @Bind(R.id.per_meter_prcie)
    TextView perMeterPrcie;
    @Bind(R.id.last_month_rate)
    TextView lastMonthRate;
    @Bind(R.id.last_year_rate)
    TextView lastYearRate;
    @Bind(R.id.linear_today_deal)
    LinearLayout linearTodayDeal;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.up_down1)
    ImageView up_down1;
    @Bind(R.id.up_down2)
    ImageView up_down2;

    private boolean today_deal;
    /**
     * These defaults are overwritten in initData by getStringExtra, which returns null when an
     * extra is absent.
     */
    private String dealNum = "";
    private String month = "";
    private String price = "";
    private String linkRatio = "";
    private String yearRatio = "";
    private String todealTrendImg = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_deal_trends;
    }

    @Override
    protected void initData() {
        // A missing "today_deal" extra reads as false, so the trend branch is shown.
        today_deal = getIntent().getBooleanExtra("today_deal", false);
        dealNum = getIntent().getStringExtra("dealNum");
        month = getIntent().getStringExtra("month");
        price = getIntent().getStringExtra("price");
        linkRatio = getIntent().getStringExtra("linkRatio");
        yearRatio = getIntent().getStringExtra("yearRatio");
        todealTrendImg = getIntent().getStringExtra("todealTrendImg");
        if (today_deal) {
            title.setText("今日成交");
            linearTodayDeal.setVisibility(View.VISIBLE);
            // When dealNum is empty the layout's own text stays; otherwise it follows a fixed
            // prefix, e.g. dealNum "35" shows 今日北京35.
            if (!StringUtils.isEmpty(dealNum)) {
                deal_num.setText("今日北京" + dealNum);
            }
            if (!StringUtils.isEmpty(month))
                currentMonth.setText(month);
            // Unlike dealNum and month, these three are set without an empty check, so an empty or
            // absent extra clears the text.
            perMeterPrcie.setText(price);
            lastMonthRate.setText(linkRatio);
            lastYearRate.setText(yearRatio);

            // Any ratio text that is empty or lacks 上涨 gets the green down styling; e.g. 下降2% and
            // an absent extra both show the down arrow.
            if (!StringUtils.isEmpty(linkRatio) && linkRatio.contains("上涨")) {
                lastMonthRate.setTextColor(getResources().getColor(R.color.red_text));
                up_down1.setImageDrawable(getResources().getDrawable(R.mipmap.ratio_up));
            } else {
                lastMonthRate.setTextColor(getResources().getColor(R.color.green));
                up_down1.setImageDrawable(getResources().getDrawable(R.mipmap.ratio_down));
            }

            if (!StringUtils.isEmpty(yearRatio) && yearRatio.contains("上涨")) {
                lastYearRate.setTextColor(getResources().getColor(R.color.red_text));
                up_down2.setImageDrawable(getResources().getDrawable(R.mipmap.ratio_up));
            } else {
                lastYearRate.setTextColor(getResources().getColor(R.color.green));
                up_down2.setImageDrawable(getResources().getDrawable(R.mipmap.ratio_down));
            }

            // The bundled house_today_deal image shows while loading and again if todealTrendImg
            // fails.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(img,
                    todealTrendImg)
                    .placeholder(R.mipmap.house_today_deal)
                    .error(R.mipmap.house_today_deal)
                    .build());

        } else {
            title.setText("房价走势");
            img.setVisibility(View.VISIBLE);
            // Loads a bundled trend image, so this branch uses no extra besides today_deal.
            Glide.with(this).load(R.mipmap.house_trends).into(img);
        }
    }

    @OnClick({R.id.ll_backimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Back goes through ActivityManager.removeActivity rather than a direct finish().
                ActivityManager.removeActivity(this);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen only displays intent data.
        return null;
    }
}
