/*
 * Shows one security's market data full screen in landscape: a minute line with a bar chart under
 * it, a daily candlestick chart with a money bar chart under it, and trade, buy and sell lists
 * beside them. initData sets up the charts and listeners, reads the code and name from the intent
 * and asks DetailsPresenter for data, which then arrives through the DetailsView callbacks.
 * setBaseInformatioin stores the reference price base, which the minute-line ratios, the header
 * colors and the list adapters are measured against. setKlineData stores the daily list mList,
 * which both pop-up panels read by index. Each price chart is paired with its bar chart for
 * selection, gestures and edge offsets, and the activity closes itself shortly after the device
 * turns back to portrait.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.BuyFiveAdapter;
import com.ixlelin.why.ui.adapter.SellAndBuyTimeAdapter;
import com.ixlelin.why.ui.adapter.SellFiveAdapter;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.ui.presenter.activity.DetailsPresenter;
import com.ixlelin.why.ui.view.activity.DetailsView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.widget.ListViewForScrollView;
import com.ixlelin.why.widget.chart.CoupleChartGestureListener;
import com.ixlelin.why.widget.chart.MyBarChart;
import com.ixlelin.why.widget.chart.MyLeftMarkerView;
import com.ixlelin.why.widget.chart.MyLineChartLand;
import com.ixlelin.why.widget.chart.MyRightMarkerView;
import com.ixlelin.why.widget.chart.MyXAxis;
import com.ixlelin.why.widget.chart.MyXMarkerView;
import com.ixlelin.why.widget.chart.MyYAxis;
import com.ixlelin.why.widget.chart.kline.KBarChart;
import com.ixlelin.why.widget.chart.kline.KXMarkerView;
import com.ixlelin.why.widget.chart.kline.MyCandleStickChart;
import com.ixlelin.why.widget.chart.kline.MyMarkerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 横屏走势图activity
 *
 */
public class LandSpaceDetailActivity extends BaseActivity implements DetailsView {

    @Bind(R.id.name_code)
    TextView nameCode;

    /**
     * Bottom tab group: the button with id one shows the price summary, and any other button shows
     * the trade, buy and sell lists instead (see initRadioListener).
     */
    @Bind(R.id.group)
    RadioGroup group;

    /**
     * Top tab group that swaps the minute-line pane llMinuteline and the K-line pane llKline.
     */
    @Bind(R.id.top_group)
    RadioGroup topGroup;

    /**
     * Minute line whose points are price changes against base as fractions, plotted against the
     * right axis y2.
     */
    @Bind(R.id.detail_chart)
    MyLineChartLand detailChart;

    /**
     * Bar chart under the minute line; its entries use the same x indexes as detailChart, so a
     * highlight on one can be copied to the other.
     */
    @Bind(R.id.detail_bar)
    MyBarChart barChart;

    /**
     * Tick-by-tick trade list, padded by setByAndSellList to at least 11 rows.
     */
    @Bind(R.id.details_trade_list)
    ListView detailsTradeList;

    @Bind(R.id.details_buy_list)
    ListViewForScrollView detailsBuyList;

    @Bind(R.id.details_sell_list)
    ListViewForScrollView detailsSellList;

    @Bind(R.id.tv_top_new_price)
    TextView tvTopNewPrice;
    @Bind(R.id.tv_top_upnum_price)
    TextView tvTopUpnumPrice;
    @Bind(R.id.tv_top_upradio_price)
    TextView tvTopUpradioPrice;

    @Bind(R.id.tv_today_price)
    TextView tvTodayPrice;
    @Bind(R.id.tv_height_price)
    TextView tvHeightPrice;
    @Bind(R.id.tv_low_price)
    TextView tvLowPrice;
    @Bind(R.id.tv_change_num)
    TextView tvChangeNum;
    @Bind(R.id.ll_detail_trade)
    LinearLayout llDetailTrade;

    /**
     * Pop-up fields without a trailing 1 live in the left panel rvLeft and are filled by
     * updateLeftPop; the ones ending in 1 live in rvRight and are filled by updateRightPop.
     */
    @Bind(R.id.tv_pop_high)
    TextView tvPopHigh;
    @Bind(R.id.tv_pop_high1)
    TextView tvPopHigh1;
    @Bind(R.id.tv_pop_low)
    TextView tvPopLow;
    @Bind(R.id.tv_pop_low1)
    TextView tvPopLow1;
    @Bind(R.id.tv_pop_open)
    TextView tvPopOpen;
    @Bind(R.id.tv_pop_open1)
    TextView tvPopOpen1;
    @Bind(R.id.tv_pop_yclose)
    TextView tvPopYclose;
    @Bind(R.id.tv_pop_yclose1)
    TextView tvPopYclose1;
    @Bind(R.id.tv_pop_tradenum)
    TextView tvPopTradenum;
    @Bind(R.id.tv_pop_tradenum1)
    TextView tvPopTradenum1;
    @Bind(R.id.tv_pop_tradetotal)
    TextView tvPopTradetotal;
    @Bind(R.id.tv_pop_tradetotal1)
    TextView tvPopTradetotal1;
    @Bind(R.id.tv_pop_uplownum)
    TextView tvPopUplownum;
    @Bind(R.id.tv_pop_uplownum1)
    TextView tvPopUplownum1;
    @Bind(R.id.tv_pop_uplowradio)
    TextView tvPopUplowradio;
    @Bind(R.id.tv_pop_uplowradio1)
    TextView tvPopUplowradio1;
    @Bind(R.id.pop_time)
    TextView popTime;
    @Bind(R.id.rv_left)
    RelativeLayout rvLeft;
    @Bind(R.id.pop_time1)
    TextView popTime1;
    @Bind(R.id.rv_right)
    RelativeLayout rvRight;

    /**
     * The two panes below are shown one at a time by the top tab group.
     */
    @Bind(R.id.ll_kline)
    LinearLayout llKline;
    @Bind(R.id.ll_minuteline)
    LinearLayout llMinuteline;

    //K线
    @Bind(R.id.detail_Kchart)
    MyCandleStickChart detailKchart;
    @Bind(R.id.detail_Kbar)
    KBarChart detailKbar;


    /**
     * Left axis of the minute bar chart, kept so that setBaseInformatioin can set its max label
     * after the chart is configured.
     */
    private MyYAxis axisLeftBar;

    /**
     * Price of the first row of the padded sell list, which is the fifth sell level or a dash
     * placeholder when fewer than five levels arrive.
     */
    private String mBuyHightPrice;

    private SellFiveAdapter mSellFiveAdapter;

    private BuyFiveAdapter mBuyFiveAdapter;

    private SellAndBuyTimeAdapter mSellAndBuyAdapter;

    private MyXAxis xAxisBar;

    /**
     * Reference price for ratios and up/down colors; it stays 0 until setBaseInformatioin runs, so
     * adapters built before then get 0.
     */
    private float base = 0;

    /**
     * mStats comes from setInvestorsBean; when it equals "0" the header shows a fixed status label
     * in place of the price.
     */
    private String mStocKCode, mName, mStats;
    /**
     * Percent change of the current price against base, e.g. base 10 and price 10.5 give 5.0.
     */
    private double ratio = 0.0;

