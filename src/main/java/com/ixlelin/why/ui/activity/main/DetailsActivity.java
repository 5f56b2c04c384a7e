/*
 * Drives the detail screen for one traded house product and its order panel. The screen shows the
 * quote header, a minute line with turnover bars, a daily K-line with amount and volume bars,
 * five-level buy and sell books, recent trades, the description and banner, and comments.
 * DetailsPresenter fetches the data and calls back the DetailsView setters; the static handler
 * replays those setters on chat-room pushes and reschedules a quote refresh every 65 seconds.
 * setBaseInformatioin sets the shared base price, which the chart ratios and list adapters read
 * later, so it runs first in the push handler. The order flow runs relative_buy or relative_sell,
 * then prebuy_confim (checkData, and queryPruse for buys), then buy_confim. mPresell == 2 switches
 * the whole screen into fixed-price subscription mode.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mapapi.BMapManager;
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
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.ApiCallback;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.onekeyshare.OnekeyShare;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.money.RechargeActivity;
import com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.ranking.RankActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.activity.House.HouseDealAndTrendsActivity;
import com.ixlelin.why.ui.adapter.BuyFiveAdapter;
import com.ixlelin.why.ui.adapter.DetailsCommentListAdapter;
import com.ixlelin.why.ui.adapter.SellAndBuyTimeAdapter;
import com.ixlelin.why.ui.adapter.SellFiveAdapter;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.ui.model.DetailRoomMessageModel;
import com.ixlelin.why.ui.model.HouseInformationModel;
import com.ixlelin.why.ui.model.MoneyManagerModel;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.ui.presenter.activity.DetailsPresenter;
import com.ixlelin.why.ui.view.activity.DetailsView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.DefaultRefreshListener;
import com.ixlelin.why.widget.GlideImageLoader;
import com.ixlelin.why.widget.ListViewForScrollView;
import com.ixlelin.why.widget.PullToRefreshLayout;
import com.ixlelin.why.widget.PullableScrollView;
import com.ixlelin.why.widget.WaveView;
import com.ixlelin.why.widget.banner.Banner;
import com.ixlelin.why.widget.banner.Transformer;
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
import com.ixlelin.why.widget.dialogviewpager.StepDialog;
import com.ixlelin.why.widget.dialogviewpager.ZoomOutPageTransformer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements DetailsView so the presenter created by createPresenter can push data into the
 * setters below; most state lives in fields declared next to the code that uses them, and initData
 * reads the launch extras that every other method depends on.
 */
public class DetailsActivity extends BaseActivity implements DetailsView {

    /**
     * Pull-to-refresh container around the whole page; the touch listeners on the trade list and
     * K-line charts turn its pull-down off while a finger is on them, so vertical drags inside
     * those views don't start a refresh.
     */
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    /**
     * Five buy levels, filled by setBuyFiverList, which pads the list to exactly five rows.
     */
    @Bind(R.id.details_buy_list)
    ListViewForScrollView detailsBuyList;
    /**
     * Five sell levels, filled by setSellFilverList in reversed order so the deepest level is on
     * top.
     */
    @Bind(R.id.details_sell_list)
    ListViewForScrollView detailsSellList;
    /**
     * Comment list, fed through detailsCommentListAdapter, which is created in initData before any
     * setComment call can arrive.
     */
    @Bind(R.id.comment_list)
    ListViewForScrollView comment_list;

    /**
     * Recent trades list; setByAndSellList pads it to eleven rows when the server sends fewer than
     * twelve.
     */
    @Bind(R.id.details_trade_list)
    ListView detailsTradeList;
    //顶部右
    @Bind(R.id.tv_top_new_price)
    TextView tvTopNewPrice;
    @Bind(R.id.tv_top_upnum_price)
    TextView tvTopUpnumPrice;
    @Bind(R.id.tv_top_upradio_price)
    TextView tvTopUpradioPrice;
    //顶部右下
    @Bind(R.id.tv_height_price)
    TextView tvHeightPrice;
    @Bind(R.id.tv_low_price)
    TextView tvLowPrice;
    @Bind(R.id.tv_today_price)
    TextView tvTodayPrice;
    @Bind(R.id.tv_change_num)
    TextView tvChangeNum;
    @Bind(R.id.tv_change_price)
    TextView tvChangePrice;
    @Bind(R.id.tv_trade_num)
    TextView tvTradeNum;

    /**
     * Gets its text from setInvestorsBean (price per meter) but its colour from
     * setBaseInformatioin, so the two setters together decide how it looks.
     */
    @Bind(R.id.tv_new_price)
    TextView tvNewPrice;

    /**
     * Minute turnover bars; each bar shares its x index with the point of detailChart at the same
     * minute, which lets highlights be mirrored between the two charts.
     */
    @Bind(R.id.detail_bar)//分时成交额
            MyBarChart barChart;
    /**
     * Minute line plotted as a fraction of change against base on the right axis y2, with 1441 x
     * slots for one day.
     */
    @Bind(R.id.detail_chart)//分时盈亏
            MyLineChartLand detailChart;
    /**
     * K-line amount bars, aligned by index with the candles in detailKchart.
     */
    @Bind(R.id.detail_Kbar)//K线 成交额
            KBarChart detailKbar;
    /**
     * K-line volume bars, aligned by index with the candles in detailKchart.
     */
    @Bind(R.id.detail_Kbar_num)//K线 成交量
    KBarChart detailKbar_num;
    //基准价（昨收价或开盘价）
    private float base = 0;
    /**
     * Percent change of the current price against base, set in setBaseInformatioin; price 21 and
     * base 20 give (21 - 20) * 100 / 20 = 5.0, shown as "+5.00%".
     */
    private double ratio = 0;
    /**
     * Right axis of the minute line; its values are fractions, so its range is set from the
     * up/down limit divided by 100.
     */
    private MyYAxis y2;
    /**
     * Left axis of the minute line; it shows prices, and setBaseInformatioin sets its low and high
     * guide prices around base.
     */
    private MyYAxis y;
    /**
     * Ends up holding the left axis of detailKbar_num, because initKBarCharNum runs after
     * initKBarChar and reassigns it.
     */
    private YAxis KLeftBar;
    /**
     * Left price axis of the candle chart; its formatter recolours tvPopUplowradio whenever a
     * label is drawn.
     */
    private YAxis KLeftChart;
    /**
     * Left axis of the minute bar chart; setBaseInformatioin later adds a unit caption to its top
     * label.
     */
    MyYAxis axisLeftBar;
    /**
     * X axis of the candle chart, configured once in initKChart.
     */
    private XAxis kx;
    /**
     * Like KLeftBar, this ends up holding the volume chart's X axis, because initKBarCharNum runs
     * second.
     */
    private XAxis kbx;
    /**
     * X axis of the minute line; setMiniterPriceList gives it sparse labels keyed by minute index.
     */
    private MyXAxis x;
    /**
     * X axis of the minute bars, given the same label map as x so both charts keep their grid
     * lines aligned.
     */
    MyXAxis xAxisBar;
    /**
     * Daily candles; if a selection lands on an index past mList (a padding slot), the pop-up
     * update is skipped.
     */
    @Bind(R.id.detail_Kchart)
    MyCandleStickChart detailKchart;
    @Bind(R.id.rv_left)//左半屏
    RelativeLayout rvLeft;
    @Bind(R.id.rv_right)
    RelativeLayout rvRight;
    //底部对话框
    @Bind(R.id.detail_buy_linear)
    LinearLayout detailBuyLinear;
    @Bind(R.id.ll_detail_trade)
    LinearLayout llDetailTrade;
    @Bind(R.id.container_more)
    LinearLayout containerMore;