    /**
     * y is the price axis on the left of the minute chart and y2 the ratio axis on its right;
     * initLineChart styles them and setBaseInformatioin sets their ranges and marks.
     */
    private MyYAxis y, y2;
    /**
     * X axis of the minute chart; setMiniterPriceList gives it the fixed time labels.
     */
    private MyXAxis x;

    /**
     * Gate for the refresh handler; onPause and onDestroy set it to false so queued refresh
     * messages stop re-requesting data.
     */
    public static boolean isRun = false;

    /**
     * Static, so it is replaced each time initData runs and is reachable from outside the activity
     * instance.
     */
    public static Handler handler;

    public static int second_refresh = 2;

    /**
     * Must be non-null, together with isRun being true, before a refresh message sends a new
     * request.
     */
    public Runnable mRunnable = null;

    @Bind(R.id.close_img)
    RelativeLayout closeImg;

    @Override
    protected int getLayoutId() {
        // Layout holding both chart panes, the lists and the two pop-up panels bound above.
        return R.layout.activity_landspacedetail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // initData and the handler cast mPresenter to DetailsPresenter, so the presenter must keep
        // coming from createDetailsPresenter.
        return createDetailsPresenter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to portrait acts: finish is handed to AppUtils.runOnUIDelayed with a delay
        // of 400, and landscape changes leave the screen open.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 400);
        }
    }

    @Override
    protected void initData() {
        // Lets the screen follow the device in any orientation the user allows, which is what
        // makes a turn back to portrait reach onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        // Charts and listeners are configured before any request goes out, so the data callbacks
        // always find styled axes and bound listeners.
        initRadioListener();
        initLineChart();
        initBarChart();
        initListener();
        initKBarChar();
        initKChart();
        initKlinstener();
        // The code and name come from the extras "code" and "name"; both stay null when they are
        // missing.
        if (getIntent() != null) {
            mStocKCode = getIntent().getStringExtra("code");
            mName = getIntent().getStringExtra("name");
        }
        // With no code, no request is sent, so the charts keep their empty no-data text and the
        // name line stays unset.
        if (!StringUtils.isEmpty(mStocKCode)) {
            nameCode.setText(mStocKCode + "  " + mName);
            ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, null);
        }

        // Refresh handler: a message with what 0x11 repeats the same request with the stored code
        // while the gate conditions hold; other values are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0x11:
                        if (isRun && mRunnable != null) {
                            ((DetailsPresenter) mPresenter).sendRequest(mStocKCode,null);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Colors the text red when num is above compare, green when below and normal when equal; e.g.
     * a high of 10.5 against a close of 10.2 turns red.
     */
    private void changeColor(float num, float compare, TextView textView) {
        if (num > compare) {
            textView.setTextColor(getResources().getColor(R.color.red_text));
        } else if (num < compare) {
            textView.setTextColor(getResources().getColor(R.color.green));
        } else {
            textView.setTextColor(getResources().getColor(R.color.normal_text));
        }
    }

    /**
     * K线图监听
     */
    private void initKlinstener() {
        // Selecting a money bar highlights the same day on the candle chart and fills only the
        // left pop-up with that day's data.
        detailKbar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A null highlight, or one of the empty bars padding the chart past the last day,
                // leaves the pop-ups as they are.
                if (h == null || e.getXIndex() >= mList.size())
                    return;
                // Both charts receive the index so the candle and its bar are marked together,
                // whichever chart was touched.
                detailKchart.highlightValue(e.getXIndex(), dataSetIndex);
                detailKbar.highlightValue(e.getXIndex(), dataSetIndex);
                // K-line selections use only the left panel, and the right one is hidden in case a
                // minute-line selection left it open.
                rvLeft.setVisibility(View.VISIBLE);
                rvRight.setVisibility(View.GONE);
                updateLeftPop(e.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                detailKchart.highlightValue(null);
                rvLeft.setVisibility(View.GONE);
                rvRight.setVisibility(View.GONE);
            }
        });

        // Candle entries exist only for real days (padding slots get bars but no candles), so no
        // check against mList is made here.
        detailKchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (h == null)
                    return;
                detailKbar.highlightValue(e.getXIndex(), dataSetIndex);
                detailKchart.highlightValue(e.getXIndex(), dataSetIndex);
                rvLeft.setVisibility(View.VISIBLE);
                rvRight.setVisibility(View.GONE);
                updateLeftPop(e.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                detailKchart.highlightValue(null);
                rvLeft.setVisibility(View.GONE);
                rvRight.setVisibility(View.GONE);
            }
        });

        //设置监听
        detailKchart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent layout from taking over the gesture so horizontal drags reach
                // the chart; returning false still lets the chart handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        detailKbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Each chart gets a CoupleChartGestureListener with the other chart as its partner, so the
        // two K-line charts are wired symmetrically.
        detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(detailKchart, new Chart[]{detailKbar}));
        detailKbar.setOnChartGestureListener(new CoupleChartGestureListener(detailKbar, new Chart[]{detailKchart}));
    }

    /**
     * 更新左侧弹出的K线详情
     */
    final void updateLeftPop(int index) {
        // Reads the day at index from mList, so index must be below mList.size(); each price is
        // colored against that day's close price.
        popTime.setText(mList.get(index).getInvestorsDate());
        tvPopHigh.setText(mList.get(index).getInvestorsHighestPrice());
        // Example: a high of "10.80" against a close of "10.50" turns tvPopHigh red, and a high
        // equal to the close keeps normal text.
        changeColor(Float.parseFloat(mList.get(index).getInvestorsHighestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopHigh);
        tvPopLow.setText(mList.get(index).getInvestorsLowestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsLowestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopLow);
        tvPopOpen.setText(mList.get(index).getInvestorsOpenPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsOpenPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopOpen);
        tvPopYclose.setText(mList.get(index).getInvestorsTodayClosePrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsTodayClosePrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopYclose);
        tvPopUplownum.setText(mList.get(index).getUplow());
        // The change amount is colored by its sign: above zero red, below zero green, exactly zero
        // normal.
        if (Float.parseFloat(mList.get(index).getUplow())>0.0f){
            tvPopUplownum.setTextColor(getResources().getColor(R.color.red_text));
        }else  if (Float.parseFloat(mList.get(index).getUplow())<0.0f){
            tvPopUplownum.setTextColor(getResources().getColor(R.color.green));
        }else {
            tvPopUplownum.setTextColor(getResources().getColor(R.color.normal_text));
        }
        tvPopUplowradio.setText(mList.get(index).getUplowPrice());
        // The change ratio is colored by text alone: any "-" makes it green, and everything else,
        // zero included, is red.
        if (mList.get(index).getUplowPrice().contains("-")) {
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.red_text));
        }
        // Drops the last character of the count text, parses the rest, rounds it to a whole number
        // with Number and appends a fixed suffix; e.g. "1234.6X" shows "1235" plus the suffix.
        tvPopTradenum.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum().substring(0, mList.get(index).getInvestorsAllNum().length() - 1))) + "天");
        // The money text is shown without its last two characters and is not parsed, so it keeps
        // its own decimals.
        tvPopTradetotal.setText(mList.get(index).getInvestorsAllMoney().substring(0,mList.get(index).getInvestorsAllMoney().length() - 2));
    }

    /**
     * Same fields and color rules as updateLeftPop, written to the right-panel views whose ids end
     * in 1.
     */
    final void updateRightPop(int index) {
        popTime1.setText(mList.get(index).getInvestorsDate());
        tvPopHigh1.setText(mList.get(index).getInvestorsHighestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsHighestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopHigh1);
        tvPopLow1.setText(mList.get(index).getInvestorsLowestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsLowestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopLow1);
        tvPopOpen1.setText(mList.get(index).getInvestorsOpenPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsOpenPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopOpen1);
        tvPopYclose1.setText(mList.get(index).getInvestorsTodayClosePrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsTodayClosePrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopYclose1);
        tvPopUplownum1.setText(mList.get(index).getUplow());
        if (Float.parseFloat(mList.get(index).getUplow())>0.0f){
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.red_text));
        }else  if (Float.parseFloat(mList.get(index).getUplow())<0.0f){
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.green));
        }else {
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.normal_text));
        }
        tvPopUplowradio1.setText(mList.get(index).getUplowPrice());
        if (mList.get(index).getUplowPrice().contains("-")) {
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.red_text));
        }
        tvPopTradenum1.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum().substring(0, mList.get(index).getInvestorsAllNum().length() - 1))) + "天");
        tvPopTradetotal1.setText(mList.get(index).getInvestorsAllMoney().substring(0,mList.get(index).getInvestorsAllMoney().length() - 2));
    }

    private void initListener() {

        // Minute-line selections ignore the touched x index for the panels: both pop-ups always
        // show the last entry of the K-line list mList.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // An empty mList would give index -1 in the update calls, so selection is ignored
                // until K-line data has arrived.
                if (h == null || mList.isEmpty())
                    return;
                detailChart.highlightValue(e.getXIndex(), dataSetIndex);
                barChart.highlightValue(e.getXIndex(), dataSetIndex);
                // The minute chart selection shows both pop-ups, with the newest day of the
                // K-line list mList, the day that the minute line is.
                rvLeft.setVisibility(View.VISIBLE);
                rvRight.setVisibility(View.VISIBLE);
                // Both panels are filled with the same day, so they show identical values on the
                // minute pane.
                updateRightPop(mList.size() - 1);
                updateLeftPop(mList.size() - 1);
            }

            @Override
            public void onNothingSelected() {
                detailChart.highlightValue(null);
                barChart.highlightValue(null);
                rvLeft.setVisibility(View.GONE);
                rvRight.setVisibility(View.GONE);
            }
        });

        // Mirror of the bar listener, so touching either minute chart gives the same highlight and
        // pop-ups.
        detailChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (h == null || mList.isEmpty())
                    return;
                barChart.highlightValue(e.getXIndex(), dataSetIndex);
                detailChart.highlightValue(e.getXIndex(), dataSetIndex);
                rvLeft.setVisibility(View.VISIBLE);
                rvRight.setVisibility(View.VISIBLE);
                updateLeftPop(mList.size() - 1);
                updateRightPop(mList.size() - 1);
            }

            @Override
            public void onNothingSelected() {
                barChart.highlightValue(null);
                detailChart.highlightValue(null);
                rvLeft.setVisibility(View.GONE);
                rvRight.setVisibility(View.GONE);
            }
        });

        // Pairs the minute charts the same way as the K-line charts, each listener given the other
        // chart.
        detailChart.setOnChartGestureListener(new CoupleChartGestureListener(detailChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new CoupleChartGestureListener(barChart, new Chart[]{detailChart}));

    }

    private void initRadioListener() {
        // Switches the bottom area between the price summary and the trade and order lists.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.one) {
                    tvTopNewPrice.setVisibility(View.VISIBLE);
                    tvTodayPrice.setVisibility(View.VISIBLE);
                    llDetailTrade.setVisibility(View.GONE);
                    detailsTradeList.setVisibility(View.GONE);
                    detailsBuyList.setVisibility(View.GONE);
                    detailsSellList.setVisibility(View.GONE);
                } else {
                    tvTopNewPrice.setVisibility(View.GONE);
                    tvTodayPrice.setVisibility(View.GONE);
                    llDetailTrade.setVisibility(View.VISIBLE);
                    detailsTradeList.setVisibility(View.VISIBLE);
                    detailsBuyList.setVisibility(View.VISIBLE);
                    detailsSellList.setVisibility(View.VISIBLE);
                }
            }
        });

        // Because this listener is attached before the first top button is checked at the end of
        // the method, that check fires it at once and sets the starting pane.
        topGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tv_minuteline) {
                    llMinuteline.setVisibility(View.VISIBLE);
                    llKline.setVisibility(View.GONE);
                } else {
                    llMinuteline.setVisibility(View.GONE);
                    llKline.setVisibility(View.VISIBLE);
                }
            }
        });
        ((RadioButton) topGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * Styles the minute bar chart: drag is on but scaling is off, and grid lines on the bottom x
     * axis frame the bars.
     */
    private void initBarChart() {
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(0.5f);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setNoDataText("");
        barChart.getLegend().setEnabled(false);
        barChart.setLogEnabled(false);

        xAxisBar = barChart.getXAxis();
        xAxisBar.setEnabled(true);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        // The x labels sit under the bar chart, since the line chart above hides its own x labels.
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBar.setDrawGridLines(true);
        xAxisBar.setGridColor(getResources().getColor(R.color.minute_grayLine));
        xAxisBar.setTextColor(getResources().getColor(R.color.details_xy_text));
        xAxisBar.setTextSize(8f);

        axisLeftBar = barChart.getAxisLeft();
        // Bars start from zero, and only the min and max labels are drawn; setBaseInformatioin
        // later sets the max label with a unit.
        axisLeftBar.setAxisMinValue(0f);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setDrawLabels(true);
        axisLeftBar.setShowOnlyMinMax(true);
        axisLeftBar.setTextSize(8f);
        axisLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));
        barChart.getAxisRight().setDrawLabels(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setDrawAxisLine(false);
    }

    /**
     * Styles the minute line chart with a price axis on the left and a ratio axis on the right.
     */
    private void initLineChart() {
        detailChart.setDrawBorders(true);
        detailChart.setBorderWidth(0.5f);
        detailChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailChart.setDescription("");
        detailChart.setTouchEnabled(true);
        detailChart.setDragEnabled(true);
        // Scaling is on for X only, since Y scaling is turned off on the next line.
        detailChart.setScaleEnabled(true);
        detailChart.setScaleYEnabled(false);
        detailChart.setNoDataText("");
        detailChart.getLegend().setEnabled(false);
        detailChart.setLogEnabled(false);

        x = detailChart.getXAxis();
        x.setDrawLabels(false);
        x.setDrawGridLines(true);
        x.setDrawAxisLine(false);
        x.setGridColor(getResources().getColor(R.color.minute_grayLine));


        y = detailChart.getAxisLeft();
        // Forces exactly five evenly spaced price labels, formatted through
        // StringUtils.formatNumTO2.
        y.setLabelCount(5, true);
        y.setDrawLabels(true);
        y.setDrawAxisLine(false);
        y.setEnabled(true);
        y.setDrawGridLines(true);
        y.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        y.setGridColor(getResources().getColor(R.color.minute_grayLine));
        y.setTextSize(7f);
        y.setTextColor(getResources().getColor(R.color.details_xy_text));
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return StringUtils.formatNumTO2(value);
            }
        });

        detailChart.getAxisRight().setEnabled(true);
        y2 = detailChart.getAxisRight();
        y2.setLabelCount(5, true);
        y2.setDrawLabels(true);
        // Right labels turn the plotted fraction into a percent; e.g. 0.025 gives Number2(2.5) +
        // "%" = "2.50%".
        y2.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return Number2(value * 100) + "%";
            }
        });

        // The ratio axis may go negative; its range is set by setBaseInformatioin from the
        // price-limit flag.
        y2.setStartAtZero(false);
        y2.setDrawGridLines(false);
        y2.setDrawAxisLine(false);
        y2.setTextSize(7f);
        y2.setTextColor(getResources().getColor(R.color.details_xy_text));
        y2.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Both minute charts get the same 2000 ms animation on X and Y.
        detailChart.animateXY(2000, 2000);
        barChart.animateXY(2000, 2000);
    }

    /*
    //K线图
     */
    private XAxis kx, kbx;
    /**
     * Axes of the K-line charts, kept in fields after initKChart and initKBarChar configure them.
     */
    private YAxis KLeftChart, KLeftBar;

    /**
     * Styles the candlestick chart: X-only scaling and drag, hidden x labels, and five forced
     * left-axis labels.
     */
    private void initKChart() {
        // 设置背景网格的样式
        detailKchart.setDrawBorders(true);
        detailKchart.setBorderWidth(0.5f);
        detailKchart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKchart.setDescription("");
        detailKchart.setTouchEnabled(true);
        detailKchart.setDragEnabled(true);
        detailKchart.setScaleEnabled(true);
        detailKchart.setScaleYEnabled(false);
        detailKchart.setNoDataText("");
        detailKchart.getLegend().setEnabled(false);
        detailKchart.setLogEnabled(false);


        kx = detailKchart.getXAxis();
        kx.setDrawLabels(false);
        kx.setDrawGridLines(true);
        kx.setDrawAxisLine(false);
        kx.setGridColor(getResources().getColor(R.color.minute_grayLine));

        KLeftChart = detailKchart.getAxisLeft();
        KLeftChart.setLabelCount(5, true);
        KLeftChart.setDrawLabels(true);
        KLeftChart.setDrawAxisLine(false);
        // The left price axis of the candle chart is told to start at zero.
        KLeftChart.setStartAtZero(true);
        KLeftChart.setEnabled(true);
        KLeftChart.setDrawGridLines(true);
        KLeftChart.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        KLeftChart.setGridColor(getResources().getColor(R.color.minute_grayLine));
        KLeftChart.setTextSize(7f);
        KLeftChart.setTextColor(getResources().getColor(R.color.details_xy_text));
        KLeftChart.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        KLeftChart.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return StringUtils.formatNumTO2(value);
            }
        });

        // Candles depend on the left axis only (see setKlineData), so the right axis is switched
        // off.
        detailKchart.getAxisRight().setEnabled(false);

    }

    /**
     * Styles the money bar chart under the candles; its bottom x axis carries the date labels for
     * both K-line charts.
     */
    private void initKBarChar() {
        // 设置背景网格的样式
        detailKbar.setDrawBorders(true);
        detailKbar.setBorderWidth(0.5f);
        detailKbar.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKbar.setDescription("");
        detailKbar.setTouchEnabled(true);
        detailKbar.setDragEnabled(true);
        detailKbar.setScaleEnabled(true);
        detailKbar.setScaleYEnabled(false);
        detailKbar.setNoDataText("");
        detailKbar.getLegend().setEnabled(false);
        detailKbar.setLogEnabled(false);


        kbx = detailKbar.getXAxis();
        kbx.setEnabled(true);
        kbx.setDrawAxisLine(false);
        kbx.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        kbx.setPosition(XAxis.XAxisPosition.BOTTOM);
        kbx.setDrawGridLines(true);
        kbx.setGridColor(getResources().getColor(R.color.minute_grayLine));
        kbx.setTextColor(getResources().getColor(R.color.details_xy_text));
        kbx.setTextSize(8f);

        KLeftBar = detailKbar.getAxisLeft();
        // Bars start from zero, and only the min and max labels are drawn.
        KLeftBar.setAxisMinValue(0f);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawGridLines(false);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawLabels(true);
        KLeftBar.setShowOnlyMinMax(true);
        KLeftBar.setAxisMinValue(0f);
        KLeftBar.setTextSize(7f);
        KLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));
        detailKbar.getAxisRight().setDrawLabels(false);
        detailKbar.getAxisRight().setDrawGridLines(false);
        detailKbar.getAxisRight().setDrawAxisLine(false);
    }

    @Override
    public void showPwdView() {

    }


    /**
     * 创建presenter
     */
    protected DetailsPresenter createDetailsPresenter() {
        // Built with this activity as its view, so its results come back through the DetailsView
        // methods below.
        return new DetailsPresenter(this);
    }

    @Override
    public void setByAndSellList(List<DetailModel.OBJECTBean.BuyAndSellerListBean> list) {
        // Lists shorter than 12 are padded to exactly 11 rows with dash placeholders; lists of 12
        // or more are shown whole, with no trimming.
        List<DetailModel.OBJECTBean.BuyAndSellerListBean> sellerListBeen = new ArrayList<>();
        // Example: 3 trades give rows 1 to 3 from the list and 8 placeholder rows.
        if (list.size() < 12) {
            for (int i = 1; i <= 11; i++) {
                if (list.size() >= i) {
                    sellerListBeen.add(list.get(i - 1));
                } else {
                    DetailModel.OBJECTBean.BuyAndSellerListBean buyAndSellerListBean = new DetailModel.OBJECTBean.BuyAndSellerListBean();
                    buyAndSellerListBean.setNum("         -  -");
                    buyAndSellerListBean.setPrice("     -  -");
                    buyAndSellerListBean.setTime("    -  -");
                    sellerListBeen.add(buyAndSellerListBean);
                }
            }
        } else {
            sellerListBeen.addAll(list);
        }
        mSellAndBuyAdapter = new SellAndBuyTimeAdapter(this, sellerListBeen, R.layout.list_item_buyandsell);
        // The adapter gets base as it is right now, so its colors depend on setBaseInformatioin
        // having run first.
        mSellAndBuyAdapter.setBaseFloat(base);
        detailsTradeList.setAdapter(mSellAndBuyAdapter);

        //设置下拉到列表的最底部
        detailsTradeList.setBottom(sellerListBeen.size() - 1);
        // Scrolls to the last row, size minus one, which is read back through getBottom; checking
        // the second and then the first bottom button makes two real changes, so the tab listener
        // runs even if the first button was already checked, and ends on the summary layout.
        detailsTradeList.setSelection(detailsTradeList.getBottom());
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
    }

    @Override
    public void setBuyFiverList(List<DetailModel.OBJECTBean.BuyFiverListBean> list) {
        // Always exactly five rows in list order; missing levels become dash placeholders at the
        // bottom.
        List<DetailModel.OBJECTBean.BuyFiverListBean> listBeen = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            if (list.size() >= i) {
                listBeen.add(list.get(i - 1));
            } else {
                DetailModel.OBJECTBean.BuyFiverListBean buyFiverListBean = new DetailModel.OBJECTBean.BuyFiverListBean();
                buyFiverListBean.setNum("    - -");
                buyFiverListBean.setPrice("     - -");
                listBeen.add(buyFiverListBean);
            }
        }

        mBuyFiveAdapter = new BuyFiveAdapter(this, listBeen, R.layout.list_item_buyfive_land);
        mBuyFiveAdapter.setOpenPrice(base);
        detailsBuyList.setAdapter(mBuyFiveAdapter);
    }

    @Override
    public void setSellFilverList(List<DetailModel.OBJECTBean.SellFilverListBean> sellFilverList) {
        List<DetailModel.OBJECTBean.SellFilverListBean> listBeen = new ArrayList<>();
        // Builds five rows in reverse order, so the fifth level is on top and the first level is
        // nearest the buy list; e.g. 3 levels give two placeholders, then levels 3, 2 and 1.
        for (int i = 5; i >= 1; i--) {
            if (sellFilverList.size() >= i) {
                listBeen.add(sellFilverList.get(i - 1));
            } else {
                DetailModel.OBJECTBean.SellFilverListBean sellFilverListBean = new DetailModel.OBJECTBean.SellFilverListBean();
                sellFilverListBean.setNum("    - -");
                sellFilverListBean.setPrice("     - -");
                listBeen.add(sellFilverListBean);
            }
        }

        mSellFiveAdapter = new SellFiveAdapter(this, listBeen, R.layout.list_item_sellfive_land);
        mSellFiveAdapter.setOpenPrice(base);
        detailsSellList.setAdapter(mSellFiveAdapter);

        // Row 0 is the top row after the reversal, never the first sell level unless only one row
        // exists.
        mBuyHightPrice = listBeen.get(0).getPrice();
    }

    @Override
    public void setComment(List<CommentModel.LISTBean> list) {
    }

    /**
     * The parameter mList hides the K-line field of the same name, so inside this method mList is
     * the minute list.
     */
    @Override
    public void setMiniterPriceList(List<DetailModel.OBJECTBean.MinitePriceListBean> mList) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        SparseArray<String> xLabels = new SparseArray<>();
        // Fixed time labels at x indexes 0, 61, 121, 181 and 241 span the 242 minute slots; the
        // slots at 61 and 181 get empty text.
        xLabels.put(0, "09:30");
        xLabels.put(61, "");
        xLabels.put(121, "11:30/13:00");
        xLabels.put(181, "");
        xLabels.put(241, "15:00");
        x.setXLabels(xLabels);
        xAxisBar.setXLabels(xLabels);

        for (int i = 0; i < mList.size(); i++) {
            // Only the first 242 points are plotted; any extra points are skipped but stay in the
            // list given to the markers.
            if (i < 242) {
                // The ratio is stored on each bean as well, where the markers given this list can
                // reach it.
                mList.get(i).setRadio((Float.parseFloat(mList.get(i).getPrice()) - base) / base);
                xVals.add(mList.get(i).getTime());
                // Example: base 10 and price "10.25" give (10.25 - 10) / 10 = 0.025, rounded
                // half-up to 4 places, at x index i.
                yVals.add(new Entry(new BigDecimal((Float.parseFloat(mList.get(i).getPrice()) - base) / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue(), i));
                // An empty value, or one that rounds to "0" with no decimals, becomes a zero bar,
                // so every minute still has a bar at its index.
                if (!"".equals(mList.get(i).getBuyAndSell()) && !"0".equals(Number(Float.parseFloat(mList.get(i).getBuyAndSell())))) {
                    yVals2.add(new BarEntry(Float.parseFloat(mList.get(i).getBuyAndSell()), i));
                } else {
                    yVals2.add(new BarEntry(0f, i));
                }
            }
        }
        // The markers receive the minute list, not the K-line list.
        MyLeftMarkerView markerViewLeft = new MyLeftMarkerView(this, R.layout.custom_marker_view, true);
        MyRightMarkerView markerViewRight = new MyRightMarkerView(this, R.layout.custom_marker_view, true);
        MyXMarkerView markerViewX = new MyXMarkerView(this, R.layout.custom_marker_view);
        detailChart.setMarker(markerViewLeft, markerViewRight, markerViewX, mList);
        barChart.setMarker(markerViewX, mList);

        BarDataSet set2 = new BarDataSet(yVals2, "成交量");
        // Two bar colors are given to the data set, the same pair used for the K-line money bars.
        set2.setBarSpacePercent(10f);
        set2.setHighLightColor(Color.rgb(0, 0, 0));
        set2.setDrawValues(false);
        set2.setHighlightEnabled(true);
        List<Integer> colors1 = new ArrayList<>();
        colors1.add(Color.rgb(212, 45, 65));
        colors1.add(Color.rgb(4, 193, 146));
        set2.setColors(colors1);

        LineDataSet set1 = new LineDataSet(yVals, "DataSet Line");
        set1.setCubicIntensity(0f);
        set1.setDrawFilled(false);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setHighlightLineWidth(0.3f);
        set1.setHighLightColor(Color.rgb(0, 0, 0));
        set1.enableDashedHighlightLine(10f, 2f, 0f);
        set1.setColor(Color.rgb(0, 0, 0));
        set1.setDrawFilled(false);
        // The line is tied to the right ratio axis, whose range setBaseInformatioin sets around
        // zero.
        set1.setAxisDependency(y2.getAxisDependency());
        // A fixed array of 242 x slots makes the x range the full session, so a partial day's line
        // stops short rather than stretching across.
        LineData data = new LineData(new String[242], set1);
        data.setDrawValues(false);
        detailChart.setData(data);

        BarData data2 = new BarData(new String[242], set2);
        barChart.setData(data2);
        // Offsets are matched after setData, when both charts have computed their viewport offsets
        // from the new data.
        setOffset();

        detailChart.invalidate();
        barChart.invalidate();
    }

    @Override
    public void setBaseInformatioin(DetailModel.OBJECTBean.BaseInformationBean baseInfo) {
        // A missing bean or open price is replaced by zero prices with flag 10; with base 0 the
        // flag-10 branch below then zeroes every axis mark.
        if (baseInfo == null || baseInfo.getOpenPrice() == null) {
            baseInfo = new DetailModel.OBJECTBean.BaseInformationBean();
            baseInfo.setOpenPrice("0.00");
            baseInfo.setPrice("0.00");
            baseInfo.setLowestPrice("0.00");
            baseInfo.setAveragePrice("0.00");
            baseInfo.setHigestPrice("0.00");
            baseInfo.setAddPrice("0.00");
            baseInfo.setChangeMoney("0.00");
            baseInfo.setChangPoint("0.00");
            baseInfo.setUplowFlag(10.0f);
        }

        // Base is the close price when it is present and non-zero; e.g. close "10.00" and price
        // "10.50" give base 10 and ratio 5.0.
        if (!StringUtils.isEmpty(baseInfo.getClosePrice()) && Float.parseFloat(baseInfo.getClosePrice()) != 0.0f) {
            base = Float.parseFloat(baseInfo.getClosePrice());
            ratio = (Float.parseFloat(baseInfo.getPrice()) - base) * 100 / base;
        } else {
            // When close and open are both empty, base and ratio keep the values from the previous
            // call.
            if (!StringUtils.isEmpty(baseInfo.getOpenPrice())) {
                if (Float.parseFloat(baseInfo.getOpenPrice()) != 0.0f) {
                    base = Float.parseFloat(baseInfo.getOpenPrice());
                } else {
                    // An open of zero falls back to the current price, so ratio comes out 0, or
                    // NaN when the price is also zero.
                    base = Float.parseFloat(baseInfo.getPrice());
                }
                ratio = (Float.parseFloat(baseInfo.getPrice()) - base) * 100 / base;
            }
        }

        // Missing price fields count as 0 for the color comparisons below.
        float price, lowestPrice, higestPrice, openPirce;
        if (!StringUtils.isEmpty(baseInfo.getPrice())) {
            price = Float.parseFloat(baseInfo.getPrice());
        } else {
            price = 0.0f;
        }

        if (!StringUtils.isEmpty(baseInfo.getLowestPrice())) {
            lowestPrice = Float.parseFloat(baseInfo.getLowestPrice());
        } else {
            lowestPrice = 0.0f;
        }

        if (!StringUtils.isEmpty(baseInfo.getHigestPrice())) {
            higestPrice = Float.parseFloat(baseInfo.getHigestPrice());
        } else {
            higestPrice = 0.0f;
        }

        if (!StringUtils.isEmpty(baseInfo.getOpenPrice())) {
            openPirce = Float.parseFloat(baseInfo.getOpenPrice());
        } else {
            openPirce = 0.0f;
        }

        // Below base: down arrow and green; above base: up arrow and red. The arrow sits on the
        // right side of the price text.
        if (price < base) {
            Drawable drawable = getResources().getDrawable(R.mipmap.down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (price == base) {
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.normal_text));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.red_text));
        }

        // Open, high and low are each colored against base with the same above, below and equal
        // rule.
        if (openPirce < base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (openPirce > base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }

        if (higestPrice < base) {
            tvHeightPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (higestPrice > base) {
            tvHeightPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvHeightPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }

        if (lowestPrice < base) {
            tvLowPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (lowestPrice > base) {
            tvLowPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvLowPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }

        // Any status other than "0", null included, shows the price text.
        if (!"0".equals(mStats)) {
            tvTopNewPrice.setText(baseInfo.getPrice());
        } else {
            tvTopNewPrice.setText("申购中");
        }
        tvTopUpnumPrice.setText(baseInfo.getAddPrice());
        // A positive ratio gets a leading "+"; e.g. 5.0 shows "+5.00%", and a negative one keeps
        // its own minus sign.
        if (ratio > 0) {
            tvTopUpradioPrice.setText("+" + Number2(ratio) + "%");
        } else {
            tvTopUpradioPrice.setText(Number2(ratio) + "%");
        }

        tvTodayPrice.setText(baseInfo.getOpenPrice());
        tvHeightPrice.setText(baseInfo.getHigestPrice());
        tvLowPrice.setText(baseInfo.getLowestPrice());
        tvChangeNum.setText(baseInfo.getChangPoint());

        // Sets the volume axis max label with a fixed unit text.
        axisLeftBar.setShowOnlyMinMax(true);
        axisLeftBar.setShowMaxAndUnit("成交量");

        y.setYOffset(5f);
        y.setXOffset(2f);
        y2.setYOffset(5f);
        y2.setXOffset(2f);

        // Flag 100: the ratio axis spans -1 to 1 with a dashed line at 0, and the price marks sit
        // at 0, base ± 50% and twice base.
        if (baseInfo.getUplowFlag() == 100) {
            LimitLine limitLineLeft = new LimitLine(0.0f);
            limitLineLeft.setLineWidth(0.5f);
            limitLineLeft.setLineColor(getResources().getColor(R.color.minute_yellow));
            limitLineLeft.enableDashedLine(10, 10, 0);
            y2.addLimitLine(limitLineLeft);

            y.setBaseValue(base);
            y2.setBaseValue(0.0f);
            y2.setAxisMaxValue(1);
            y2.setAxisMinValue(-1);
            y.setLowprice(0f);
            y.setMiddlePrice(base + base * 0.5f);
            y.setMiddlePrice1(base - base * 0.5f);
            y.setTenPrice(base + base * 1f);
            y2.setLowprice(1f);
            y2.setMiddlePrice(0.5f);
            y2.setMiddlePrice1(0.5f);
            y2.setTenPrice(1f);
        } else if (baseInfo.getUplowFlag() == 10) {
            // With base 0 or below, every base value, range end and mark is zeroed, and no zero
            // line is added.
            if (base > 0.0) {
                LimitLine limitLineLeft = new LimitLine(0.0f);
                limitLineLeft.setLineWidth(0.5f);
                limitLineLeft.setLineColor(getResources().getColor(R.color.minute_yellow));
                limitLineLeft.enableDashedLine(10, 10, 0);
                y2.addLimitLine(limitLineLeft);

                // 10%涨跌幅对应的价格差
                float valueNum1 = new BigDecimal(base * 0.1f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                // The larger of a direct 2-place rounding and a 3-then-2-place rounding is kept,
                // so a float product just under a half-cent still rounds up; e.g. base 10 gives
                // valueNum 1.00 and, below, valueNum2 0.50.
                float valueNum = new BigDecimal(new BigDecimal(base * 0.1f).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                if (valueNum1 > valueNum) {
                    valueNum = valueNum1;
                }

                // 5%涨跌幅对应的价格差
                float valueNum3 = new BigDecimal(base * 0.05f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                float valueNum2 = new BigDecimal(new BigDecimal(base * 0.05f).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                if (valueNum3 > valueNum2) {
                    valueNum2 = valueNum3;
                }

                y.setBaseValue(base);
                y2.setBaseValue(0.0f);

                float tenRadio;
                // The cent differences become 4-place ratios by the same two-way rounding; e.g.
                // base 10 gives tenRadio 1.00 / 10 = 0.1 and fiveRadio 0.05.
                float valueRadio1 = new BigDecimal(valueNum / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                float valueRadio2 = new BigDecimal(new BigDecimal(valueNum / base).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                if (valueRadio1 > valueRadio2) {
                    tenRadio = valueRadio1;
                } else {
                    tenRadio = valueRadio2;
                }

                float fiveRadio;
                float valueRadio3 = new BigDecimal(valueNum2 / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                float valueRadio4 = new BigDecimal(new BigDecimal(valueNum2 / base).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                if (valueRadio3 > valueRadio4) {
                    fiveRadio = valueRadio3;
                } else {
                    fiveRadio = valueRadio4;
                }

                // The ratio axis becomes symmetric around zero; e.g. base 10 gives -0.1 to 0.1.
                y2.setAxisMaxValue(tenRadio);
                y2.setAxisMinValue(-tenRadio);

                // Example for base 10: low mark 9.00, middle marks 10.50 and 9.50, top mark 11.00;
                // the right axis gets 0.1 and 0.05 for the same marks.
                y.setLowprice(base - valueNum);
                y.setMiddlePrice(base + valueNum2);
                y.setMiddlePrice1(base - valueNum2);
                y.setTenPrice(valueNum + base);
                y2.setLowprice(tenRadio);
                y2.setMiddlePrice(fiveRadio);
                y2.setMiddlePrice1(fiveRadio);
                y2.setTenPrice(tenRadio);
            } else {
                y.setBaseValue(0.0f);
                y2.setBaseValue(0.0f);
                y2.setAxisMaxValue(0);
                y2.setAxisMinValue(0);

                y.setLowprice(0);
                y.setMiddlePrice(0);
                y.setMiddlePrice1(0);
                y.setTenPrice(0);
                y2.setLowprice(0);
                y2.setMiddlePrice(0);
                y2.setMiddlePrice1(0);
                y2.setTenPrice(0);
            }
        } else {
            // Any other flag value is a percent of base; e.g. flag 20 and base 10 give a ratio
            // range of ±0.2, a low of 8, middles of 11 and 9, and a top of 12.
            LimitLine limitLineLeft = new LimitLine(0.0f);
            limitLineLeft.setLineWidth(0.5f);
            limitLineLeft.setLineColor(getResources().getColor(R.color.minute_yellow));
            limitLineLeft.enableDashedLine(10, 10, 0);
            y2.addLimitLine(limitLineLeft);

            y.setBaseValue(base);
            y2.setBaseValue(0.0f);
            y2.setAxisMaxValue(baseInfo.getUplowFlag() / 100);
            y2.setAxisMinValue(-baseInfo.getUplowFlag() / 100);
            y.setLowprice(base - base * baseInfo.getUplowFlag() / 100);
            y.setMiddlePrice(base + base * baseInfo.getUplowFlag() / 200);
            y.setMiddlePrice1(base - base * baseInfo.getUplowFlag() / 200);
            y.setTenPrice(base + base * baseInfo.getUplowFlag() / 100);
            y2.setLowprice(baseInfo.getUplowFlag() / 100);
            y2.setMiddlePrice(baseInfo.getUplowFlag() / 200);
            y2.setMiddlePrice1(baseInfo.getUplowFlag() / 200);
            y2.setTenPrice(baseInfo.getUplowFlag() / 100);
        }

    }

    @Override
    public void setInvestorsBean(DetailModel.OBJECTBean.InvestorsBean bean) {
        // A null bean becomes an empty one, so mStats keeps its earlier value unless a status is
        // present.
        if (bean == null) {
            bean = new DetailModel.OBJECTBean.InvestorsBean();
        }

        if (bean.getInvestorsStatus() != null) {
            mStats = bean.getInvestorsStatus();
        }
    }

    /**
     * Daily K-line rows, read by index by both pop-up panels and by the selection listeners;
     * setKlineData replaces the whole list.
     */
    List<DetailModel.OBJECTBean.TInvestHisListBean> mList = new ArrayList<>();

    @Override
    public void setKlineData(List<DetailModel.OBJECTBean.TInvestHisListBean> list) {
        // The field now refers to the caller's list, and the markers get the same list.
        mList = list;
        MyMarkerView markerViewLeft = new MyMarkerView(this, R.layout.custom_marker_view, true);
        KXMarkerView markerViewX = new KXMarkerView(this, R.layout.custom_marker_view);
        detailKchart.setMarker(markerViewLeft, markerViewX, true, list);
        detailKbar.setMarker(markerViewX, list);

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<CandleEntry> kVals = new ArrayList<>();
        ArrayList<BarEntry> barVals = new ArrayList<>();

        // Three cases: more than 20 days plots every day; 1 to 20 days is padded to 20 slots; no
        // days gives a single label with today's date and no entries.
        int yVals = list.size();
        if (yVals > 0) {
            if (yVals > 20) {
                for (int i = 0; i < yVals; i++) {
                    xVals.add(list.get(i).getInvestorsDate());
                    kVals.add(new CandleEntry(i, Float.parseFloat(list.get(i).getInvestorsHighestPrice()),
                            Float.parseFloat(list.get(i).getInvestorsLowestPrice()),
                            Float.parseFloat(list.get(i).getInvestorsOpenPrice()),
                            Float.parseFloat(list.get(i).getInvestorsTodayClosePrice()),
                            Float.parseFloat(list.get(i).getInvestorsClosePrice())));
                    if (!"".equals(list.get(i).getInvestorsAllMoney())) {
                        // The money text loses its last two characters for the bar height, and its
                        // last character goes into the entry's data; e.g. "12.3xY" gives height
                        // 12.3 and data "Y".
                        barVals.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllMoney().substring(0, list.get(i).getInvestorsAllMoney().length() - 2).toString()), i,
                                list.get(i).getInvestorsAllMoney().substring(list.get(i).getInvestorsAllMoney().length() - 1, list.get(i).getInvestorsAllMoney().length()).toString()));
                    } else {
                        barVals.add(new BarEntry(0f, i));
                    }
                }
            } else {
                // Padding slots repeat the last real date as their label and get zero bars but no
                // candles, so fewer than 20 days keep their width.
                for (int i = 0; i < 20; i++) {
                    if (i < yVals) {
                        xVals.add(list.get(i).getInvestorsDate());
                        kVals.add(new CandleEntry(i, Float.parseFloat(list.get(i).getInvestorsHighestPrice()),
                                Float.parseFloat(list.get(i).getInvestorsLowestPrice()),
                                Float.parseFloat(list.get(i).getInvestorsOpenPrice()),
                                Float.parseFloat(list.get(i).getInvestorsTodayClosePrice()),
                                Float.parseFloat(list.get(i).getInvestorsClosePrice())));
                        if (!"".equals(list.get(i).getInvestorsAllMoney())) {
                            barVals.add(new BarEntry(Float.parseFloat(list.get(i).getInvestorsAllMoney().substring(0, list.get(i).getInvestorsAllMoney().length() - 2).toString()), i,
                                    list.get(i).getInvestorsAllMoney().substring(list.get(i).getInvestorsAllMoney().length() - 1, list.get(i).getInvestorsAllMoney().length()).toString()));
                        } else {
                            barVals.add(new BarEntry(0f, i));
                        }
                    } else {
                        xVals.add(list.get(yVals - 1).getInvestorsDate());
                        barVals.add(new BarEntry(0f, i));
                    }
                }
            }
        } else {
            xVals.add(DateUtils.dateFormat(new Date(), "yyyy-MM-dd"));
        }

        BarDataSet set2 = new BarDataSet(barVals, "成交额");
        set2.setBarSpacePercent(10f);
        set2.setHighLightColor(Color.rgb(0, 0, 0));
        set2.setDrawValues(false);
        set2.setHighlightEnabled(true);

        List<Integer> colors1 = new ArrayList<>();
        colors1.add(Color.rgb(212, 45, 65));
        colors1.add(Color.rgb(4, 193, 146));
        set2.setColors(colors1);

        // Both K-line charts share the same x labels, so their indexes line up for the paired
        // highlights.
        BarData data2 = new BarData(xVals, set2);
        detailKbar.setData(data2);

        CandleDataSet set1 = new CandleDataSet(kVals, "KLine");
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(Color.rgb(0, 0, 0));
        set1.enableDashedHighlightLine(10f, 3f, 0f);
        set1.setHighlightLineWidth(0.3f);
        set1.setDrawValues(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setShadowWidth(0.7f);
        set1.setShadowColorSameAsCandle(true);
        // Falling candles use the second bar color and rising ones the first; neutral candles are
        // gray.
        set1.setDecreasingColor(Color.rgb(4, 193, 146));
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(Color.rgb(212, 45, 65));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(Color.rgb(204, 204, 204));

        CandleData data = new CandleData(xVals, set1);
        detailKchart.setData(data);
        // Scrolls both charts to the latest day; an empty list gives -1.
        detailKchart.moveViewToX(mList.size() - 1);
        detailKbar.moveViewToX(mList.size() - 1);
        llKline.performClick();
        // Over 80 days the charts start zoomed in two times on X, with a maximum zoom that grows
        // with the slot count (see culcMaxscale).
        if (list.size() > 80) {
            ViewPortHandler VP1 = detailKchart.getViewPortHandler();
            VP1.setMaximumScaleX(culcMaxscale(xVals.size()));
            VP1.getMatrixTouch().postScale(2f, 1f);

            ViewPortHandler VP2 = detailKbar.getViewPortHandler();
            VP2.setMaximumScaleX(culcMaxscale(xVals.size()));
            VP2.getMatrixTouch().postScale(2f, 1f);
        }

        // Called after setData so both charts' offsets reflect the new data before they are
        // matched.
        setKOffset();
        detailKchart.invalidate();
        detailKbar.invalidate();
    }

    /**
     * Appends one minute point at index num to data set 0 of each minute chart, so
     * setMiniterPriceList must have set data first.
     */
    public void updateDetailChart(int num, DetailModel.OBJECTBean.MinitePriceListBean bean) {
        LineData data1 = detailChart.getData();
        BarData data2 = barChart.getData();

        // Same rounded ratio as setMiniterPriceList, e.g. base 10 and price "9.80" give -0.02.
        data1.addEntry(new Entry(new BigDecimal((Float.parseFloat(bean.getPrice()) - base) / base).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue(), num), 0);
        // Unlike the initial load, the bar value is parsed with no check for empty text.
        data2.addEntry(new BarEntry(Float.parseFloat(bean.getBuyAndSell()), num), 0);

        detailChart.notifyDataSetChanged();
        barChart.notifyDataSetChanged();

        detailChart.invalidate();
        barChart.invalidate();
    }

    /**
     * 更新K线图内容
     */
    public void updateKchart(int num, DetailModel.OBJECTBean.TInvestHisListBean bean) {
        // Appends one day at index num to both K-line charts, parsing the money text the same way
        // setKlineData does; setKlineData must have run first.
        CandleData data1 = detailKchart.getData();
        BarData data2 = detailKbar.getData();
        data1.addEntry(new CandleEntry(num, Float.parseFloat(bean.getInvestorsHighestPrice()),
                Float.parseFloat(bean.getInvestorsLowestPrice()),
                Float.parseFloat(bean.getInvestorsOpenPrice()),
                Float.parseFloat(bean.getInvestorsTodayClosePrice()),
                Float.parseFloat(bean.getInvestorsClosePrice())), 0);
        data2.addEntry(new BarEntry(Float.parseFloat(bean.getInvestorsAllMoney().substring(0, bean.getInvestorsAllMoney().length() - 2).toString()), num,
                bean.getInvestorsAllMoney().substring(bean.getInvestorsAllMoney().length() - 1, bean.getInvestorsAllMoney().length()).toString()), 0);
        detailKchart.notifyDataSetChanged();
        detailKbar.notifyDataSetChanged();
        detailKchart.invalidate();
        detailKbar.invalidate();
    }

    /**
     * Maximum X zoom from the slot count; e.g. 254 slots give 254 / 127 × 5 = 10.
     */
    private float culcMaxscale(float x) {
        return x / 127f * 5f;
    }

    /**
     * Formats to two decimals, with "0.00" returned when the formatted text is "NaN"; e.g. 2.345
     * gives "2.35" under the format's default half-even rounding, and 2.5 gives "2.50".
     */
    public String Number2(double total) {
        DecimalFormat format = new DecimalFormat("0.00");
        if ("NaN".equals(format.format(total))) {
            return "0.00";
        } else {
            return format.format(total);
        }
    }

    /**
     * Formats with no decimals, with "0" returned when the formatted text is "NaN"; e.g. 1234.6
     * gives "1235".
     */
    public String Number(float total) {
        DecimalFormat format = new DecimalFormat("#0");
        if ("NaN".equals(format.format(total))) {
            return "0";
        } else {
            return format.format(total);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the gate here makes any refresh message that arrives while paused do nothing.
        isRun = false;
        // Session end for the analytics agent, paired with its onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRun = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Lines up the plot edges of the minute line and its bar chart. Example: line left 40 px and
     * bar left 60 px give the line an extra 20 px (as dp) and bar left 60; if the bar's left is
     * the smaller one, the bar is set to the line's 40.
     */
    private void setOffset() {
        float offsetLeft1 = detailChart.getViewPortHandler().offsetLeft();
        float offsetLeft2 = barChart.getViewPortHandler().offsetLeft();

        float offsetRight1 = detailChart.getViewPortHandler().offsetRight();
        float offsetRight2 = barChart.getViewPortHandler().offsetRight();

        float offsetbottom = barChart.getViewPortHandler().offsetBottom();

        if (!(offsetLeft2 < offsetLeft1)) {
            detailChart.setExtraLeftOffset(Utils.convertPixelsToDp(offsetLeft2 - offsetLeft1));
            offsetLeft1 = offsetLeft2;
        }

        // When the bar's right offset is not smaller, the line gets the bar's whole right offset
        // as extra space, and the bar keeps its own.
        if (!(offsetRight2 < offsetRight1)) {
            detailChart.setExtraRightOffset(Utils.convertPixelsToDp(offsetRight2));
            offsetRight1 = offsetRight2;
        }
        // The bar chart gets explicit offsets: the matched left and right, 5 px on top and its own
        // computed bottom.
        barChart.setViewPortOffsets(offsetLeft1, 5f, offsetRight1, offsetbottom);
    }

    /**
     * Same edge matching as setOffset, applied to the candle chart and its money bar chart.
     */
    private void setKOffset() {
        float offsetLeft1 = detailKchart.getViewPortHandler().offsetLeft();
        float offsetLeft2 = detailKbar.getViewPortHandler().offsetLeft();

        float offsetRight1 = detailKchart.getViewPortHandler().offsetRight();
        float offsetRight2 = detailKbar.getViewPortHandler().offsetRight();

        float offsetbottom = detailKbar.getViewPortHandler().offsetBottom();

        if (!(offsetLeft2 < offsetLeft1)) {
            detailKchart.setExtraLeftOffset(Utils.convertPixelsToDp(offsetLeft2 - offsetLeft1));
            offsetLeft1 = offsetLeft2;
        }

        if (!(offsetRight2 < offsetRight1)) {
            detailKchart.setExtraRightOffset(Utils.convertPixelsToDp(offsetRight2));
            offsetRight1 = offsetRight2;
        }
        detailKbar.setViewPortOffsets(offsetLeft1, 5f, offsetRight1, offsetbottom);
    }

    @OnClick(R.id.close_img)
    public void onClick() {
        // The close button ends the activity directly, just as a turn back to portrait does.
        finish();
    }
}