    /**
     * The base class asks for the presenter here; the work is delegated to the protected
     * newDetailsPresenter so the creation step can be overridden.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    /**
     * Runs only for configuration changes the activity handles itself; turning to portrait does
     * nothing, while landscape opens the landscape detail screen with the same name and code on
     * top of this one.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A fresh intent carries only name and code, so the landscape screen reloads
            // everything else on its own.
            Intent intent = new Intent();
            intent.putExtra("name", mName);
            intent.putExtra("code", mStocKCode);
            intent.setClass(this, LandSpaceDetailActivity.class);
            startActivity(intent);
        }
    }

    //Banner
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.fan_name)
    TextView fanName;
    @Bind(R.id.top_group)
    RadioGroup topGroup;
    @Bind(R.id.relative_share)
    RelativeLayout relative_share;
    //底部选择时间按钮
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.details_tv)
    TextView detailsTv;

    private DetailsCommentListAdapter detailsCommentListAdapter;
    /**
     * Setup order matters: adapters and charts are configured before any data can arrive, the
     * launch extras are read before the handler and the refresh loop use mStocKCode, and
     * initEdListener runs last because it reads mPresell to decide whether to watch the price
     * field.
     */
    @Override
    protected void initData() {
        // The adapter exists before the presenter can call setComment, which checks it for null.
        detailsCommentListAdapter = new DetailsCommentListAdapter(this);
        comment_list.setAdapter(detailsCommentListAdapter);
        //允许旋转，横屏时跳转横屏详情页
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        //买入灰色字变白
        buyConfim.setClickable(false);
        buyConfim.setTextColor(getResources().getColor(R.color.white));
        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
        // initRadioListener checks the first top tab at its end, which fires the listener that
        // makes the left half visible.
        initRadioListener();
        initLineChart();
        initBarChart();
        initListener();
        //K线图 初始化
        initKBarChar();
        // Both K-line bar charts are set up before initKlinstener attaches listeners to them and
        // before initKChart.
        initKBarCharNum();
        initKlinstener();
        initKChart();

        // First-visit tips: the preference flips to "1" before the dialog shows, so the three tip
        // images appear once for as long as the stored preference survives.
        if ("0".equals(PrefsUtils.INSTANCE.get("isDetail", "0"))) {
            PrefsUtils.INSTANCE.put("isDetail", "1");
            StepDialog.getInstance()
                    .setImages(new int[]{R.mipmap.tip_01, R.mipmap.tip_02, R.mipmap.tip_03})//设置图片数组
                    .setPageTransformer(new ZoomOutPageTransformer())//设置图片预览动画
                    .show(getFragmentManager());
        }
        // The caller must pass a "name" extra, because mName.contains runs on it with no null
        // check.
        if (getIntent() != null) {
            mStocKCode = getIntent().getStringExtra("code");
            mName = getIntent().getStringExtra("name");
            // "1" here means the screen was opened from a push, which changes how back and the
            // back image leave (see onClick and onKeyDown).
            isPush = getIntent().getStringExtra("jpush");
            // The ranking button gets the current product code when it is clicked, so it reads
            // mStocKCode as set just above.
            findViewById(R.id.detail_rank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DetailsActivity.this, RankActivity.class).putExtra("code", mStocKCode));
                }
            });
            // 2 means subscription at a fixed price; mPresell stays 2 until setInvestorsBean sees
            // status "2" and switches to normal trading.
            mPresell = getIntent().getIntExtra("mPresell", 0);
            investorsFixPrice = getIntent().getStringExtra("investorsFixPrice");
            // Cuts the name at the first ASCII parenthesis, or at the first full-width one if
            // there is no ASCII one, so "Sunny Court(A)" becomes "Sunny Court"; a name with
            // neither is kept whole.
            if (mName.contains("(")) {
                int start = mName.indexOf("(");
                mName = mName.substring(0, start);
            } else if (mName.contains("（")) {
                int start = mName.indexOf("（");
                mName = mName.substring(0, start);
            }
            fanName.setText(mName);
        }

        // Message 1 comes from a paid recharge and reads the new balance. Message 101 carries a
        // chat-room push with DetailRoomMessageModel. Message 102 is the periodic quote refresh.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages run on the thread that created this Handler in initData; any what value
                // other than these three is ignored.
                switch (msg.what) {
                    case 1://充值成功
                        // After a recharge the wallet is fetched again, which recomputes
                        // isRecharge and the shortfall for the current price and quantity.
                        queryPruse();
                        break;
                    case 101://接收到聊天消息
                        // Messages with any other payload type are dropped without effect.
                        if (null != msg.obj && msg.obj instanceof DetailRoomMessageModel) {
                            DetailRoomMessageModel model = (DetailRoomMessageModel) msg.obj;
                            // Only message type 2 with update type "1" carries a full quote; other
                            // pushes to the room leave the screen as it is.
                            if (model.getOBJECT().getMESSAGETYPE() == 2) {
                                if ("1".equals(model.getOBJECT().getUPDATETYPE())) {//更新报价
                                    Gson gs = new Gson();
                                    // The update object is serialised back to JSON with Gson and
                                    // parsed as DetailModel.OBJECTBean, turning whatever generic
                                    // structure the push held into the typed bean the setters
                                    // expect.
                                    DetailModel.OBJECTBean detailModel = gs.fromJson(gs.toJson(model.getOBJECT().getUPDATEOBJECT()), DetailModel.OBJECTBean.class);
                                    // setBaseInformatioin goes first because it sets base, which
                                    // the minute-line ratios and the list adapters built by the
                                    // later calls read.
                                    setBaseInformatioin(detailModel.getBaseInformation());
                                    setMiniterPriceList(detailModel.getMinitePriceList());
                                    setKlineData(detailModel.getTInvestHisList());
                                    setSellFilverList(detailModel.getSellFilverList());
                                    setBuyFiverList(detailModel.getBuyFiverList());
                                    setByAndSellList(detailModel.getBuyAndSellerList());
                                }
                            }
                        }
                        break;
                    case 102://报价刷新
                        // The refresh runs only while a code is known and the static isRun flag is
                        // set; onDestroy clears the flag, which ends the loop.
                        if (!StringUtils.isEmpty(mStocKCode) && isRun) {
                            // Removing pending callbacks first keeps a single runnable queued,
                            // even when message 102 arrives from somewhere other than the
                            // runnable.
                            handler.removeCallbacks(mRunnable);
                            ((DetailsPresenter) mPresenter).sendRefreshRequest(mStocKCode);
                            // Rescheduling here keeps the loop going: each refresh queues the next
                            // one 65,000 ms (65 seconds) later.
                            handler.postDelayed(mRunnable, 65000);
                        }
                        break;
                }
            }
        };
        // Subscription mode hides booking and selling, shows the fixed price as text, and doesn't
        // join the chat room or start the refresh loop.
        if (mPresell == 2) {//认购中
            status_buy.setText(getString(R.string.subscription));//认购
            relative_booking.setVisibility(View.GONE);
            relative_sell.setVisibility(View.GONE);
            text_price.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.GONE);
            ll_up_down.setVisibility(View.GONE);
            // The price watcher isn't installed in this mode, so showPrice is set by hand here for
            // queryPruse and the confirm summary.
            showPrice = investorsFixPrice;
            text_price.setText(investorsFixPrice + getString(R.string.house_per_day));
            price.setText(investorsFixPrice);
        } else {
            // isRun is set before the runnable is first posted, so the first message 102 passes
            // the handler's check.
            isRun = true;
            ((DetailsPresenter) mPresenter).joinChatRoom(mStocKCode);
            // The runnable only posts message 102; the request and the rescheduling stay in the
            // handler, so both paths share one piece of logic.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 102;
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }
            };
            // The first timed refresh comes 65 seconds after opening; onResume has already
            // requested a quote by then.
            handler.postDelayed(mRunnable, 65000);
        }
        // Called after mPresell is known, because the price watcher is installed only outside
        // subscription mode.
        initEdListener();
    }

    /**
     * Links the minute line and minute bar charts so that a selection or gesture on one is
     * reflected on the other.
     */
    private void initListener() {

        // Pull-down is blocked while a finger is on the trade list and allowed again on up or
        // cancel; returning false leaves the list's own scrolling working.
        detailsTradeList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL|| event.getAction() ==MotionEvent.ACTION_UP) {//手指离开屏幕
                    refreshView.setCanPullDown(true);
                } else {
                    refreshView.setCanPullDown(false);
                }
                return false;
            }
        });
        // Both selection handlers build the partner's highlight from the selected x index and data
        // set 0, since each chart holds a single data set.
        detailChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The selection is re-applied explicitly so both charts are highlighted through
                // the same calls.
                detailChart.highlightValues(new Highlight[]{h});
                barChart.highlightValues(new Highlight[]{new Highlight(h.getXIndex(), 0)});
                // The minute line is the newest day's, so its pop-up shows that day, the last of
                // the K-line history mList.
                if (mList != null && !mList.isEmpty()) {
                    updateLeftPop(mList.size() - 1);
                }
            }

            // Clearing both highlight values and touch state on both charts removes the crosshair
            // from both at once.
            @Override
            public void onNothingSelected() {
                barChart.highlightValues(null);
                barChart.highlightTouch(null);
                detailChart.highlightValues(null);
                detailChart.highlightTouch(null);
            }
        });

        // Mirrors the line chart's handler in the other direction, but it updates the right pop-up
        // instead of the left one; nothing is cleared when the bar selection ends.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                barChart.highlightValues(new Highlight[]{h});
                detailChart.highlightValues(new Highlight[]{new Highlight(h.getXIndex(), 0)});
                if (mList != null && !mList.isEmpty()) {
                    updateRightPop(mList.size() - 1);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Each chart gets its own CoupleChartGestureListener, with itself as source and the other
        // chart in the partner array, registered in both directions so either chart can lead.
        detailChart.setOnChartGestureListener(new
                CoupleChartGestureListener(detailChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new
                CoupleChartGestureListener(barChart, new Chart[]{detailChart}));
    }

    /**
     * Sets up pull-to-refresh and both tab groups; at its end it checks the first top tab
     * programmatically so the left pane starts visible.
     */
    private void initRadioListener() {
        //下拉刷新
        refreshView.setOnRefreshListener(new DefaultRefreshListener() {
            // A pull re-requests the full quote with no second argument, and the spinner is closed
            // after a fixed second whether or not the request has finished.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1000);
            }
        });

        // The bottom tabs switch between the minute view (line plus bars) and the K-line
        // container; any other id leaves the visibility as it is.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_mv://分时
                        llMinuteline.setVisibility(View.VISIBLE);
                        llChart.setVisibility(View.VISIBLE);
                        llKline.setVisibility(View.GONE);
                        break;
                    case R.id.radiobutton_kv://日线
                        llMinuteline.setVisibility(View.GONE);
                        llChart.setVisibility(View.GONE);
                        llKline.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        //股票选择
        topGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // INVISIBLE keeps the left pane's space in the layout when the daily K tab is chosen,
            // so the right side doesn't move.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn0://分时
                        rvLeft.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn1://日K线
                        rvLeft.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
        ((RadioButton) topGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * Minute bar chart: horizontal zoom only, labels hidden on the X axis, and a left axis that
     * starts at 0 and shows only its min and max.
     */
    private void initBarChart() {
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(0.5f);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setTouchEnabled(true); // 设置是否可以触摸
        barChart.setDragEnabled(true);// 是否可以拖拽
        barChart.setScaleEnabled(true);// 是否可以缩放
        // Vertical scaling is off so bar heights keep their relation to the fixed-zero axis while
        // the user zooms in time.
        barChart.setScaleYEnabled(false);
        barChart.setNoDataText("");//没有数据
        barChart.getLegend().setEnabled(false);   // 设置比例图标示，就是那个一组y的value的
        barChart.setLogEnabled(false);
        //x轴的设置
        xAxisBar = barChart.getXAxis();
        // X labels are hidden here; the line chart above draws the time labels, and the shared
        // label map keeps the grid lines matched.
        xAxisBar.setDrawLabels(false);
        xAxisBar.setDrawGridLines(true);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setGridColor(getResources().getColor(R.color.minute_grayLine));
        //左边Y轴
        axisLeftBar = barChart.getAxisLeft();
        // Turnover can't be negative, so the axis is pinned at 0.
        axisLeftBar.setAxisMinValue(0f);
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setDrawLabels(true);
        // Only the extreme labels are drawn; setBaseInformatioin later adds the unit caption
        // beside the top label.
        axisLeftBar.setShowOnlyMinMax(true);
        axisLeftBar.setTextSize(7f);
        axisLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));
        axisLeftBar.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // The right axis is kept but drawn empty, so the right offset still exists for setOffset
        // to compare.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        barChart.animateXY(500, 500);
    }

    /**
     * Minute line setup: a left axis in price units and a right axis in fractions of change, both
     * with five forced labels and drawn inside the chart.
     */
    private void initLineChart() {
        detailChart.setDrawBorders(true);
        detailChart.setBorderWidth(0.5f);
        detailChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailChart.setDescription("");
        detailChart.setTouchEnabled(true); // 设置是否可以触摸
        detailChart.setDragEnabled(true);// 是否可以拖拽
        detailChart.setScaleEnabled(true);// 是否可以缩放
        // Unlike the bar chart, vertical zoom is allowed here.
        detailChart.setScaleYEnabled(true);
        detailChart.setNoDataText("");//没有数据时显示的文字
        detailChart.getLegend().setEnabled(false);   // 设置比例图标示，就是那个一组y的value的
        detailChart.setLogEnabled(false);
         /*
         * 获取主轴的引用，并设置其属性
         */
        x = detailChart.getXAxis();
        // The bottom X axis carries the time labels for both minute charts.
        x.setEnabled(true);
        x.setDrawAxisLine(false);
        x.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(true);
        x.setGridColor(getResources().getColor(R.color.minute_grayLine));
        x.setTextColor(getResources().getColor(R.color.details_xy_text));
        x.setTextSize(8f);
        /*
         * 获取左侧y轴的引用，并设置其属性
         */
        y = detailChart.getAxisLeft();
        // With force set to true there are always exactly five evenly spaced labels, so the middle
        // label lands on the midpoint of the axis range.
        y.setLabelCount(5, true);
        y.setDrawLabels(true);
        y.setDrawAxisLine(true);
        y.setEnabled(true);
        y.setDrawGridLines(true);
        y.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        y.setGridColor(getResources().getColor(R.color.minute_grayLine));
        y.setTextSize(7f);
        y.setTextColor(getResources().getColor(R.color.details_xy_text));
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setDrawZeroLine(false);
        y.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // The left axis shows the stored prices as they are, so 21 gives "21.00".
                return Number2(value);
            }
        });
        /*
         * 获取右侧y轴的引用，并设置其属性
         */
        y2 = detailChart.getAxisRight();
        // The line data set depends on this axis (see setMiniterPriceList), so the plotted values
        // are fractions of change.
        y2.setEnabled(true);
        y2.setLabelCount(5, true);
        y2.setDrawLabels(true);
        // Labels are fractions turned into percents: 0.05 gives Number2(5.0) + "%" = "5.00%".
        y2.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Each formatted label also recolours the top percent text by its sign against 0,
                // so the colour follows the label being drawn.
                changeColor(value, 0, tvTopUpradioPrice);
                return Number2(value * 100) + "%";
            }
        });

        // Not starting at zero lets the axis span negative fractions down to minus the limit.
        y2.setStartAtZero(false);
        y2.setDrawGridLines(false);
        y2.setDrawAxisLine(false);
        y2.setTextSize(7f);
        y2.setTextColor(getResources().getColor(R.color.details_xy_text));
        y2.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        detailChart.animateXY(500, 500);
    }

    /**
     * Colours a value against a reference: above it red_text, below it green, equal white; 21
     * against 20 gives red_text.
     */
    private void changeColor(float current, float baseValue, TextView textView) {
        if (current > baseValue) {
            textView.setTextColor(getResources().getColor(R.color.red_text));
        } else if (current < baseValue) {
            textView.setTextColor(getResources().getColor(R.color.green));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Couples the candle chart with both K-line bar charts and keeps pull-to-refresh from firing
     * while a finger is on any of them.
     */
    private void initKlinstener() {
        // Selecting an amount bar highlights the candle at the same index and shows that day in
        // the right pop-up.
        detailKbar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                detailKchart.highlightValues(new Highlight[]{new Highlight(h.getXIndex(), 0)});
                // The bars are padded to 30 slots even when mList is shorter, so a selected index
                // can fall past the history; with 12 days, indices 12 to 29 are padding and the
                // pop-up is left alone.
                if (mList != null && h.getXIndex() < mList.size()) {
                    updateRightPop(h.getXIndex());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Same as the amount bars, for the volume bars.
        detailKbar_num.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                detailKchart.highlightValues(new Highlight[]{new Highlight(h.getXIndex(), 0)});
                if (mList != null && h.getXIndex() < mList.size()) {
                    updateRightPop(h.getXIndex());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Selecting a candle highlights both bar charts at that index; clearing it resets the
        // candle and amount charts.
        detailKchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Highlight(h.getXIndex(), 0) targets data set 0, the only set each K-line bar
                // chart holds.
                detailKbar.highlightValues(new Highlight[]{new Highlight(h.getXIndex(), 0)});
                detailKbar_num.highlightValues(new Highlight[]{new Highlight(h.getXIndex(), 0)});
                if (mList != null && h.getXIndex() < mList.size()) {
                    updateRightPop(h.getXIndex());//改变数据
                }
            }

            @Override
            public void onNothingSelected() {
                detailKbar.highlightValues(null);
                detailKbar.highlightTouch(null);
                detailKchart.highlightValues(null);
                detailKchart.highlightTouch(null);
            }
        });
        // While the order panel is open (isClick_details), pull-down stays blocked even after the
        // finger lifts.
        detailKchart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isClick_details && (event.getAction() == MotionEvent.ACTION_CANCEL|| event.getAction() ==MotionEvent.ACTION_UP)) {//手指离开屏幕
                    refreshView.setCanPullDown(true);
                } else {
                    refreshView.setCanPullDown(false);
                }
                return false;
            }
        });
        detailKbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isClick_details && (event.getAction() == MotionEvent.ACTION_CANCEL|| event.getAction() ==MotionEvent.ACTION_UP)) {//手指离开屏幕
                    refreshView.setCanPullDown(true);
                } else {
                    refreshView.setCanPullDown(false);
                }
                return false;
            }
        });
        detailKbar_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isClick_details && (event.getAction() == MotionEvent.ACTION_CANCEL|| event.getAction() ==MotionEvent.ACTION_UP)) {//手指离开屏幕
                    refreshView.setCanPullDown(true);
                } else {
                    refreshView.setCanPullDown(false);
                }
                return false;
            }
        });
        // Gesture coupling joins only the candle chart and the amount bars; the volume chart isn't
        // in either partner array.
        detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(detailKchart, new Chart[]{detailKbar}));
        detailKbar.setOnChartGestureListener(new CoupleChartGestureListener(detailKbar, new Chart[]{detailKchart}));
    }

    /**
     * Candle chart: horizontal zoom only, time labels at the bottom, and a five-label price axis
     * on the left; the right axis is disabled.
     */
    private void initKChart() {
        detailKchart.setDrawBorders(true);
        detailKchart.setBorderWidth(0.5f);
        detailKchart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKchart.setDescription("");
        detailKchart.setTouchEnabled(true); // 设置是否可以触摸
        detailKchart.setDragEnabled(true);// 是否可以拖拽
        detailKchart.setScaleEnabled(true);// 是否可以缩放
        // Vertical zoom is off; setAutoScaleMinMaxEnabled below refits the price range to the
        // visible candles instead.
        detailKchart.setScaleYEnabled(false);
        detailKchart.setNoDataText("");//没有数据
        detailKchart.getLegend().setEnabled(false);   // 设置比例图标示，就是那个一组y的value的
        detailKchart.setLogEnabled(false);
        kx = detailKchart.getXAxis();
        kx.setEnabled(true);
        kx.setDrawAxisLine(false);
        kx.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        kx.setPosition(XAxis.XAxisPosition.BOTTOM);
        kx.setDrawGridLines(true);
        kx.setGridColor(getResources().getColor(R.color.minute_grayLine));
        kx.setTextColor(getResources().getColor(R.color.details_xy_text));
        kx.setTextSize(6f);
        // The only Y axis for the candles, since the right one is disabled below.
        KLeftChart = detailKchart.getAxisLeft();
        KLeftChart.setLabelCount(5, true);
        KLeftChart.setDrawLabels(true);
        KLeftChart.setDrawAxisLine(false);
        // Starting at zero is set here, but setAutoScaleMinMaxEnabled below makes the range follow
        // the visible candles.
        KLeftChart.setStartAtZero(true);
        KLeftChart.setEnabled(true);
        KLeftChart.setDrawGridLines(true);
        KLeftChart.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
        KLeftChart.setGridColor(getResources().getColor(R.color.minute_grayLine));
        KLeftChart.setTextSize(7f);
        KLeftChart.setTextColor(getResources().getColor(R.color.details_xy_text));
        KLeftChart.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Label formatting also recolours the ratio text in the left pop-up.
        KLeftChart.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // The reference is the first history entry's today-close price, or 0 when mList is
                // empty or that value is null; mList starts as an empty list, so this is reached
                // before any data without a null list.
                changeColor(value, mList.isEmpty() || mList.get(0).getInvestorsTodayClosePrice() == null ? 0 : Float.parseFloat(mList.get(0).getInvestorsTodayClosePrice())
                        , tvPopUplowradio);
                return Number2(value);
            }
        });
        YAxis axisRight = detailKchart.getAxisRight();
        axisRight.setEnabled(false);
        // The Y range is recomputed for the candles in view while panning and zooming.
        detailKchart.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * K-line amount bars: zero-based left axis showing only min and max, hidden X labels, and
     * auto-scaled range.
     */
    private void initKBarChar() {
        detailKbar.setDrawBorders(true);
        detailKbar.setBorderWidth(0.5f);
        detailKbar.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKbar.setDescription("");
        detailKbar.setTouchEnabled(true); // 设置是否可以触摸
        detailKbar.setDragEnabled(true);// 是否可以拖拽
        detailKbar.setScaleEnabled(true);// 是否可以缩放
        detailKbar.setNoDataText("");//没有数据
        detailKbar.getLegend().setEnabled(false);   // 设置比例图标示，就是那个一组y的value的
        detailKbar.setLogEnabled(false);

        //x轴的设置
        kbx = detailKbar.getXAxis();
        kbx.setDrawLabels(false);
        kbx.setDrawGridLines(true);
        kbx.setDrawAxisLine(false);
        kbx.setGridColor(getResources().getColor(R.color.minute_grayLine));

        //左边Y轴
        KLeftBar = detailKbar.getAxisLeft();
        // The minimum is set to 0 twice in this method; the second call below sets the same value.
        KLeftBar.setAxisMinValue(0f);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawGridLines(false);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawLabels(true);
        KLeftBar.setShowOnlyMinMax(true);
        KLeftBar.setAxisMinValue(0f);
        KLeftBar.setTextSize(7f);
        KLeftBar.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        KLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));

        YAxis rightAxis2 = detailKbar.getAxisRight();
        rightAxis2.setDrawLabels(false);
        rightAxis2.setDrawGridLines(false);
        rightAxis2.setDrawAxisLine(false);
        // The visible bars set the axis maximum, so a tall bar that scrolls out of view no longer
        // flattens the rest.
        detailKbar.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * Same setup as initKBarChar for the volume bars, apart from the label text size (8 instead of
     * 7); it reuses the kbx and KLeftBar fields.
     */
    private void initKBarCharNum() {

        detailKbar_num.setDrawBorders(true);
        detailKbar_num.setBorderWidth(0.5f);
        detailKbar_num.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        detailKbar_num.setDescription("");
        detailKbar_num.setTouchEnabled(true); // 设置是否可以触摸
        detailKbar_num.setDragEnabled(true);// 是否可以拖拽
        detailKbar_num.setScaleEnabled(true);// 是否可以缩放
        detailKbar_num.setNoDataText("");//没有数据
        detailKbar_num.getLegend().setEnabled(false);   // 设置比例图标示，就是那个一组y的value的
        detailKbar_num.setLogEnabled(false);

        //x轴的设置
        kbx = detailKbar_num.getXAxis();
        kbx.setDrawLabels(false);
        kbx.setDrawGridLines(true);
        kbx.setDrawAxisLine(false);
        kbx.setGridColor(getResources().getColor(R.color.minute_grayLine));

        //左边Y轴
        KLeftBar = detailKbar_num.getAxisLeft();
        // Volume can't be negative, so the axis is pinned at 0.
        KLeftBar.setAxisMinValue(0f);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawGridLines(false);
        KLeftBar.setDrawAxisLine(false);
        KLeftBar.setDrawLabels(true);
        KLeftBar.setShowOnlyMinMax(true);
        KLeftBar.setAxisMinValue(0f);
        // The text is one size larger than on the amount chart's axis.
        KLeftBar.setTextSize(8f);
        KLeftBar.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        KLeftBar.setTextColor(getResources().getColor(R.color.details_xy_text));

        YAxis rightAxis2 = detailKbar_num.getAxisRight();
        rightAxis2.setDrawLabels(false);
        rightAxis2.setDrawGridLines(false);
        rightAxis2.setDrawAxisLine(false);
        detailKbar_num.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * Static, so one flag is shared by every instance; the handler checks it before each quote
     * refresh, initData sets it in normal mode and onDestroy clears it.
     */
    public static boolean isRun = false;
    public static int second_refresh = 2;

    /**
     * Protected factory the presenter comes from; each call returns a new DetailsPresenter bound
     * to this view.
     */
    protected DetailsPresenter newDetailsPresenter() {
        return new DetailsPresenter(this);
    }

    //底部固定栏
    @Bind(R.id.buy_confim)
    TextView buyConfim;

    /**
     * Minute-line container, switched with llChart and llKline by the bottom tabs.
     */
    @Bind(R.id.ll_minuteline)
    LinearLayout llMinuteline;
    @Bind(R.id.ll_kline)
    LinearLayout llKline;

    @Bind(R.id.linear_down)
    LinearLayout linear_down;
    @Bind(R.id.linear_up)
    LinearLayout linear_up;
    @Bind(R.id.linear_house_intro)
    LinearLayout linear_house_intro;
    @Bind(R.id.linear_house_intro2)
    LinearLayout linear_house_intro2;

    @Bind(R.id.house_description)
    TextView houseDescription;
    @Bind(R.id.house_description2)
    TextView house_description2;
    @Bind(R.id.status_buy)
    TextView status_buy;
    @Bind(R.id.tv_pop_high)
    TextView tvPopHigh;
    @Bind(R.id.tv_pop_low)
    TextView tvPopLow;
    @Bind(R.id.tv_pop_tradenum)
    TextView tvPopTradenum;
    @Bind(R.id.tv_pop_tradetotal)
    TextView tvPopTradetotal;
    @Bind(R.id.tv_pop_yclose)
    TextView tvPopYclose;
    @Bind(R.id.tv_pop_open)
    TextView tvPopOpen;
    @Bind(R.id.tv_pop_uplownum)
    TextView tvPopUplownum;
    @Bind(R.id.tv_pop_uplowradio)
    TextView tvPopUplowradio;
    @Bind(R.id.pop_time)
    TextView popTime;
    @Bind(R.id.tv_pop_high1)
    TextView tvPopHigh1;
    @Bind(R.id.tv_pop_low1)
    TextView tvPopLow1;
    @Bind(R.id.tv_pop_tradenum1)
    TextView tvPopTradenum1;
    @Bind(R.id.tv_pop_tradetotal1)
    TextView tvPopTradetotal1;
    @Bind(R.id.tv_pop_yclose1)
    TextView tvPopYclose1;
    @Bind(R.id.tv_pop_open1)
    TextView tvPopOpen1;
    @Bind(R.id.tv_pop_uplownum1)
    TextView tvPopUplownum1;
    @Bind(R.id.tv_pop_uplowradio1)
    TextView tvPopUplowradio1;
    @Bind(R.id.pop_time1)
    TextView popTime1;
    @Bind(R.id.pop_ll_open1)
    LinearLayout popLlOpen1;
    @Bind(R.id.pop_ll_uplownum1)
    LinearLayout popLlUplownum1;
    @Bind(R.id.pop_ll_yclose1)
    LinearLayout popLlYclose1;
    @Bind(R.id.pop_ll_open)
    LinearLayout popLlOpen;
    @Bind(R.id.pop_ll_uplownum)
    LinearLayout popLlUplownum;
    @Bind(R.id.pop_ll_yclose)
    LinearLayout popLlYclose;
    @Bind(R.id.pop_ll_high)
    LinearLayout popLlHigh;
    @Bind(R.id.pop_ll_high1)
    LinearLayout popLlHigh1;
    @Bind(R.id.pop_ll_low)
    LinearLayout popLlLow;
    @Bind(R.id.pop_ll_low1)
    LinearLayout popLlLow1;
    @Bind(R.id.pop_ll_tradenum)
    LinearLayout popLlTradenum;
    @Bind(R.id.pop_ll_tradenum1)
    LinearLayout popLlTradenum1;
    @Bind(R.id.pop_ll_tradetotal)
    LinearLayout popLlTradetotal;
    @Bind(R.id.pop_ll_tradetotal1)
    LinearLayout popLlTradetotal1;
    @Bind(R.id.pop_ll_uplowradio)
    LinearLayout popLlUplowradio;
    @Bind(R.id.pop_ll_uplowradio1)
    LinearLayout popLlUplowradio1;
    //底部固定栏
    @Bind(R.id.relative_buy)
    RelativeLayout relative_buy;
    @Bind(R.id.relative_booking)
    RelativeLayout relative_booking;
    @Bind(R.id.relative_sell)
    RelativeLayout relative_sell;

    //购买的时候的界面
    //预约购买布局
    @Bind(R.id.prebuy_ll)
    LinearLayout prebuyLl;
    @Bind(R.id.prebuy_close)
    RelativeLayout prebuyClose;
    /**
     * Price input; in normal mode its watcher copies the text into showPrice and asks how many
     * units can be bought at that price.
     */
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.sell_buy_num_txt)
    TextView sellBuyNumTxt;
    /**
     * Quantity input; its watcher copies the text into showTime and caps it at canBuyNum for buys
     * or mHaveNum for sells.
     */
    @Bind(R.id.time)
    EditText time;
    @Bind(R.id.pre_buy_shouxufei)
    TextView preBuyShouxufei;
    @Bind(R.id.pre_buy_jinge)
    TextView preBuyJinge;
    @Bind(R.id.prebuy_confim)
    TextView prebuyConfim;
    @Bind(R.id.pre_buy_price)
    TextView preBuyPrice;
    @Bind(R.id.pop_total_price)
    TextView popTotalPrice;
    @Bind(R.id.pre_buy_time)
    TextView preBuyTime;
    //确认买入布局
    @Bind(R.id.confirm_ll)
    LinearLayout confirmLl;
    @Bind(R.id.person_money)
    TextView personMoney;
    /**
     * Agreement checkbox image; every path that disables buyConfim also resets it to the unticked
     * image.
     */
    @Bind(R.id.buy_check)
    ImageView buyCheck;
    @Bind(R.id.confirm_backimg)
    LinearLayout confirmBackimg;
    @Bind(R.id.bottom_wave)
    WaveView bottomWave;
    @Bind(R.id.details_scrollview)
    PullableScrollView detailsScrollview;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_chengnuo)
    TextView tvChengnuo;
    @Bind(R.id.tenup_price)
    TextView tenupPrice;
    @Bind(R.id.tenlow_price)
    TextView tenlowPrice;
    @Bind(R.id.time_reduce)
    ImageView timeReduce;
    @Bind(R.id.time_add)
    ImageView timeAdd;
    @Bind(R.id.price_reduce)
    ImageView priceReduce;
    @Bind(R.id.price_add)
    ImageView priceAdd;
    @Bind(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_chart)
    LinearLayout llChart;
    @Bind(R.id.ll_canbuynum)
    LinearLayout llCanbuynum;
    @Bind(R.id.ll_buy_check)
    LinearLayout llBuyCheck;
    @Bind(R.id.weixinHaoOrGroup)
    TextView weixinHaoOrGroup;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.text_price)
    TextView text_price;
    @Bind(R.id.ll_up_down)
    LinearLayout ll_up_down;

    /**
     * Butter Knife sends clicks from the listed view ids to this one method; a case below is
     * reached only if its view's id is in this list.
     */
    @OnClick({2131624305, 2131624260, 2131624264, 2131624263, 2131624262, 2131624351, 2131624348, 2131624349,
            2131624336, 2131624332, 2131624337, 2131624338, 2131624339, 2131624312, 2131624324, 2131624326, 2131624080,
            2131624328, 2131624325, 2131625034})
    public void onClick(View view) {
        // One intent is shared by all the cases; each navigation case fills in its own class and
        // extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                // When opened from a push, MainActivity is started first and this screen is
                // removed 300 ms later, so the main screen is in place before this one goes.
                if ("1".equals(isPush)) {
                    startActivity(new Intent(this, MainActivity.class));
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeActivity(DetailsActivity.this);
                        }
                    }, 300);
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
            case R.id.relative_buy:
                // Buying needs a login; the "0" in isBuyOrSell is what the watchers, checkData and
                // buy_confim branch on.
                if (MyApplication.getInstance().isLogin()) {//登录
                    isClick_details = true;
                    isBuyOrSell = "0";
                    // In subscription mode the price field already holds the fixed price, so the
                    // quote isn't used to fill it.
                    if (mPresell != 2) {
                        fillPriceFromQuote(isBuyOrSell);
                    }
                    bottomWave.setVisibility(View.GONE);
                    // The panel opens on its first step (price and quantity); the confirm step
                    // stays hidden until prebuy_confim passes.
                    detailBuyLinear.setVisibility(View.VISIBLE);
                    prebuyLl.setVisibility(View.VISIBLE);
                    confirmLl.setVisibility(View.GONE);
                    //edittext
                    price.setBackground(getResources().getDrawable(R.drawable.boder_solid_read_2px));
                    price.setHint("购买价格");
                    time.setBackground(getResources().getDrawable(R.drawable.boder_solid_read_2px));
                    time.setHint("购买数量");
                    //加减框
                    priceAdd.setBackground(getResources().getDrawable(R.mipmap.pre_buy_add));
                    priceReduce.setBackground(getResources().getDrawable(R.mipmap.pre_buy_reduce));
                    timeAdd.setBackground(getResources().getDrawable(R.mipmap.pre_buy_add));
                    timeReduce.setBackground(getResources().getDrawable(R.mipmap.pre_buy_reduce));
                    popTotalPrice.setBackground(getResources().getDrawable(R.mipmap.pre_buy_mark));

                    sellBuyNumTxt.setText("可购");
                    // Only the button text differs between subscription and normal buying; both go
                    // through the same confirm flow.
                    if (mPresell == 2) {
                        prebuyConfim.setText("认购");
                    } else {
                        prebuyConfim.setText("购买");
                    }
                    prebuyConfim.setBackground(getResources().getDrawable(R.drawable.fade_btn_red));
                    buyConfim.setText("确认支付");

                } else {
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Selling needs a login and at least one held unit in mHaveNum; otherwise a toast says
            // there isn't enough to transfer.
            case R.id.relative_sell:
                if (MyApplication.getInstance().isLogin()) {//登录
                    if (mHaveNum > 0) {
                        isClick_details = true;
                        isBuyOrSell = "1";
                        // The price is filled from the best buy level, so a transfer starts at
                        // what a buyer is currently bidding.
                        fillPriceFromQuote(isBuyOrSell);
                        bottomWave.setVisibility(View.GONE);
                        detailBuyLinear.setVisibility(View.VISIBLE);
                        prebuyLl.setVisibility(View.VISIBLE);
                        confirmLl.setVisibility(View.GONE);
                        price.setBackground(getResources().getDrawable(R.drawable.boder_solid_blue_2px));
                        price.setHint("转让价格");

                        time.setBackground(getResources().getDrawable(R.drawable.boder_solid_blue_2px));
                        time.setHint("转让数量");
                        priceAdd.setBackground(getResources().getDrawable(R.mipmap.pre_sell_add));
                        priceReduce.setBackground(getResources().getDrawable(R.mipmap.pre_sell_reduce));
                        timeAdd.setBackground(getResources().getDrawable(R.mipmap.pre_sell_add));
                        timeReduce.setBackground(getResources().getDrawable(R.mipmap.pre_sell_reduce));
                        popTotalPrice.setBackground(getResources().getDrawable(R.mipmap.sell_pop_icon));

                        sellBuyNumTxt.setText("可转");
                        prebuyConfim.setText("转让");
                        prebuyConfim.setBackground(getResources().getDrawable(R.drawable.fade_btn_blue));
                        buyConfim.setText("转让");
                    } else {
                        ToastUtils.showShort(this, "可转让个数不足");
                    }
                } else {
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Booking opens the order form with type "1" and the product code; it doesn't touch
            // the in-page panel state.
            case R.id.relative_booking://预约购买
                if (MyApplication.getInstance().isLogin()) {
                    intent.putExtra("investorsCode", mStocKCode);
                    intent.putExtra("orderType", "1");
                    intent.setClass(this, WriteOrderActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Goes back from the confirm step to the first step, disabling the pay button again so
            // the agreement must be ticked once more.
            case R.id.confirm_backimg:
                buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                buyConfim.setClickable(false);
                buyConfim.setTextColor(getResources().getColor(R.color.white));
                buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                prebuyLl.setVisibility(View.VISIBLE);
                confirmLl.setVisibility(View.GONE);
                break;
            // Closing the panel also disables the pay button and shows the wave decoration again.
            case R.id.prebuy_close:
                buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                buyConfim.setClickable(false);
                buyConfim.setTextColor(getResources().getColor(R.color.white));
                buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                bottomWave.setVisibility(View.VISIBLE);
                detailBuyLinear.setVisibility(View.GONE);
                break;
            // Tapping outside the panel does the same as the close button.
            case R.id.container_more:
                buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                buyConfim.setClickable(false);
                buyConfim.setTextColor(getResources().getColor(R.color.white));
                buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                bottomWave.setVisibility(View.VISIBLE);
                detailBuyLinear.setVisibility(View.GONE);
                break;
            // Steps down from showPrice, not from the field text: "20.00" becomes 20.00 - 0.01 =
            // 19.99, shown as "19.99".
            case R.id.price_reduce:
                // An empty field is reset to "0.00"; that setText also runs the watcher, which
                // updates showPrice.
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mBuyPrice = 0;
                    price.setText("0.00");
                    showPrice = "0.00";
                } else {
                    mBuyPrice = Float.valueOf(showPrice) - 0.01f;
                }
                // The guard compares with zero; any result at or below zero shows the toast and
                // puts "0.00" in the field.
                if (mBuyPrice > 0) {
                    price.setText(Number2(mBuyPrice));
                } else {
                    ToastUtils.showShort(this, "不能小于当天的跌停价");
                    price.setText("0.00");
                }
                price.setSelection(price.getText().length());
                break;
            // Steps up from showPrice by 0.01; an empty field starts at "0.01".
            case R.id.price_add:
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mBuyPrice = 0.01f;
                    price.setText("0.01");
                    showPrice = "0.01";
                } else {
                    mBuyPrice = Float.valueOf(showPrice) + 0.01f;
                }
                // The rounded new price is compared with mLimitUpPrice: with a limit of 22.00 and
                // showPrice "22.00", 22.01 is refused and the field stays as it was. While the
                // limit is still 0, every step up is refused.
                if (Float.valueOf(Number2(mBuyPrice)) > mLimitUpPrice) {
                    ToastUtils.showShort(this, "不能大于当天的涨停价");
                } else {
                    price.setText(Number2(mBuyPrice));
                }
                price.setSelection(price.getText().length());
                break;
            // Both branches step the quantity down by one from showTime with a floor of 1: "1"
            // would become 0, so "1" is written again.
            case R.id.time_reduce:
                if (mPresell != 2) {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) - 1;
                    }
                    if (mBuyTimeNum > 0) {
                        time.setText(String.valueOf(mBuyTimeNum));
                    } else {
                        time.setText("1");
                    }
                    time.setSelection(time.getText().length());
                } else {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) - 1;
                    }
                    if (mBuyTimeNum > 0) {
                        time.setText(String.valueOf(mBuyTimeNum));
                    } else {
                        time.setText("1");
                    }
                    time.setSelection(time.getText().length());
                }
                break;
            // Steps up by one from showTime; on the transfer side the step is refused once it
            // would exceed canBuyNum, while the buy side relies on the quantity watcher to cap it.
            case R.id.time_add:
                if (mPresell != 2) {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) + 1;
                    }
                    // When isBuyOrSell is neither "0" nor "1" (its initial "3"), the step is
                    // computed but nothing is written.
                    if ("0".equals(isBuyOrSell)) {
                        time.setText(String.valueOf(mBuyTimeNum));
                        time.setSelection(time.getText().length());
                    } else if ("1".equals(isBuyOrSell)) {
                        if (canBuyNum < mBuyTimeNum) {
                            ToastUtils.showShort(this, "不能大于可卖数量");
                        } else {
                            time.setText(String.valueOf(mBuyTimeNum));
                            time.setSelection(time.getText().length());
                        }
                    }
                } else {
                    if (StringUtils.isEmpty(time.getText().toString())) {
                        mBuyTimeNum = 1;
                        time.setText("1");
                        showTime = "1";
                    } else {
                        mBuyTimeNum = Integer.parseInt(showTime) + 1;
                    }
                    time.setText(String.valueOf(mBuyTimeNum));
                    time.setSelection(time.getText().length());
                }


                break;
            // The timestamp query makes each URL unique for the web view; the page title and share
            // logo go along as extras.
            case R.id.tv_chengnuo:
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/buyer_promise.html?" + "time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "承诺函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_fenxiang:
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/risk_prompt.html?" + "time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "风险提示函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            // Confirming the first step needs a login model whose pay status is "1"; without it
            // the user is sent to set a pay password.
            case R.id.prebuy_confim:
                if (MyApplication.getInstance().getLoginModel() != null
                        && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                    buyConfim.setClickable(false);
                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                    // Validation must pass before anything moves; clearing isClick_details lets
                    // pull-to-refresh work again.
                    if (checkData()) {
                        isClick_details = false;
                        // Buys ask for the wallet first, and queryPruse switches to the confirm
                        // step when the reply comes; transfers switch at once and hide the wallet
                        // text.
                        if ("0".equals(isBuyOrSell)) {
                            queryPruse();
                        } else if ("1".equals(isBuyOrSell)) {
                            prebuyLl.setVisibility(View.GONE);
                            confirmLl.setVisibility(View.VISIBLE);
                            personMoney.setVisibility(View.GONE);
                            llBuyCheck.setVisibility(View.VISIBLE);
                            tvChengnuo.setVisibility(View.VISIBLE);
                            tvFenxiang.setVisibility(View.VISIBLE);
                        }
                        // The summary uses showPrice rather than the field text; the two match
                        // through the watcher in normal mode, and showPrice holds the fixed price
                        // in subscription mode.
                        preBuyPrice.setText(showPrice + getString(R.string.house_per_day));
                        preBuyTime.setText(time.getText().toString() + getString(R.string.trade_unit));
                    }
                } else {
                    intent.setClass(this, SetPayPasswordActivity.class);
                    intent.putExtra("fromPager", DetailsActivity.class.getName());
                    startActivity(intent);
                }
                break;
            // Final pay or transfer, enabled only after the agreement is ticked; on a buy,
            // isRecharge from queryPruse decides whether the user must recharge first.
            case R.id.buy_confim:
                if ("0".equals(isBuyOrSell)) {
                    // With too little money, the recharge screen gets the shortfall, and the
                    // "recharge" preference is set to 1 (onResume resets it to 0).
                    if (isRecharge == 1) {
                        PrefsUtils.INSTANCE.put("recharge", 1L);
                        intent.setClass(DetailsActivity.this, RechargeActivity.class).putExtra("balance", balance);
                        startActivity(intent);
                    } else {
                        if (checkData()) {//传新价格
                            // A "2hour" timestamp younger than 2 * 60 * 60 * 1000 = 7,200,000 ms
                            // sends the order directly; one stamped 30 minutes ago (1,800,000 ms)
                            // passes, while a missing (0) or older stamp opens the confirmation
                            // screen.
                            if (PrefsUtils.INSTANCE.get("2hour", 0L) > 0 && System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0L) < 2 * 60 * 60 * 1000) {
                                ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, price.getText().toString(), showTime, "");
                            } else {
                                intent.putExtra("name", mName);
                                intent.putExtra("code", mStocKCode);
                                intent.putExtra("price", price.getText().toString().trim());
                                intent.putExtra("time", time.getText().toString().trim());
                                intent.putExtra("isDetail", "1");
                                intent.setClass(this, ConfimBuyActivity.class);
                                startActivity(intent);
                            }
                            // The panel is reset after 300 ms rather than right away, giving the
                            // next screen or request time to start first.
                            AppUtils.runOnUIDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                                    buyConfim.setClickable(false);
                                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                                    bottomWave.setVisibility(View.VISIBLE);
                                    detailBuyLinear.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    }
                } else if ("1".equals(isBuyOrSell)) {
                    // Transfers follow the same two-hour rule as buys, through sellRequest or the
                    // sell confirmation screen.
                    if (checkData()) {
                        if (PrefsUtils.INSTANCE.get("2hour", 0L) > 0 && System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0L) < 2 * 60 * 60 * 1000) {
                            ((DetailsPresenter) mPresenter).sellRequest(mStocKCode, price.getText().toString(), showTime, "");
                        } else {
                            intent.putExtra("name", mName);
                            intent.putExtra("code", mStocKCode);
                            intent.putExtra("price", price.getText().toString().trim());
                            intent.putExtra("time", time.getText().toString().trim());
                            intent.putExtra("isDetail", "1");
                            intent.setClass(this, ConfimSellActivity.class);
                            startActivity(intent);

                        }
                        // Unlike the buy path, this reset also returns the panel to its first
                        // step.
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                                buyConfim.setClickable(false);
                                buyConfim.setTextColor(getResources().getColor(R.color.white));
                                buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                                prebuyLl.setVisibility(View.VISIBLE);
                                confirmLl.setVisibility(View.GONE);
                                bottomWave.setVisibility(View.VISIBLE);
                                detailBuyLinear.setVisibility(View.GONE);
                            }
                        }, 300);

                    }
                }
                break;
            // Ticking the agreement enables the pay button; buy and transfer keep separate toggle
            // counters, so each side remembers its own state.
            case R.id.ll_buy_check:
                if ("0".equals(isBuyOrSell)) {
                    // 0 means unticked: the first tap ticks and enables, the second unticks and
                    // disables.
                    if (clickNum_buy == 0) {
                        clickNum_buy = 1;
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                        buyConfim.setClickable(true);
                        buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                        buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_red));
                    } else {
                        clickNum_buy = 0;
                        buyConfim.setClickable(false);
                        buyConfim.setTextColor(getResources().getColor(R.color.white));
                        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                    }
                } else if ("1".equals(isBuyOrSell)) {
                    // Same toggle for transfers, with the other button colour.
                    if (clickNum_sell == 0) {
                        clickNum_sell = 1;
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                        buyConfim.setClickable(true);
                        buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                        buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_blue));
                    } else {
                        clickNum_sell = 0;
                        buyConfim.setClickable(false);
                        buyConfim.setTextColor(getResources().getColor(R.color.white));
                        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                        buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                    }
                }
                break;
            // Manual quote refresh through the presenter, without rescheduling the timed loop.
            case R.id.ll_refresh:
                ((DetailsPresenter) mPresenter).sendRefreshRequest(mStocKCode);
                break;
            // The share link carries the code and, when logged in with a login model, the broker
            // number as hcode; otherwise hcode is empty.
            case R.id.relative_share:
                String brokerNo = "";
                if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null)
                    brokerNo = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
                // The first banner image (checkInImg) is passed on for the platform that shares an
                // image.
                showShare(NetConst.http_html + "quoBrief?code=" + mStocKCode + "&hcode=" + brokerNo, mName, descroption_house, checkInImg);
                break;
           default:break;
        }
    }

    /**
     * Rebuilt on every call, so its highlighted row is lost when new trades arrive.
     */
    private SellAndBuyTimeAdapter mSellAndBuyAdapter;

    /**
     * Called by the presenter and by the push handler; the list must not be null, since its size
     * is read right away.
     */
    @Override
    public void setByAndSellList(List<DetailModel.OBJECTBean.BuyAndSellerListBean> byAndSellList) {
        final List<DetailModel.OBJECTBean.BuyAndSellerListBean> tradeList = new ArrayList<>();
        // With fewer than 12 trades, 11 rows are built: 4 trades give 4 real rows and 7 dash
        // placeholders; 12 or more are all kept, untrimmed.
        if (byAndSellList.size() < 12) {
            for (int i = 1; i <= 11; i++) {
                if (byAndSellList.size() >= i) {
                    tradeList.add(byAndSellList.get(i - 1));
                } else {
                    DetailModel.OBJECTBean.BuyAndSellerListBean model = new DetailModel.OBJECTBean.BuyAndSellerListBean();
                    model.setNum("         -  -");
                    model.setPrice("     -  -");
                    model.setTime("    -  -");
                    tradeList.add(model);
                }
            }
        } else {
            tradeList.addAll(byAndSellList);
        }
        // The adapter gets base as the colour reference, so setBaseInformatioin must have run
        // first for the colours to be current.
        mSellAndBuyAdapter = new SellAndBuyTimeAdapter(this, tradeList, R.layout.list_item_buyandsell);
        mSellAndBuyAdapter.setBaseFloat(base);
        detailsTradeList.setAdapter(mSellAndBuyAdapter);
        detailsTradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is range-checked before the adapter's selected row changes, then the
                // list redraws.
                if (position >= 0 && position < tradeList.size()) {
                    mSellAndBuyAdapter.setPosition(position);
                    mSellAndBuyAdapter.notifyDataSetChanged();
                }

            }
        });
        // The view's bottom is set to size - 1 and read back by getBottom, so setSelection gets
        // the last row: 11 rows give row 10. The lines after this check the second bottom tab and
        // then the first, so the listener runs twice and ends on the minute view.
        detailsTradeList.setBottom(tradeList.size() - 1);
        detailsTradeList.setSelection(detailsTradeList.getBottom());
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
    }

    /**
     * Rebuilt on each buy-book update, together with its click listener.
     */
    private BuyFiveAdapter mBuyFiveAdapter;

    /**
     * Fills exactly five buy rows in the order received, padding missing levels with dash
     * placeholders.
     */
    @Override
    public void setBuyFiverList(final List<DetailModel.OBJECTBean.BuyFiverListBean> buyFiverList) {

        final List<DetailModel.OBJECTBean.BuyFiverListBean> tradeList = new ArrayList<>();
        // 3 levels give rows 1 to 3 real and rows 4 and 5 placeholders.
        for (int i = 1; i <= 5; i++) {
            if (buyFiverList.size() >= i) {
                tradeList.add(buyFiverList.get(i - 1));
            } else {
                DetailModel.OBJECTBean.BuyFiverListBean model = new DetailModel.OBJECTBean.BuyFiverListBean();
                model.setNum("    - -");
                model.setPrice("     - -");
                tradeList.add(model);
            }
        }
        mBuyFiveAdapter = new BuyFiveAdapter(this, tradeList, R.layout.list_item_buyfive);
        // Prices are coloured against base, so the current base must already be set.
        mBuyFiveAdapter.setOpenPrice(base);
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        detailsBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < tradeList.size()) {
                    mBuyFiveAdapter.setPosition(position);
                    mBuyFiveAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Rebuilt on each sell-book update, together with its click listener.
     */
    private SellFiveAdapter mSellFiveAdapter;

    /**
     * Fills exactly five sell rows in reverse order, so the first level sent is at the bottom,
     * next to the buy book.
     */
    @Override
    public void setSellFilverList(final List<DetailModel.OBJECTBean.SellFilverListBean> sellFilverList) {
        final List<DetailModel.OBJECTBean.SellFilverListBean> tradeList = new ArrayList<>();
        // Counting down from 5: with 3 levels the rows are placeholder, placeholder, level 3,
        // level 2, level 1.
        for (int i = 5; i >= 1; i--) {
            if (sellFilverList.size() >= i) {
                tradeList.add(sellFilverList.get(i - 1));
            } else {
                DetailModel.OBJECTBean.SellFilverListBean model = new DetailModel.OBJECTBean.SellFilverListBean();
                model.setNum("    - -");
                model.setPrice("     - -");
                tradeList.add(model);
            }
        }
        mSellFiveAdapter = new SellFiveAdapter(this, tradeList, R.layout.list_item_sellfive);
        mSellFiveAdapter.setOpenPrice(base);
        detailsSellList.setAdapter(mSellFiveAdapter);
        detailsSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < tradeList.size()) {
                    mSellFiveAdapter.setPosition(position);
                    mSellFiveAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Working value for the price steppers, recomputed from showPrice on each press.
     */
    private float mBuyPrice = 0;
    /**
     * Working value for the quantity steppers, recomputed from showTime on each press.
     */
    private int mBuyTimeNum = 0;


    /**
     * Builds the minute line as fractions of change against base and the turnover bars, then
     * aligns, caps zoom and scrolls both charts to the latest minute.
     */
    @Override
    public void setMiniterPriceList(final List<DetailModel.OBJECTBean.MinitePriceListBean> minutePriceList) {
        ArrayList<String> xVals = new ArrayList<>();//对应x周中的点
        ArrayList<Entry> yVals = new ArrayList<>();//点的y轴对应的百分比
        ArrayList<BarEntry> yVals2 = new ArrayList<>();//点对应的成交额
        SparseArray<String> xLabels = new SparseArray<>();
        // Time labels every six hours are placed by minute index (0, 360, 720, 1080, 1440); in
        // subscription mode the map stays empty and no times are shown.
        if (mPresell != 2) {
            xLabels.put(0, "00:00");
            xLabels.put(6 * 60, "06:00");
            xLabels.put(12 * 60, "12:00");
            xLabels.put(18 * 60, "18:00");
            xLabels.put(24 * 60, "24:00");
        }

        // Both X axes get the same map, so the grid lines of the two charts match.
        x.setXLabels(xLabels);
        xAxisBar.setXLabels(xLabels);
        /*
         * 初始化数据并设置数据源
         */
        for (int i = 0; i < minutePriceList.size(); i++) {
            // The fraction is also stored on each bean, since the same list goes to the markers:
            // price 20.50 and base 20 give 0.025.
            minutePriceList.get(i).setRadio((Float.parseFloat(minutePriceList.get(i).getPrice()) - base) / base);
            xVals.add(minutePriceList.get(i).getTime());//设置x轴的位置
            // The plotted value is the same fraction rounded to four places with HALF_UP: 0.025
            // becomes 0.0250, which the right axis shows as "2.50%"; the point's x is the list
            // index, not the time text.
            yVals.add(new Entry(new BigDecimal((Float.parseFloat(minutePriceList.get(i).getPrice()) - base) / base)
                    .setScale(4, BigDecimal.ROUND_HALF_UP).floatValue(), i));//设置折线点
            //当成交额不为空且不为0的时候绘制出来
            if (!"".equals(minutePriceList.get(i).getBuyAndSell())
                    && !"0".equals(Number(Float.parseFloat(minutePriceList.get(i).getBuyAndSell())))) {
                // The check above rounds turnover to an integer string first, so a blank value or
                // anything that rounds to "0" (such as 0.4) becomes a zero bar; otherwise the raw
                // value is used.
                yVals2.add(new BarEntry(
                        Float.parseFloat(minutePriceList.get(i).getBuyAndSell()), i));
            } else {
                yVals2.add(new BarEntry(
                        0, i));
            }
        }
        // Markers for the left price, the right percent and the time are built new on each call
        // and handed the list for lookup by index.
        MyLeftMarkerView mv = new MyLeftMarkerView(this, R.layout.custom_marker_view, false);
        MyRightMarkerView mv2 = new MyRightMarkerView(this, R.layout.custom_marker_view, false);
        MyXMarkerView mv3 = new MyXMarkerView(this, R.layout.custom_marker_view);

        detailChart.setMarker(mv, mv2, mv3, minutePriceList);//折线的设置
        LineDataSet lineDataSet;
        BarDataSet bardataSet;

        // Turnover bars: values hidden, highlight enabled so selections can be mirrored from the
        // line chart.
        bardataSet = new BarDataSet(yVals2, "成交量");//设置柱状图属性
        bardataSet.setBarSpacePercent(10f);
        bardataSet.setHighLightColor(Color.rgb(0xd4, 0xfb, 0xff));
        bardataSet.setDrawValues(false);
        bardataSet.setHighlightEnabled(true);
        List<Integer> cls2 = new ArrayList<>();
        cls2.add(Color.rgb(0x04, 0xc1, 0x92));
        cls2.add(Color.rgb(0xd4, 0x2d, 0x41));
        // The chart library cycles a data set's colours by entry index, so the bars alternate
        // between these two colours.
        bardataSet.setColors(cls2);

        // create a dataset and give it a type
        lineDataSet = new LineDataSet(yVals, "DataSet Line");//给每个折线点设置属性
        // A cubic intensity of zero with circles off draws straight segments between the minute
        // points.
        lineDataSet.setCubicIntensity(0f);
        lineDataSet.setDrawFilled(false);//是否填充折线里面的图片
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1f);//折线宽度
        lineDataSet.setHighlightLineWidth(0.3f);//点击时的线宽
        lineDataSet.setHighLightColor(Color.rgb(0x00, 0x00, 0x00));
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
        lineDataSet.setColor(Color.rgb(0x00, 0x00, 0x00));
        // Tied to the right axis, since the values are fractions rather than prices.
        lineDataSet.setAxisDependency(y2.getAxisDependency());
        lineDataSet.setDrawFilled(false);
        //一天按分钟共1441个点
        LineData data = new LineData(new String[1441], lineDataSet);

        // The x labels come from the axis label map, so the empty 1441-slot label array leaves
        // room for a full day of minutes.
        data.setDrawValues(false);
        detailChart.setData(data);

        // The bars use the same 1441 slots, so a bar and a point with the same minute index line
        // up.
        BarData barData = new BarData(new String[1441], bardataSet);
        barChart.setData(barData);

        // Runs after both setData calls, because it reads the offsets the charts have just worked
        // out.
        setOffset();
        //控制放大的倍数
        detailChart.getViewPortHandler().setMaximumScaleX(3);
        barChart.getViewPortHandler().setMaximumScaleX(3);
        // Scrolls both charts to the newest minute; both get the same index so they stay in step.
        detailChart.moveViewToX(minutePriceList.size() - 1);
        barChart.moveViewToX(minutePriceList.size() - 1);

        detailChart.invalidate();
        barChart.invalidate();
    }

    /**
     * Updates the quote header and the axis guides; a null argument is replaced by a bean of zero
     * values so the text below still has something to show.
     */
    @Override
    public void setBaseInformatioin(final DetailModel.OBJECTBean.BaseInformationBean baseInformation) {
        DetailModel.OBJECTBean.BaseInformationBean corrBaseInformation;
        // The placeholder sets UplowFlag to 10, so the minute axes still get a ±10% frame with no
        // data.
        if (baseInformation == null) {
            corrBaseInformation = new DetailModel.OBJECTBean.BaseInformationBean();
            corrBaseInformation.setOpenPrice("0.00");
            corrBaseInformation.setPrice("0.00");
            corrBaseInformation.setLowestPrice("0.00");
            corrBaseInformation.setAveragePrice("0.00");
            corrBaseInformation.setHigestPrice("0.00");
            corrBaseInformation.setAddPrice("0.00");
            corrBaseInformation.setChangeMoney("0.00");
            corrBaseInformation.setChangPoint("0.00");
            corrBaseInformation.setUplowFlag(10);
            corrBaseInformation.setCirculatingTime("0天");
            corrBaseInformation.setTurnoverNum("0.0万天");
            corrBaseInformation.setInvestorsPrice("0.00万元");
            corrBaseInformation.setIncreasePoint("0%");
        } else {
            corrBaseInformation = baseInformation;
        }
        // The current price is saved before the subscription branch zeroes it, so
        // fillPriceFromQuote can still fall back to the real price.
        mCurrentPrice = corrBaseInformation.getPrice();
        // In subscription mode the prices are zeroed and the header reads as a subscription
        // instead of a price.
        if (mPresell == 2) {
            corrBaseInformation.setPrice("0.00");
            corrBaseInformation.setOpenPrice("0.00");
            corrBaseInformation.setClosePrice("0.00");
            corrBaseInformation.setLowestPrice("0.00");
            corrBaseInformation.setHigestPrice("0.00");
            corrBaseInformation.setAddPrice("0.00");
            corrBaseInformation.setChangPoint("0.00");
            tvTopNewPrice.setText("认购中");
        } else {
            tvTopNewPrice.setText(mCurrentPrice);
        }

        // Base comes from the close price when it is present and non-zero; with close "20.00" and
        // price "21.00", base is 20 and ratio is (21 - 20) * 100 / 20 = 5.0.
        if (!StringUtils.isEmpty(corrBaseInformation.getClosePrice()) && Float.parseFloat(corrBaseInformation.getClosePrice()) != 0) {
            base = Float.parseFloat(corrBaseInformation.getClosePrice());
            // Ratio is in percent here, while the chart values are plain fractions.
            ratio = (Float.parseFloat(corrBaseInformation.getPrice()) - base) * 100f / base;
        } else if (!StringUtils.isEmpty(corrBaseInformation.getOpenPrice())) {
            // Without a close, the open price is used, or the current price if the open is zero;
            // in that case base equals the price and ratio comes out 0.
            if (Float.parseFloat(corrBaseInformation.getOpenPrice()) != 0) {
                base = Float.parseFloat(corrBaseInformation.getOpenPrice());
            } else {
                base = Float.parseFloat(corrBaseInformation.getPrice());
            }
            ratio = (Float.parseFloat(corrBaseInformation.getPrice()) - base) * 100f / base;
        }
        // Empty strings count as 0 for the colour comparisons below.
        float price = !StringUtils.isEmpty(corrBaseInformation.getPrice()) ? Float.parseFloat(corrBaseInformation.getPrice()) : 0;
        float lowestPrice = !StringUtils.isEmpty(corrBaseInformation.getLowestPrice()) ? Float.parseFloat(corrBaseInformation.getLowestPrice()) : 0;
        float heightPrice = !StringUtils.isEmpty(corrBaseInformation.getHigestPrice()) ? Float.parseFloat(corrBaseInformation.getHigestPrice()) : 0;
        float todayPrice = !StringUtils.isEmpty(corrBaseInformation.getOpenPrice()) ? Float.parseFloat(corrBaseInformation.getOpenPrice()) : 0;
        // The price at or above base decides the arrow and colour on all four price texts; equal
        // gets no arrow change and the normal colour.
        if (price < base) {
            Drawable drawable = getResources().getDrawable(R.mipmap.down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //画出来
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.green));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.green));
            tvNewPrice.setTextColor(getResources().getColor(R.color.green));

        } else if (price == base) {
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.normal_text));
            tvNewPrice.setTextColor(getResources().getColor(R.color.normal_text));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //画出来
            tvTopNewPrice.setCompoundDrawables(null, null, drawable, null);
            tvTopNewPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpnumPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvTopUpradioPrice.setTextColor(getResources().getColor(R.color.red_text));
            tvNewPrice.setTextColor(getResources().getColor(R.color.red_text));
        }
        // High, low and open are each coloured on their own against the same base.
        if (heightPrice < base) {
            tvHeightPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (heightPrice > base) {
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

        if (todayPrice < base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (todayPrice > base) {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tvTodayPrice.setTextColor(getResources().getColor(R.color.normal_text));
        }

        // The change amount is shown as the server sends it, while the percent is computed locally
        // from ratio.
        tvTopUpnumPrice.setText(corrBaseInformation.getAddPrice());//涨跌幅度
        // Only positive ratios get a "+" sign; zero shows as "0.00%".
        if (ratio > 0) {//涨跌百分比=（现价-基准价）/基准价
            tvTopUpradioPrice.setText("+" + Number2(ratio) + "%");
        } else {
            tvTopUpradioPrice.setText(Number2(ratio) + "%");
        }
        tvHeightPrice.setText(corrBaseInformation.getHigestPrice());
        tvLowPrice.setText(corrBaseInformation.getLowestPrice());
        tvTodayPrice.setText(corrBaseInformation.getOpenPrice());


        tvChangeNum.setText(corrBaseInformation.getChangPoint());
        // Turnover is shown in units of ten thousand with one decimal: 123456 gives
        // Number1(12.3456) = "12.3", followed by the unit text.
        tvChangePrice.setText(Number1(Float.parseFloat(corrBaseInformation.getChangeMoney()) / 10000) + " 万元");
        tvTradeNum.setText(corrBaseInformation.getTurnoverNum());
        // The text is shrunk when the raw amount is longer than 9 characters.
        if (corrBaseInformation.getChangeMoney().length() > 9) {
            tvChangePrice.setTextSize(9);
        }

        // The bar axis keeps showing only min and max, with the unit text set above the top label.
        axisLeftBar.setShowOnlyMinMax(true);//设置只显示最大值输出对应yVals2
        y.setYOffset(5f);
        y.setXOffset(1f);
        y2.setYOffset(5f);
        y2.setXOffset(1f);
        axisLeftBar.setShowMaxAndUnit("成交量");//设置放在左轴上面的单位

        // 设置控制范围
        if (mPresell == 2) {
            // In subscription mode every base and guide value is zero, which leaves the minute
            // axes without a limit band.
            y.setBaseValue(0);
            y2.setBaseValue(0);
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
        } else {
            // The limit percent frames both axes: with 10 and base 20, y2 spans -0.10 to 0.10, and
            // the left guides sit at 20 - 2 = 18 and 20 + 2 = 22.
            float uplowFlag = corrBaseInformation.getUplowFlag();
            // A dashed line at 0 on the fraction axis marks the base price.
            LimitLine line = new LimitLine(0f);
            line.setLineWidth(0.5f);
            line.setLineColor(getResources().getColor(R.color.minute_yellow));
            line.enableDashedLine(10, 10, 0);//设置基准线划虚线
            y2.addLimitLine(line);
            // The left axis works in prices around base, while the right axis is centred on zero.
            y.setBaseValue(base);
            y2.setBaseValue(0);
            //控制y2的最大值和最小值
            y2.setAxisMaxValue(uplowFlag / 100f);
            y2.setAxisMinValue(-uplowFlag / 100f);
            //下面是值的线 的显示
            y.setLowprice(base - base * uplowFlag / 100);
            // High guide price: base plus the limit share of base.
            y.setTenPrice(base + base * uplowFlag / 100);
            y2.setLowprice(uplowFlag / 100);
            y2.setTenPrice(uplowFlag / 100);
        }

    }

    //K线图
    @Override
    public void setKlineData(final List<DetailModel.OBJECTBean.TInvestHisListBean> list) {
        // mList is replaced before any chart update, because the selection handlers and the
        // price-axis formatter read it; the argument must not be null.
        mList = list;
        // One marker instance is shared by the amount and volume bar charts.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view, false);
        KXMarkerView mv2 = new KXMarkerView(this, R.layout.custom_marker_view);
        detailKchart.setMarker(mv, mv2, false, list);

        detailKbar.setMarker(mv2, list);
        detailKbar_num.setMarker(mv2, list);
        //时间
        ArrayList<String> xVals = new ArrayList<String>();//对应x周中的点
        ArrayList<CandleEntry> yLVals = new ArrayList<CandleEntry>();
        //成交额
        ArrayList<BarEntry> yBarEntry = new ArrayList<BarEntry>();
        //成交量
        ArrayList<BarEntry> yBarEntryNum = new ArrayList<BarEntry>();

        // Histories longer than 30 days use every entry; 30 or fewer fill 30 slots; an empty
        // history gets a single label.
        int kSize = list.size();
        if (kSize > 0) {//有数据
            if (kSize > 30) {//大于30天的数据
                for (int a = 0; a < kSize; a++) {
                    xVals.add(list.get(a).getInvestorsDate());
                    // The local names don't match what they hold; the values are passed in the
                    // order high, low, open, today close, close.
                    float startPrice = Float.parseFloat(list.get(a).getInvestorsHighestPrice());
                    float nowPrice = Float.parseFloat(list.get(a).getInvestorsLowestPrice());
                    float endPrice = Float.parseFloat(list.get(a).getInvestorsOpenPrice());
                    float beginPrice = Float.parseFloat(list.get(a).getInvestorsTodayClosePrice());
                    float bigBeginPrice = Float.parseFloat(list.get(a).getInvestorsClosePrice());

                    yLVals.add(new CandleEntry(a, startPrice, nowPrice, endPrice, beginPrice, bigBeginPrice));
                    // An empty amount gives zero bars for both amount and volume; otherwise both
                    // strings are parsed.
                    if (!"".equals(list.get(a).getInvestorsAllMoney())) {
                        // Amount strings end in a two-character unit: "12.5万元" gives the value
                        // 12.5 from all but the last two characters, and its last character
                        // becomes the entry's label.
                        yBarEntry.add(new BarEntry(Float.parseFloat(list.get(a).getInvestorsAllMoney().substring(0, list.get(a).getInvestorsAllMoney().length() - 2).toString()), a, list.get(a).getInvestorsAllMoney().substring(list.get(a).getInvestorsAllMoney().length() - 1, list.get(a).getInvestorsAllMoney().length()).toString()));
                        yBarEntryNum.add(new BarEntry(Float.parseFloat(list.get(a).getInvestorsAllNum().substring(0, list.get(a).getInvestorsAllNum().length() - 1).toString()), a, list.get(a).getInvestorsAllNum().substring(list.get(a).getInvestorsAllNum().length() - 1, list.get(a).getInvestorsAllNum().length()).toString()));
                    } else {
                        // Zero bars keep the indexes aligned with the candles when a day has no
                        // amount.
                        yBarEntry.add(new BarEntry(0, a));
                        yBarEntryNum.add(new BarEntry(0, a));
                    }
                }
            } else {//不足30天的数据，补足30个点
                // Short histories are padded to 30 slots: with 12 days, slots 12 to 29 repeat the
                // last date and get zero bars but no candle.
                for (int a = 0; a < 30; a++) {
                    if (a < kSize) {
                        xVals.add(list.get(a).getInvestorsDate());

                        float startPrice = Float.parseFloat(list.get(a).getInvestorsHighestPrice());
                        float nowPrice = Float.parseFloat(list.get(a).getInvestorsLowestPrice());
                        float endPrice = Float.parseFloat(list.get(a).getInvestorsOpenPrice());
                        float beginPrice = Float.parseFloat(list.get(a).getInvestorsTodayClosePrice());
                        float bigBeginPrice = Float.parseFloat(list.get(a).getInvestorsClosePrice());
                        yLVals.add(new CandleEntry(a, startPrice, nowPrice, endPrice, beginPrice, bigBeginPrice));
                        if (!"".equals(list.get(a).getInvestorsAllMoney())) {
                            yBarEntry.add(new BarEntry(Float.parseFloat(list.get(a).getInvestorsAllMoney().substring(0, list.get(a).getInvestorsAllMoney().length() - 2).toString()), a, list.get(a).getInvestorsAllMoney().substring(list.get(a).getInvestorsAllMoney().length() - 1, list.get(a).getInvestorsAllMoney().length()).toString()));
                            yBarEntryNum.add(new BarEntry(Float.parseFloat(list.get(a).getInvestorsAllNum().substring(0, list.get(a).getInvestorsAllNum().length() - 1).toString()), a, list.get(a).getInvestorsAllNum().substring(list.get(a).getInvestorsAllNum().length() - 1, list.get(a).getInvestorsAllNum().length()).toString()));
                        } else {
                            yBarEntry.add(new BarEntry(0, a));
                            yBarEntryNum.add(new BarEntry(0, a));
                        }
                    } else {
                        // Padding slots reuse the last real date as their label, so the axis never
                        // shows a blank.
                        xVals.add(list.get(kSize - 1).getInvestorsDate());
                        yBarEntry.add(new BarEntry(0, a));
                        yBarEntryNum.add(new BarEntry(0, a));
                    }
                }
            }
        } else {
            // With no history, today's date is the single label and no entries are added.
            xVals.add(DateUtils.dateFormat(new Date(), "yyyy-MM-dd"));
        }


        BarDataSet barDataSet;
        //****************成交额*********************************
        barDataSet = new BarDataSet(yBarEntry, "额");//设置柱状图属性
        barDataSet.setBarSpacePercent(10f);
        barDataSet.setHighLightColor(Color.rgb(0, 0, 0));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        List<Integer> cls2 = new ArrayList<Integer>();
        cls2.add(Color.rgb(0x04, 0xc1, 0x92));
        cls2.add(Color.rgb(0xd4, 0x2d, 0x41));
        // Bar colours cycle by entry index over the two-colour list, so neighbouring days
        // alternate.
        barDataSet.setColors(cls2);//设置柱子颜色
        // Amount and volume share xVals, so their bars line up with the candles by index.
        BarData barData = new BarData(xVals, barDataSet);


        //****************成交量*********************************
        barDataSet = new BarDataSet(yBarEntryNum, "量");//设置柱状图属性
        barDataSet.setBarSpacePercent(10f);
        barDataSet.setHighLightColor(Color.rgb(0, 0, 0));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        cls2 = new ArrayList<Integer>();
        cls2.add(Color.rgb(0x04, 0xc1, 0x92));
        cls2.add(Color.rgb(0xd4, 0x2d, 0x41));
        barDataSet.setColors(cls2);//设置柱子颜色
        BarData barDataNum = new BarData(xVals, barDataSet);


        //左半屏K线
        // create a dataset and give it a type
        CandleDataSet setComp1 = new CandleDataSet(yLVals, "KLine");
        // Candle highlights use the same dashed crosshair style as the minute line.
        setComp1.setHighlightEnabled(true);
        setComp1.setHighLightColor(Color.rgb(0, 0, 0));
        setComp1.enableDashedHighlightLine(10f, 3f, 0f);
        setComp1.setHighlightLineWidth(0.3f);
        setComp1.setDrawValues(false);
        setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp1.setShadowWidth(0.7f);
        setComp1.setShadowColorSameAsCandle(true);
        setComp1.setDecreasingColor(Color.rgb(0x04, 0xc1, 0x92));
        setComp1.setDecreasingPaintStyle(Paint.Style.FILL);
        setComp1.setIncreasingColor(Color.rgb(0xd4, 0x2d, 0x41));
        setComp1.setIncreasingPaintStyle(Paint.Style.FILL);
        setComp1.setNeutralColor(Color.rgb(153, 153, 153));
        // All three K-line charts use the same labels, including the padding slots.
        CandleData data = new CandleData(xVals, setComp1);

        // Data is set on all three charts before the views are scrolled, since scrolling needs
        // data to position against.
        detailKbar.setData(barData);//蜡烛图成交额
        detailKbar_num.setData(barDataNum);//蜡烛图成交量
        detailKchart.setData(data);//蜡烛图

        // Scrolls to the newest real day; with an empty history this index is -1.
        detailKchart.moveViewToX(mList.size() - 1);
        detailKbar.moveViewToX(mList.size() - 1);
        detailKbar_num.moveViewToX(mList.size() - 1);

        // Past 50 days, the maximum zoom grows with the slot count and the view starts zoomed in
        // 2x; with 254 slots the cap is 254 / 127 * 5 = 10.
        if (mList.size() > 50) {//小于50的时候默认最大
            ViewPortHandler vpHandler = detailKchart.getViewPortHandler();
            vpHandler.setMaximumScaleX(culcMaxscale(xVals.size()));
            Matrix kMatrix = vpHandler.getMatrixTouch();
            // Scaling the touch matrix once gives a 2x starting zoom around its origin, applied
            // the same way to all three charts.
            kMatrix.postScale(2f, 1f);

            ViewPortHandler vpHandlerbar = detailKbar.getViewPortHandler();
            vpHandlerbar.setMaximumScaleX(culcMaxscale(xVals.size()));
            Matrix kMatrixbar = vpHandlerbar.getMatrixTouch();
            kMatrixbar.postScale(2f, 1f);

            ViewPortHandler vpHandlerbarnum = detailKbar_num.getViewPortHandler();
            vpHandlerbarnum.setMaximumScaleX(culcMaxscale(xVals.size()));
            kMatrixbar = vpHandlerbarnum.getMatrixTouch();
            kMatrixbar.postScale(2f, 1f);
        }
        // Runs after setData so it reads the offsets the candle and amount charts now use.
        setKOffset();

        detailKchart.invalidate();
        detailKbar.invalidate();
        detailKbar_num.invalidate();

    }

    //更新数据绘制图表******************************************分时图*************************************************
    public void updateDetailChart(int index, DetailModel.OBJECTBean.MinitePriceListBean minitePriceListBean) {
        // Appends one minute point to data set 0 of both charts at the given index; the charts
        // must already have data from setMiniterPriceList.
        LineData data = detailChart.getData();
        BarData barData = barChart.getData();

        // The same four-place HALF_UP fraction against base as in setMiniterPriceList, so appended
        // points match the existing ones.
        data.addEntry(new Entry(new BigDecimal((Float.parseFloat(minitePriceListBean.getPrice()) - base) / base).setScale(4, BigDecimal.ROUND_HALF_UP)
                .floatValue(), index), 0);

        // The turnover is parsed as given, without the blank or zero check setMiniterPriceList
        // applies.
        barData.addEntry(new BarEntry(Float.parseFloat(minitePriceListBean.getBuyAndSell()), index), 0);
        detailChart.notifyDataSetChanged();
        barChart.notifyDataSetChanged();

        detailChart.invalidate();
        barChart.invalidate();

    }

    //**************************K线图****************************************
    public void updateKchart(int index, DetailModel.OBJECTBean.TInvestHisListBean tInvestHisListBean) {

        // Appends one day to all three K-line charts at the given index; all three must already
        // have data from setKlineData.
        CandleData data = detailKchart.getData();
        BarData barData = detailKbar.getData();
        BarData barData_num = detailKbar_num.getData();

        // The values go in the same order as in setKlineData: high, low, open, today close, close.
        data.addEntry(new CandleEntry(index, Float.parseFloat(tInvestHisListBean.getInvestorsHighestPrice()), Float.parseFloat(tInvestHisListBean.getInvestorsLowestPrice()),
                Float.parseFloat(tInvestHisListBean.getInvestorsOpenPrice()), Float.parseFloat(tInvestHisListBean.getInvestorsTodayClosePrice()), Float.parseFloat(tInvestHisListBean.getInvestorsClosePrice())), 0);

        // Amount and volume strings are split the same way as in setKlineData: all but the last
        // two characters (amount) or the last one (volume) is the value, and the last character is
        // the label.
        barData.addEntry(new BarEntry(Float.parseFloat(tInvestHisListBean.getInvestorsAllMoney().substring(0, tInvestHisListBean.getInvestorsAllMoney().length() - 2).toString()), index, tInvestHisListBean.getInvestorsAllMoney().substring(tInvestHisListBean.getInvestorsAllMoney().length() - 1, tInvestHisListBean.getInvestorsAllMoney().length()).toString()), 0);

        barData_num.addEntry(new BarEntry(Float.parseFloat(tInvestHisListBean.getInvestorsAllNum().substring(0, tInvestHisListBean.getInvestorsAllNum().length() - 1).toString()), index, tInvestHisListBean.getInvestorsAllNum().substring(tInvestHisListBean.getInvestorsAllNum().length() - 1, tInvestHisListBean.getInvestorsAllNum().length()).toString()), 0);

        detailKchart.notifyDataSetChanged();
        detailKbar.notifyDataSetChanged();
        detailKbar_num.notifyDataSetChanged();

        detailKchart.invalidate();
        detailKbar.invalidate();
        detailKbar_num.invalidate();
    }

    /**
     * Zoom cap grows with the slot count: 127 slots give 127 / 127 * 5 = 5, and 254 give 10.
     */
    private float culcMaxscale(float x) {
        float a = 127f;
        float s = x / a * 5;
        return s;
    }

    /**
     * Formats to two decimals with DecimalFormat's default HALF_EVEN rounding: 5.0 gives "5.00";
     * output that reads "NaN" becomes "0.00".
     */
    public String Number2(double number) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String number2 = df.format(number);
        if ("NaN".equals(number2)) {
            number2 = "0.00";
        }
        return number2;
    }

    /**
     * Same as Number2 with one decimal: 12.3456 gives "12.3".
     */
    public String Number1(double number) {
        DecimalFormat df = new DecimalFormat("#0.0");
        String number2 = df.format(number);
        if ("NaN".equals(number2)) {
            number2 = "0.0";
        }
        return number2;
    }

    /**
     * Rounds to a whole number with HALF_EVEN: 0.4 gives "0", which setMiniterPriceList treats as
     * no turnover; output that reads "NaN" becomes "0.0".
     */
    public String Number(double number) {
        DecimalFormat df = new DecimalFormat("#0");
        String number2 = df.format(number);
        if ("NaN".equals(number2)) {
            number2 = "0.0";
        }
        return number2;
    }

    /**
     * Lines up the plot areas of the minute line and the bar chart so the same minute sits at the
     * same horizontal position in both.
     */
    private void setOffset() {

        // Only the bar chart's bottom offset is read; the top is set to 5 px below.
        float lineLeft = detailChart.getViewPortHandler().offsetLeft();
        float barLeft = barChart.getViewPortHandler().offsetLeft();
        float lineRight = detailChart.getViewPortHandler().offsetRight();
        float barRight = barChart.getViewPortHandler().offsetRight();
        float lineBottom = barChart.getViewPortHandler().offsetBottom();

        //这里主要就是使左右的偏移一致
        if (!(barLeft < lineLeft)) {
            float offsetLeft = Utils.convertPixelsToDp(barLeft - lineLeft);
            detailChart.setExtraLeftOffset(offsetLeft);
            lineLeft = barLeft;
        }

        if (!(barRight < lineRight)) {
            // The extra right offset is the bar chart's own right offset converted to dp.
            float offsetRight = Utils.convertPixelsToDp(barRight);
            detailChart.setExtraRightOffset(offsetRight);
            lineRight = barRight;
        }
        //这里除了最上面的部分，其余三个方向都不靠边
        barChart.setViewPortOffsets(lineLeft, 5, lineRight, lineBottom);
    }

    /**
     * Applies the product record: a status change from subscription to trading, the banner, the
     * description, price per meter and a label.
     */
    @Override
    public void setInvestorsBean(final DetailModel.OBJECTBean.InvestorsBean investorsBean) {
        // A null record leaves everything as it was.
        if (investorsBean != null) {
            // Status "2" while still in subscription mode switches the screen to normal trading
            // once; later calls see mPresell 0 and skip this.
            if ("2".equals(investorsBean.getInvestorsStatus())) {
                if (mPresell == 2) {
                    status_buy.setText(getString(R.string.buy));
                    // From here on mPresell is 0, so checkData, the steppers and
                    // fillPriceFromQuote follow the trading rules.
                    mPresell = 0;
                    relative_booking.setVisibility(View.VISIBLE);
                    relative_sell.setVisibility(View.VISIBLE);
                    text_price.setVisibility(View.GONE);
                    ll_price.setVisibility(View.VISIBLE);
                    ll_up_down.setVisibility(View.VISIBLE);
                    // The price watcher skipped in initData is installed now, since the screen has
                    // just left subscription mode.
                    initEdListener();
                    ((DetailsPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mStocKCode), new ApiCallback<RefreshPriceModel>() {
                        @Override
                        public void onSuccess(RefreshPriceModel model) {
                            if (model != null) {

                                // A successful refresh is posted as message 102; the handler
                                // ignores its payload and requests a refresh only while isRun is
                                // true.
                                if ("0".equals(model.getSTATUS())) {
                                    Message message = Message.obtain();
                                    message.what = 102;
                                    message.obj = model;
                                    handler.sendMessage(message);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
            } else if ("6".equals(investorsBean.getInvestorsStatus())) {
                // Status "6" hides booking, selling and buying.
                relative_booking.setVisibility(View.GONE);
                relative_sell.setVisibility(View.GONE);
                relative_buy.setVisibility(View.GONE);
            }
            //banner
            if (!StringUtils.isEmpty(investorsBean.getInvestorsPcImg())) {
                // The image field is a comma-separated list; its first element is kept for
                // sharing.
                images = Arrays.asList(investorsBean.getInvestorsPcImg().split(","));
                if (images != null && images.size() > 0) {
                    checkInImg = images.get(0);
                }
                // Whenever the image string is non-empty, the banner is shown and started with
                // these settings.
                banner.setVisibility(View.VISIBLE);
                //设置banner样式
                banner.setBannerStyle(2);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner.setImages(images);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Accordion);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
            }
            //小标题
            descroption_house = investorsBean.getHouseDescription();
            // The description text is replaced on every call, but its line count is checked only
            // on the first.
            houseDescription.setText(investorsBean.getHouseDescription());
            // The first call decides whether to cap the text at 4 lines and show the expand
            // control.
            if (!first) {
                first = true;
                if (houseDescription.getLineCount() > 4) {
                    houseDescription.setMaxLines(4);
                    linear_down.setVisibility(View.VISIBLE);

                } else {
                    linear_down.setVisibility(View.GONE);
                }
            }
            // Both listeners are set again on every call, and each captures the current record for
            // its text.
            linear_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    houseDescription.setText(investorsBean.getHouseDescription());
                    houseDescription.setMaxLines(4);
                    linear_down.setVisibility(View.GONE);
                    linear_up.setVisibility(View.VISIBLE);
                }
            });
            // Toggles the arrows depending on whether the text still takes more than 4 lines.
            linear_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (houseDescription.getLineCount() > 4) {
                        houseDescription.setText(investorsBean.getHouseDescription());
                        linear_down.setVisibility(View.GONE);
                        linear_up.setVisibility(View.VISIBLE);
                    } else {
                        linear_down.setVisibility(View.GONE);
                        linear_up.setVisibility(View.GONE);
                    }
                }
            });
            // The text comes from the record, while the colour follows the price-against-base
            // colouring in setBaseInformatioin.
            tvNewPrice.setText(investorsBean.getPricePerMeter());
            // Type 1 changes only this label; other types keep the layout's text.
            if (investorsBean.getInvestorsType() == 1) {
                weixinHaoOrGroup.setText("兑换微信号");
            }
        }
    }

    /**
     * Description kept for the share text; showShare falls back to the title when it is empty.
     */
    private String descroption_house;
    /**
     * First banner image, used as the image path for sharing; it stays empty when the record has
     * no images.
     */
    private String checkInImg = "";

    /**
     * Makes setInvestorsBean check the description's line count only on its first call.
     */
    private boolean first = false;
    /**
     * Banner image paths from the last record that had any.
     */
    List<String> images = new ArrayList<>();
    /**
     * True while the order panel is open; it keeps the K-line charts from letting pull-to-refresh
     * start.
     */
    boolean isClick_details = false;

    /**
     * Builds one share sheet, then changes the parameters for each platform when it is picked:
     * webpage type with the link for the two chat targets, text with the link and no url for the
     * microblog, and title text plus image for the space target.
     */
    private void showShare(final String url, final String title, String text, final String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The title is applied to all platforms; the text is the description or, when that is
        // empty, the title.
        oks.setTitle(title);
        // For the moments target the callback below replaces the text with an empty string.
        if (!StringUtils.isEmpty(text)) {
            oks.setText(text);
        } else {
            oks.setText(title);
        }
        oks.setSilent(false);
        // The callback runs once the platform is known, so each platform's settings replace the
        // shared defaults.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wechat.NAME.equals(platform.getName())) {//微信分享
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(url);
                }
                if (WechatMoments.NAME.equals(platform.getName())) {//微信朋友圈分享
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(url);
                    paramsToShare.setTitle(title);
                    paramsToShare.setText("");
                }
                // For the microblog the link is put into the text and the url field is cleared.
                if (SinaWeibo.NAME.equals(platform.getName())) {//新浪微博分享
                    paramsToShare.setText(title + url);
                    paramsToShare.setUrl("");
                }
                if (QQ.NAME.equals(platform.getName())) {//QQ分享
                    paramsToShare.setUrl(url);
                }
                if (QZone.NAME.equals(platform.getName())) {//空间分享
                    paramsToShare.setText(title);
                    // The image path is joined to the HTTP_HEAD prefix, so imgUrl must be a
                    // relative path.
                    paramsToShare.setImageUrl(NetConst.HTTP_HEAD + imgUrl);
                }
            }
        });
        oks.show(this);
    }

    //****************************************K线坐标**************************************************

    private void setKOffset() {

        // Same alignment as setOffset, between the candle chart and the amount bars; the volume
        // chart's offsets aren't changed here.
        float lineLeft = detailKchart.getViewPortHandler().offsetLeft();
        float barLeft = detailKbar.getViewPortHandler().offsetLeft();
        float lineRight = detailKchart.getViewPortHandler().offsetRight();
        float barRight = detailKbar.getViewPortHandler().offsetRight();
        float lineBottom = detailKbar.getViewPortHandler().offsetBottom();

        //这里主要就是使左右的偏移一致
        if (!(barLeft < lineLeft)) {
            // A wider bar-chart left offset is added to the candle chart in dp, then both share
            // that left edge.
            float offsetLeft = Utils.convertPixelsToDp(barLeft - lineLeft);
            detailKchart.setExtraLeftOffset(offsetLeft);
            lineLeft = barLeft;
        }

        if (!(barRight < lineRight)) {
            float offsetRight = Utils.convertPixelsToDp(barRight);
            detailKchart.setExtraRightOffset(offsetRight);
            lineRight = barRight;
        }
        //这里除了最上面的部分，其余三个方向都不靠边
        detailKbar.setViewPortOffsets(lineLeft, 5, lineRight, lineBottom);
    }

    /**
     * Returns the value rounded up to a cent using three-decimal and two-decimal forms: 1.2341
     * gives 1.234 raised to 1.235, which is at least 1.23, so the result is 1.24. An exact 1.23
     * also gives 1.24, because the check uses at least.
     */
    public static double formatTosepara2(double value) {
        double onevalue = 0;
        double twovalue = 0;

        try {
            //获取千分位的位数
            DecimalFormat fmt1 = new DecimalFormat("0.000");
            // The three-decimal form is parsed back to a double so it can be compared with the
            // original value.
            String temp1 = fmt1.format(value);
            double dTemp1 = Double.parseDouble(temp1);

            //如果千分位的位数不相等保留2位小数点的话，千分位加1，最后多余小数点后面的忽略
            if (value > dTemp1) {
                dTemp1 = dTemp1 + 0.001;
            }
            onevalue = dTemp1;
            //获取2位小数点的位数
            DecimalFormat fmt2 = new DecimalFormat("0.00");
            String temp2 = fmt2.format(value);
            double dTemp2 = Double.parseDouble(temp2);

            // Adds one cent whenever the three-decimal value is at or above the two-decimal one;
            // the two-decimal form uses HALF_EVEN, so 1.236 first rounds to 1.24 and is kept.
            if (onevalue >= dTemp2) {
                dTemp2 = dTemp2 + 0.01;
            }
            twovalue = dTemp2;

            // Any exception in formatting or parsing returns 0.0 after printing the stack trace.
            return twovalue;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Rounds down to a cent and adds thousands separators: 1234.567 becomes 1234.57 with two
     * decimals, which is above 1234.567, so one cent comes off and the result is "1,234.56"; 5.0
     * gives "5.00".
     */
    public static String formatTosepara3(double value) {
        String number2;
        double onevalue = 0;
        double twovalue = 0;

        try {
            //获取千分位的位数
            DecimalFormat fmt1 = new DecimalFormat("0.000");
            String temp1 = fmt1.format(value);
            double dTemp1 = Double.parseDouble(temp1);

            //如果千分位四舍五入后变大，千分位减1
            if (value < dTemp1) {
                // Lowers the three-decimal value by 0.001 when rounding pushed it above the
                // original.
                dTemp1 = dTemp1 - 0.001;
            }
            onevalue = dTemp1;
            //获取2位小数点的位数
            DecimalFormat fmt2 = new DecimalFormat("0.00");
            String temp2 = fmt2.format(value);
            double dTemp2 = Double.parseDouble(temp2);

            // One cent comes off when the two-decimal form rounded above the three-decimal value.
            if (onevalue < dTemp2) {
                dTemp2 = dTemp2 - 0.01;
            }
            twovalue = dTemp2;

            // Formatting with thousands separators means the result is for display and can't be
            // parsed back as a plain number.
            DecimalFormat df2 = new DecimalFormat("#,##0.00");
            number2 = df2.format(twovalue);
            return number2;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * Rounds up to a cent with thousands separators for the wallet balance: 2.501 becomes "2.50"
     * at two decimals, which is below 2.501, so it is raised to "2.51"; 1234.5 gives "1,234.50".
     */
    public static String formatTosepara(double value) {
        String number2;
        double onevalue = 0;
        double twovalue = 0;

        try {
            //获取千分位的位数
            DecimalFormat fmt1 = new DecimalFormat("0.000");
            String temp1 = fmt1.format(value);
            double dTemp1 = Double.parseDouble(temp1);

            //如果千分位的位数不相等保留2位小数点的话，千分位加1，最后多余小数点后面的忽略
            if (value > dTemp1) {
                dTemp1 = dTemp1 + 0.001;
            }
            onevalue = dTemp1;
            //获取2位小数点的位数
            DecimalFormat fmt2 = new DecimalFormat("0.00");
            String temp2 = fmt2.format(value);
            double dTemp2 = Double.parseDouble(temp2);

            // Uses a strict greater-than check, so values already on a cent are left alone, unlike
            // formatTosepara2.
            if (onevalue > dTemp2) {
                dTemp2 = dTemp2 + 0.01;
            }
            twovalue = dTemp2;

            // Output keeps two decimals and groups thousands with commas.
            DecimalFormat df2 = new DecimalFormat("#,##0.00");
            number2 = df2.format(twovalue);
            return number2;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * Checks the order panel before confirming and paying, and shows the first problem found as a
     * toast. Quantities are parsed as floats, so "2.5" counts as a number here.
     */
    private boolean checkData() {
        // Subscription checks the fixed price, the quantity, name and code, that price and
        // quantity are positive, a cap of 500000 units, and canBuyNum.
        if (mPresell == 2) {
            if (StringUtils.isEmpty(investorsFixPrice)) {
                ToastUtils.showShort(this, getString(R.string.price_no_null));
                return false;
            }
            if (StringUtils.isEmpty(time.getText().toString().trim())) {
                ToastUtils.showShort(this, getString(R.string.num_no_null));
                return false;
            }
            if (StringUtils.isEmpty(mName) || StringUtils.isEmpty(mStocKCode)) {
                ToastUtils.showShort(this, getString(R.string.code_no_null));
                return false;
            }
            if (Float.parseFloat(investorsFixPrice) <= 0) {
                ToastUtils.showShort(this, getString(R.string.price_no_zero));
                return false;
            }
            if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
                ToastUtils.showShort(this, getString(R.string.num_no_zero));
                return false;
            }

            // Over 500000 units is refused in subscription mode as well.
            if (Float.parseFloat(time.getText().toString().trim()) > 500000) {
                ToastUtils.showShort(BMapManager.getContext(), getString(R.string.no_more_than_num));
                return false;
            }
            // canBuyNum comes from the check made after each price change; with 8 buyable, 9 is
            // refused.
            if (Float.parseFloat(time.getText().toString().trim()) > canBuyNum) {
                ToastUtils.showShort(this, "不能大于可买数量");
                return false;
            }
        } else {
            // Trading mode checks price and quantity, name and code, positive values,
            // side-specific quantity caps, and then the day's price limits.
            if (StringUtils.isEmpty(price.getText().toString().trim())) {
                ToastUtils.showShort(this, getString(R.string.price_no_null));
                return false;
            }

            if (StringUtils.isEmpty(time.getText().toString().trim())) {
                ToastUtils.showShort(this, getString(R.string.num_no_null));
                return false;
            }

            if (StringUtils.isEmpty(mName) || StringUtils.isEmpty(mStocKCode)) {
                ToastUtils.showShort(this, getString(R.string.code_no_null));
                return false;
            }

            if (Float.parseFloat(price.getText().toString().trim()) <= 0) {
                ToastUtils.showShort(this, getString(R.string.price_no_null));
                return false;
            }
            if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
                ToastUtils.showShort(this, getString(R.string.num_no_null));
                return false;
            }
            // Buys are capped at 500000 and at canBuyNum; transfers are capped at mHaveNum.
            if ("0".equals(isBuyOrSell)) {
                if (Float.parseFloat(time.getText().toString().trim()) > 500000) {
                    ToastUtils.showShort(BMapManager.getContext(), getString(R.string.no_more_than_num));
                    return false;
                }
                if (Float.parseFloat(time.getText().toString().trim()) > canBuyNum) {
                    ToastUtils.showShort(this, "不能大于可买数量");
                    return false;
                }
            } else if ("1".equals(isBuyOrSell)) {
                // Transfers can't exceed the held count: holding 5, a quantity of 6 is refused.
                if (Float.parseFloat(time.getText().toString().trim()) > mHaveNum) {
                    ToastUtils.showShort(this, "不能大于可卖数量");
                    return false;
                }
            }
            // The limits are inclusive: with limits 18 and 22, a price of 22.00 passes and 22.01
            // is refused.
            if (Float.parseFloat(price.getText().toString()) < mLimitDownPrice) {
                ToastUtils.showShort(this, "不能小于当天的跌停价");
                return false;
            }
            if (Float.parseFloat(price.getText().toString()) > mLimitUpPrice) {
                ToastUtils.showShort(this, "不能大于当天的涨停价");
                return false;
            }

        }
        return true;
    }

    /**
     * Installs the quantity watcher and, outside subscription mode, the price watcher; each call
     * adds new watchers without removing any.
     */
    private void initEdListener() {
        //监听输入购买单价改变时的变化
        if (mPresell != 2) {
            // Cleans what is typed into the price field as it is typed, and queries the buyable
            // count after each change.
            price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field skips every check, so clearing the field is allowed.
                    if (!StringUtils.isEmpty(s.toString())) {
                        try {
                            // Prices equal to a limit (after two-decimal rounding) pass; prices
                            // outside only show a toast, and the text isn't changed.
                            if (Float.valueOf(s.toString()) == Float.valueOf(Number2(mLimitDownPrice))) {
                                //等于跌停价允许
                            } else if (Float.valueOf(s.toString()) == Float.valueOf(Number2(mLimitUpPrice))) {
                                //等于涨停价允许
                            } else if (Float.valueOf(s.toString()) < Float.valueOf(Number2(mLimitDownPrice))) {
                                ToastUtils.showShort(DetailsActivity.this, "不能小于当天的跌停价");
                            } else if (Float.valueOf(s.toString()) > Float.valueOf(Number2(mLimitUpPrice))) {
                                ToastUtils.showShort(DetailsActivity.this, "不能大于当天的涨停价");
                            }
                        } catch (NumberFormatException ignored) {
                        }
                        // A leading zero before other digits without a point is removed: "05"
                        // becomes "5".
                        if (s.toString().startsWith("0")) {//输入价格为0或者0.0的时候不能输入
                            if (s.toString().length() > 1 && !s.toString().contains(".")) {
                                price.setText(s.toString().substring(1, s.length()));
                                price.setSelection(price.getText().length());
                            }
                        }
                        // A leading point gets a zero in front: ".5" becomes "0.5".
                        if (".".equals(s.toString().substring(0, 1))) {//首位不能为点
                            price.setText("0" + s.toString());
                            price.setSelection(price.getText().length());
                        }
                        // More than two decimals are cut off: "1.234" becomes "1.23". Each setText
                        // here runs this watcher again with the new text.
                        if (s.toString().contains(".")) {//小数点后边不能为两位数以上
                            int num = s.toString().length() - 1 - s.toString().indexOf(".");
                            if (num > 2) {
                                number = s.toString().indexOf(".");
                                price.setText(s.toString().substring(0, number + 3));
                                price.setSelection(price.getText().length());
                            }
                            if (s.toString().startsWith("0") && s.toString().length() == 1) {
                                price.setText("");
                            }
                            // Only the first decimal point is kept: for "1.2.3" the first point is
                            // at 1 and the next one is 1 further on, so the text is cut to "1.2".
                            if (s.toString().indexOf(".", s.toString().indexOf(".") + 1) > 0) {//只保留第一个小数点
                                price.setText(s.toString().substring(0, s.toString().indexOf(".")
                                        + s.toString().substring(s.toString().indexOf(".") + 1, s.toString().length()).indexOf(".") + 1));
                                price.setSelection(price.getText().length());
                            }
                        }
                    }
                }

                // Index of the decimal point, used only by the trim above.
                int number = 0;

                @Override
                public void afterTextChanged(Editable s) {
                    // showPrice follows the field after every change, including changes made by
                    // the code; the steppers and the confirm summary read it.
                    showPrice = s.toString();
                    //按新价格查询可买数量
                    if (!StringUtils.isEmpty(showPrice)) {
                        // Each non-empty change asks the server how many units that price buys;
                        // the reply updates the buyable count used by checkData and the quantity
                        // watcher.
                        checkNumRequest(showPrice);
                    }
                }
            });
        }
        // Caps the quantity as it is typed, against the buyable count on the buy side and the held
        // count on the transfer side.
        time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // showTime follows the field, including an empty field; the steppers parse it, so
                // it has to be numeric when they run.
                showTime = s.toString();
                if (!StringUtils.isEmpty(s.toString())) {
                    // On the buy side, entries above canBuyNum are put back to canBuyNum with a
                    // toast: with 8 buyable, typing 12 leaves "8".
                    if ("0".equals(isBuyOrSell)) {
                        //最大可买看能力限制
                        if (!s.toString().contains(".")) {
                            // Text with a point skips both checks here, leaving it to checkData.
                            if (Float.parseFloat(s.toString()) - canBuyNum > 0) {
                                time.setText(canBuyNum + "");
                                time.setSelection(time.getText().length());
                                ToastUtils.showShort(DetailsActivity.this, "不能大于可买数量");
                            }
                            // Anything starting with "0" is cleared, so "0" or "05" leaves the
                            // field empty.
                            if (s.toString().startsWith("0")) {
                                time.setText("");
                            }
                        }

                    } else if ("1".equals(isBuyOrSell)) {
                        //最大可卖看持有数量限制
                        if (!s.toString().contains(".")) {
                            // On the transfer side the cap is mHaveNum: holding 5, typing 9 leaves
                            // "5".
                            if (Float.parseFloat(s.toString()) - mHaveNum > 0) {
                                time.setText(mHaveNum + "");
                                time.setSelection(time.getText().length());
                                ToastUtils.showShort(DetailsActivity.this, "不能大于可卖数量");
                            }
                            if (s.toString().startsWith("0")) {
                                time.setText("");
                            }
                        }
                    }

                }
            }
        });
    }


    /**
     * Asks the server how many units can be bought at the given price; this is only sent when
     * logged in.
     */
    final void checkNumRequest(final String pri) {
        // The reply handler is given the activity and the price that was queried.
        if (MyApplication.getInstance().isLogin()) {
            ((DetailsPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.checkPrice(pri, mStocKCode), new DetailsActivity$31(this, pri));
        }
    }

    /**
     * Stops the refresh loop and leaves the chat room; only normal mode joined the room and
     * started the runnable in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isRun is static, so clearing it here stops message 102 for every instance that shares
        // the handler.
        isRun = false;
        // mPresell is read as it is now; setInvestorsBean may have changed it from 2 to 0 after
        // initData.
        if (mPresell != 2) {
            //退出聊天房间
            ((DetailsPresenter) mPresenter).exitChatRoom();
            // Removing the runnable and clearing the field stops a refresh queued 65 seconds ahead
            // from running after the screen is gone.
            if (mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
        }
    }

    /**
     * The periodic refresh task; it is null in subscription mode and after onDestroy.
     */
    public Runnable mRunnable = null;

    /**
     * Reloads everything on each return to the screen: sellable holdings and, in subscription
     * mode, the buyable count when logged in, then the quote, the full detail and comments.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag buy_confim set before opening the recharge screen.
        PrefsUtils.INSTANCE.put("recharge", 0L);
        // Holdings and buyable-count queries are sent only when logged in; the quote and detail
        // requests below go out either way.
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(RequestNormalService.normalApi.queryOrderCanSell(mStocKCode), new DetailsActivity$32(this));
            // In subscription mode there is no price watcher, so the buyable count is asked for at
            // the fixed price here.
            if (mPresell == 2) {
                checkNumRequest(investorsFixPrice);
            }
        }
        ((DetailsPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mStocKCode), new DetailsActivity$33(this));
        MobclickAgent.onResume(this);
        // The detail and comment requests need a code, and checking the first top tab again shows
        // the left pane.
        if (!StringUtils.isEmpty(mStocKCode)) {
            ((DetailsPresenter) mPresenter).sendRequest(mStocKCode, null);
            ((DetailsPresenter) mPresenter).sendCommentRequest(mStocKCode);
            // The title shows the name as trimmed in initData, without the bracketed part.
            detailsTv.setText("" + mName);
            ((RadioButton) topGroup.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * Daily history shared by the pop-ups, the selection handlers and the price-axis formatter; it
     * starts as an empty list so isEmpty checks work before data arrives.
     */
    List<DetailModel.OBJECTBean.TInvestHisListBean> mList = new ArrayList<>();

    //改变左popWindows数据
    final void updateLeftPop(int index) {
        // Fills the left pop-up for one day; index must be within mList, which callers check
        // beforehand.
        popTime.setText(mList.get(index).getInvestorsDate());
        tvPopHigh.setText(mList.get(index).getInvestorsHighestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsHighestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopHigh);
        tvPopLow.setText(mList.get(index).getInvestorsLowestPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsLowestPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopLow);
        tvPopOpen.setText(mList.get(index).getInvestorsOpenPrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsOpenPrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopOpen);
        tvPopYclose.setText(mList.get(index).getInvestorsTodayClosePrice());
        changeColor(Float.parseFloat(mList.get(index).getInvestorsTodayClosePrice()), Float.parseFloat(mList.get(index).getInvestorsClosePrice()), tvPopYclose);
        tvPopUplownum.setText(mList.get(index).getUplow());
        // The change amount is parsed for its sign: positive red_text, negative green, zero white.
        if (Float.parseFloat(mList.get(index).getUplow()) > 0) {
            tvPopUplownum.setTextColor(getResources().getColor(R.color.red_text));
        } else if (Float.parseFloat(mList.get(index).getUplow()) < 0) {
            tvPopUplownum.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplownum.setTextColor(getResources().getColor(R.color.white));
        }
        tvPopUplowradio.setText(mList.get(index).getUplowPrice());
        // The change percent is coloured by whether its text contains "-"; zero therefore shows
        // red_text.
        if (mList.get(index).getUplowPrice().contains("-")) {
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplowradio.setTextColor(getResources().getColor(R.color.red_text));
        }
        // Volume has its last character (its unit) stripped, is rounded to a whole number and gets
        // the unit "天" again: "300.6天" gives "301天".
        tvPopTradenum.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum().substring(0, mList.get(index).getInvestorsAllNum().length() - 1))) + "天");
        // The amount has its two-character unit stripped and is shown as the bare number.
        tvPopTradetotal.setText(mList.get(index).getInvestorsAllMoney().substring(0, mList.get(index).getInvestorsAllMoney().length() - 2));
    }

    //改变右边popWindows数据
    final void updateRightPop(int index) {
        // Same as updateLeftPop for the right pop-up; the K-line selections call it with the
        // selected index, and the minute charts call it with the last one.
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
        if (Float.parseFloat(mList.get(index).getUplow()) > 0) {
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.red_text));
        } else if (Float.parseFloat(mList.get(index).getUplow()) < 0) {
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplownum1.setTextColor(getResources().getColor(R.color.white));
        }
        tvPopUplowradio1.setText(mList.get(index).getUplowPrice());
        if (mList.get(index).getUplowPrice().contains("-")) {
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvPopUplowradio1.setTextColor(getResources().getColor(R.color.red_text));
        }
        tvPopTradenum1.setText(Number(Float.parseFloat(mList.get(index).getInvestorsAllNum().substring(0, mList.get(index).getInvestorsAllNum().length() - 1))) + "天");
        tvPopTradetotal1.setText(mList.get(index).getInvestorsAllMoney().substring(0, mList.get(index).getInvestorsAllMoney().length() - 2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When opened from a push, back opens MainActivity, removes this screen 300 ms later
            // and consumes the event.
            if ("1".equals(isPush)) {
                startActivity(new Intent(this, MainActivity.class));
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeActivity(DetailsActivity.this);
                    }
                }, 300);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setComment(List<CommentModel.LISTBean> list) {
        // The adapter is created in initData, so the null check only matters if the callback
        // arrives before that.
        if (detailsCommentListAdapter!=null){
            detailsCommentListAdapter.setData(list);
            detailsCommentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the presenter to send the user to the confirmation screen with the current name,
     * code, trimmed price and trimmed quantity; isBuyOrSell picks the buy or sell screen.
     */
    @Override
    public void showPwdView() {
        Intent intent = new Intent();
        intent.putExtra("name", mName);
        intent.putExtra("code", mStocKCode);
        intent.putExtra("price", price.getText().toString().trim());
        intent.putExtra("time", time.getText().toString().trim());
        intent.putExtra("isDetail", "1");
        if ("0".equals(isBuyOrSell)) {
            intent.setClass(this, ConfimBuyActivity.class);
        } else if ("1".equals(isBuyOrSell)) {
            intent.setClass(this, ConfimSellActivity.class);
        }
        startActivity(intent);
    }



    /**
     * Exact decimal difference rounded to cents with HALF_UP: "21.005" minus "20" is 1.005, which
     * gives 1.01. An empty argument gives 0, and a non-numeric one throws.
     */
    public float getSubtract(String now, String other) {
        if (!StringUtils.isEmpty(now) && !StringUtils.isEmpty(other)) {
            BigDecimal nowPrice = new BigDecimal(now);
            BigDecimal lastClose = new BigDecimal(other);
            float num = nowPrice.subtract(lastClose).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            return num;
        } else {
            return 0;
        }
    }

    /**
     * Puts the best opposite price from the latest quote into the price field: buys take the first
     * sell level, transfers the first buy level, each falling back to the other side and then to
     * mCurrentPrice.
     */
    void fillPriceFromQuote(String checkProgram) {
        //判断最新报价
        try {
            // "0" means buying; the first element of the sell list is the first level offered by
            // sellers.
            if ("0".equals(checkProgram)) {//点的购买，就填充购买第一个
                // refreshPriceModel is null until a quote has been stored; the exception from that
                // is caught below and the field keeps its current text.
                if (refreshPriceModel.getOBJECT().getSellFiverList().size() > 0) {
                    price.setText(refreshPriceModel.getOBJECT().getSellFiverList().get(0).getPrice());
                } else {
                    if (refreshPriceModel.getOBJECT().getBuyFiverList().size() > 0) {
                        price.setText(refreshPriceModel.getOBJECT().getBuyFiverList().get(0).getPrice());
                    } else {
                        price.setText(mCurrentPrice);
                    }
                }
            } else if ("1".equals(checkProgram)) {//点的转让，就填充转让第一个
                // "1" means transferring, starting from the first buy level.
                if (refreshPriceModel.getOBJECT().getBuyFiverList().size() > 0) {
                    price.setText(refreshPriceModel.getOBJECT().getBuyFiverList().get(0).getPrice());
                } else {
                    if (refreshPriceModel.getOBJECT().getSellFiverList().size() > 0) {
                        price.setText(refreshPriceModel.getOBJECT().getSellFiverList().get(0).getPrice());
                    } else {
                        price.setText(mCurrentPrice);
                    }
                }
            }
            // Writing the field runs the price watcher, which updates showPrice and queries the
            // buyable count for the filled price.
            price.setSelection(price.getText().length());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Latest quote model read by fillPriceFromQuote; it isn't assigned in the methods shown here,
     * so it can be null.
     */
    RefreshPriceModel refreshPriceModel;
    //获取当前购买一得价格
    private String mCurrentPrice;
    /**
     * Price behind the confirm summary, the steppers and the wallet check; the price watcher sets
     * it in trading mode, and initData sets it to the fixed price in subscription mode.
     */
    String showPrice;
    /**
     * Quantity text behind the steppers and the direct order requests; the quantity watcher sets
     * it and the steppers reset it to "1" on an empty field.
     */
    String showTime;
    //停牌 交易
    String isBuyOrSell = "3";
    /**
     * Product name from the launch extras, cut at its first bracket; it is passed on to the
     * landscape and confirmation screens.
     */
    String mName;
    /**
     * Product code from the launch extras; almost every request and navigation uses it.
     */
    String mStocKCode;
    /**
     * Becomes the "jpush" extra in initData, which can be null when the extra is missing; only "1"
     * changes how the screen leaves.
     */
    private String isPush = "0";
    /**
     * Agreement toggle state for buying: 0 unticked, 1 ticked.
     */
    private int clickNum_buy = 0;
    /**
     * Agreement toggle state for transferring, kept apart from the buy toggle.
     */
    private int clickNum_sell = 0;

    /**
     * 今日成交: the market of the product's house from newQueryHouseDetail, on
     * HouseDealAndTrendsActivity.
     */
    public void showHouseDeals(View view) {
        // Only a STATUS of "0" opens the next screen, with the deal count, month, price, both
        // ratios and the trend image as extras; any other status shows the server's message, and a
        // failed request is ignored.
        addSubscription(RequestNormalService.normalApi.newQueryHouseDetail(mStocKCode), new ApiCallback<HouseInformationModel>() {
            @Override
            public void onSuccess(HouseInformationModel model) {
                if ("0".equals(model.getSTATUS())) {
                    HouseInformationModel.OBJECTBean house = model.getOBJECT();
                    startActivity(new Intent(DetailsActivity.this, HouseDealAndTrendsActivity.class).putExtra("today_deal", true)
                            .putExtra("dealNum", house.getDealNum()).putExtra("month", house.getMonth()).putExtra("price", house.getPrice())
                            .putExtra("linkRatio", house.getLinkRatio()).putExtra("yearRatio", house.getYearRatio())
                            .putExtra("todealTrendImg", house.getTodealTrendImg()));
                } else {
                    ToastUtils.showShort(DetailsActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 房价走势.
     */
    public void showHouseTrends(View view) {
        // Opens the same screen without the today_deal flag or any data extras, so it starts in
        // its default mode.
        startActivity(new Intent(this, HouseDealAndTrendsActivity.class));
    }

    /**
     * Fetches the wallet, moves the panel to the confirm step and decides whether the order needs
     * a recharge; buy_confim reads the outcome through isRecharge and balance.
     */
    public void queryPruse() {
        addSubscription(RequestNormalService.normalApi.requestMoney(), new ApiCallback<MoneyManagerModel>() {
            @Override
            public void onSuccess(MoneyManagerModel model) {
                // Any other status only shows the server's message and leaves the panel on its
                // first step.
                if ("0".equals(model.getSTATUS())) {
                    prebuyLl.setVisibility(View.GONE);
                    confirmLl.setVisibility(View.VISIBLE);
                    // Cost is showPrice times the integer quantity; the quantity must be a whole
                    // number here or the parse throws.
                    if (Double.parseDouble(model.getOBJECT().getUserPurse()) >= (Float.parseFloat(showPrice) * Integer.parseInt(time.getText().toString()))) {
                        llDetailTrade.setVisibility(View.GONE);
                        llCanbuynum.setVisibility(View.VISIBLE);
                        personMoney.setVisibility(View.VISIBLE);
                        personMoney.setText(formatTosepara(Double.parseDouble(model.getOBJECT().getUserPurse())) + "元");
                        isRecharge = 0;
                    } else {
                        // Short of money: with 500 in the purse and 20.00 * 30 = 600 due, balance
                        // is 100 and isRecharge is 1, so the pay button opens the recharge screen.
                        isRecharge = 1;
                        // The shortfall is computed in float, so it carries float rounding.
                        balance = Float.parseFloat(showPrice) * Integer.parseInt(time.getText().toString()) - Float.parseFloat(model.getOBJECT().getUserPurse());
                        llDetailTrade.setVisibility(View.GONE);
                        llCanbuynum.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShort(DetailsActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Most units buyable at the current price; 0 until the check reply sets it, and it caps the
     * buy quantity in the watcher and in checkData.
     */
    int canBuyNum = 0;

    //钱
    int isRecharge = 0;
    //看能不能买存变量
    float mLimitUpPrice = 0;
    /**
     * Lowest price allowed today; with the upper limit it frames the watcher toasts and the checks
     * in checkData, and both stay 0 until set.
     */
    float mLimitDownPrice = 0;

    /**
     * Static, so the last created instance's handler is the one shared; initData replaces it for
     * each new screen, and the runnable and the refresh callback post through it.
     */
    public static Handler handler;
    double tmp = 0;

    /**
     * 2 for subscription at a fixed price; setInvestorsBean moves it to 0 when trading opens.
     */
    int mPresell;
    //手续费
    double mRate = 0;
    /**
     * Money still needed after queryPruse finds the purse too small; it is passed to the recharge
     * screen.
     */
    float balance;
    /**
     * Fixed subscription price from the launch extras; checkData needs it non-empty and positive
     * in subscription mode.
     */
    private String investorsFixPrice;
    /**
     * Units held and transferable; relative_sell needs it above 0, and it caps the transfer
     * quantity.
     */
    int mHaveNum = 0;

}
