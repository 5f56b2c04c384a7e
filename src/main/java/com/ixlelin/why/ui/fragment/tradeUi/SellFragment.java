/*
 * Sell screen. The user picks a held product from the list, the search pop-up or an incoming
 * intent, and the fragment fetches that product's quote. It then shows the price change, limit
 * prices and five-level buy and sell depth, and lets the user set a price and quantity within
 * those limits before opening the sell confirmation screen. The chosen product lives in mCode and
 * mName, which every quote request reads. The input fields are mirrored into showPrice and
 * showTime by text watchers that also keep a net total current, and the presenter holds the
 * holdings list mDatas that list taps and selling read.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.ConfimSellActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.adapter.BuyFiveFragmentAdapter;
import com.ixlelin.why.ui.adapter.DepositoryAdapter;
import com.ixlelin.why.ui.adapter.SellFiveFragmentAdapter;
import com.ixlelin.why.ui.fragment.TradeFragment;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.ui.presenter.fragment.SellFgPresenter;
import com.ixlelin.why.ui.view.fragment.SellFgView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.BuySerachPopWindow;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;
import com.ixlelin.why.widget.dialog.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves three callback roles: the depository adapter's ToSellListener, SellFgView, and the search
 * pop-up's CallBack, whose choice arrives in searchResult.
 */
public class SellFragment extends BaseFragment implements DepositoryAdapter.ToSellListener, SellFgView, BuySerachPopWindow.CallBack {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price_reduce)
    ImageView priceReduce;
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.price_add)
    ImageView priceAdd;
    @Bind(R.id.time_reduce)
    ImageView timeReduce;
    @Bind(R.id.time)
    EditText time;
    @Bind(R.id.time_add)
    ImageView timeAdd;
    @Bind(R.id.sell_btn)
    Button sellBtn;
    @Bind(R.id.content_view)
    ListViewForScrollView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.small_name)
    TextView smallName;
    @Bind(R.id.now_price)
    TextView nowPrice;
    @Bind(R.id.change_integer)
    TextView changeInteger;
    @Bind(R.id.change_ratio)
    TextView changeRatio;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.buy_top_linear)
    LinearLayout buyTopLinear;
    @Bind(R.id.details_sell_list)
    ListViewForScrollView detailsSellList;
    @Bind(R.id.details_buy_list)
    ListViewForScrollView detailsBuyList;
    @Bind(R.id.tenlow)
    TextView tenlow;
    @Bind(R.id.tenlow_price)
    TextView tenlowPrice;
    @Bind(R.id.tenup)
    TextView tenup;
    @Bind(R.id.tenup_price)
    TextView tenupPrice;
    @Bind(R.id.pop_total_price)
    TextView popTotalPrice;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.ll_canbuynum)
    LinearLayout llCanbuynum;
    @Bind(R.id.sell_scrollview)
    ScrollView sellScrollview;

    /**
     * mCode is the product every quote request sends. refresh() leaves it set, and onResume
     * requests a quote only when it is non-empty.
     */
    String mName, mCode;//名称，代码
    /**
     * Working value for the price stepper buttons; Number2 formats it back to two decimals.
     */
    private double mSellPrice = 0;//浮点型价格值
    /**
     * Working value for the quantity stepper buttons, in whole units.
     */
    private int mSellTimeNum = 0;//选择单位——手
    private String mPrice;//价格
    private String mPriceNum;
    private String mPriceRatio;
    /**
     * Trimmed copies of the price and quantity fields, written by the text watchers. The steppers
     * step from these rather than from the fields.
     */
    String showPrice;
    String showTime;
    /**
     * Backing lists of the two depth adapters. Every fill path empties them in place and adds
     * exactly five rows, padding with placeholders, so the adapters keep the same list objects.
     */
    List<RefreshPriceModel.Product.BuyFiverListBean> buyFiveList = new ArrayList<RefreshPriceModel.Product.BuyFiverListBean>();
    List<RefreshPriceModel.Product.SellFiverListBean> sellFiveList = new ArrayList<RefreshPriceModel.Product.SellFiverListBean>();
    private SellFiveFragmentAdapter mSellFiveAdapter;
    private BuyFiveFragmentAdapter mBuyFiveAdapter;
    /**
     * Limit prices of the last applied quote. Both stay 0 until a quote arrives, and checkData and
     * the price-up button compare against them.
     */
    private float mLimitUpPrice = 0;
    private float mLimitDownPrice = 0;
    /**
     * Net total last shown in popTotalPrice, written by both watchers.
     */
    float tmp = 0;
    /**
     * Sellable amount: the order count minus the red count. The quantity-up button and checkData
     * cap the quantity at it.
     */
    int canBuyNum = 0;//可买数量
    /**
     * Fee rate last read from the login model by the quantity watcher class.
     */
    float mRate = 0;

    /**
     * Static, so every instance shares it. onResume sets it when a product arrives through the
     * intent and passes it to the presenter's sendRequest, and a list tap or
     * sellRefreshFromDetails clears it.
     */
    public static boolean isSellRrefrsh = false;
    /**
     * Holds the "isSellDetailsActivity" intent extra from the last onResume; "1" means the code
     * and name came in the intent.
     */
    String isSellDetailsActivity = "0";

    @Override
    protected BasePresenter createPresenter() {
        return createSellPresenter();
    }

    /**
     * createPresenter returns this, and the rest of the class casts mPresenter back to
     * SellFgPresenter to reach mDatas and sendRequest.
     */
    protected SellFgPresenter createSellPresenter() {
        return new SellFgPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell;
    }

    /**
     * Attaches the price and quantity watchers. It runs from initView, when the fields are already
     * bound, and the watchers share showPrice, showTime and tmp with the stepper buttons.
     */
    private void initEdListener() {
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A dot followed by more than two digits is cut back: for "3.456" the dot is at 1
                // and 5 − 1 − 1 = 3 > 2, so the text up to index 4 is kept, giving "3.45". setText
                // runs this watcher again with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        price.setText(s);
                        price.setSelection(s.length());
                    }
                }
                // Only a field that is exactly "." after trimming is rewritten to "0.", with the
                // cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    price.setText(s);
                    price.setSelection(2);
                }

                // A leading 0 followed by another digit is reduced to "0": "07" becomes "0", while
                // "0.7" and "0" are left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        price.setText(s.subSequence(0, 1));
                        price.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPrice = s.toString().trim();
                // If either side is empty, the total is hidden and not computed, so tmp keeps its
                // previous value.
                if ("".equals(showPrice) || StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else {
                    // Visibility needs both values to be positive, but the total is computed and
                    // written in either case.
                    if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
                        popTotalPrice.setVisibility(View.VISIBLE);
                    } else {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    }
                    // The fee uses the user's rate, or 0.003 when none is set, with a floor of 0.01
                    // and none at a rate of 0. For example, 100 × 2.50 = 250, the fee is 0.75, and
                    // the net is 249.25. For 1 × 1.00 the fee is 0.003, which is raised to 0.01.
                    float tmpFee = BuyFragment.fee(showTime, showPrice);
                    tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) - tmpFee;
                    popTotalPrice.setText(formatTosepara(tmp));
                }
            }
        });
        time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the price watcher for the quantity field, without rewriting input: "100"
                // with a price of "2.50" goes through the same total path.
                showTime = s.toString().trim();
                if (StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice)) {
                    popTotalPrice.setVisibility(View.INVISIBLE);
                } else {
                    if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
                        popTotalPrice.setVisibility(View.VISIBLE);
                    } else {
                        popTotalPrice.setVisibility(View.INVISIBLE);
                    }
                    // The same fee as the price watcher's.
                    float tmpFee = BuyFragment.fee(showTime, showPrice);
                    tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) - tmpFee;
                    popTotalPrice.setText(formatTosepara(tmp));
                }
            }
        });

    }

    /**
     * Formats with thousands grouping and exactly two decimals: 1234567.5 gives "1,234,567.50" and
     * 0.5 gives "0.50". Rounding follows DecimalFormat's default half-even mode.
     */
    public static String formatTosepara(float data) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(data);
    }

    /**
     * Runs every time the fragment resumes. It may load a product from the host activity's intent,
     * then either resets the screen or asks the presenter to reload, and finally fetches the quote
     * for mCode if one is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The extra is read again on every resume and overwrites whatever a list tap stored in
        // isSellDetailsActivity.
        if(getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null){
            isSellDetailsActivity =  getActivity().getIntent().getExtras().getString("isSellDetailsActivity");
            if(!StringUtils.isEmpty(isSellDetailsActivity))
            {
                // Product opened from elsewhere: take the code and name from the intent, show the
                // quote header, reset the sellable amount to the "- -" placeholder and clear the
                // quantity. The static flag set here is what sendRequest receives below.
                if("1".equals(isSellDetailsActivity)){
                    mCode = getActivity().getIntent().getExtras().getString("code");
                    mName = getActivity().getIntent().getExtras().getString("name");
                    isSellRrefrsh = true;
                    buyTopLinear.setVisibility(View.VISIBLE);
                    buyTopLinear.setFocusable(true);
                    buyTopLinear.setFocusableInTouchMode(true);
                    buyTopLinear.requestFocus();
                    name.setText(mName + "  " + mCode);
                    smallName.setText(mName + "(" + mCode + ")");
                    tvNum.setText("- -");
                    time.setText("");
                }
            }

        }
        // "isShowed" equal to "1" clears the whole screen through refresh(), which itself calls
        // sendRequest(false). Otherwise the presenter reloads with the current flag.
        if ("1".equals(getActivity().getIntent().getStringExtra("isShowed"))) {
            refresh();
        } else {
            ((SellFgPresenter) mPresenter).sendRequest(isSellRrefrsh);
        }
        // This request only redraws quote data through refreshOtherData. Unlike refreshData, it
        // neither prefills nor locks the price and does not retry after status "3".
        if (mCode != null && !"".equals(mCode)) {
            ((SellFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode), new RequestCallBack<RefreshPriceModel>() {
                @Override
                public void onSuccess(RefreshPriceModel model) {
                    if ("0".equals(model.getSTATUS())) {
                        refreshOtherData(model);
                    } else {
                        ToastUtils.showShort(getContext(), model.getMSG());
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                }

                @Override
                public void onFinish() {
                }
            });
        }
        // Moves the cursor to the end of both fields, since the steps above may have replaced
        // their text.
        price.setSelection(price.getText().length());
        time.setSelection(time.getText().length());
    }

    /**
     * One-time setup after binding: presenter listeners and parent, the two watchers, the
     * product-list tap handler, and both depth lists with their adapters and tap handlers.
     */
    @Override
    protected void initView(View view) {
        ((SellFgPresenter) mPresenter).initListener();
        ((SellFgPresenter) mPresenter).setParent((TradeFragment) getParentFragment());
        // The quote header stays hidden until a product is chosen by a list tap, a search result,
        // sellRefresh or the intent path in onResume.
        buyTopLinear.setVisibility(View.GONE);
        initEdListener();
        // A list tap selects the product at that position of the presenter's mDatas, so the list
        // rows and mDatas must share positions.
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSellDetailsActivity = "";
                isSellRrefrsh = false;
                buyTopLinear.setVisibility(View.VISIBLE);
                buyTopLinear.setFocusable(true);
                buyTopLinear.setFocusableInTouchMode(true);
                buyTopLinear.requestFocus();
                // mCode has to be set before the refreshData call at the end, which sends it in
                // the quote request.
                mCode = ((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsCode();
                mName = ((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsName();
                price.setText(((SellFgPresenter) mPresenter).mDatas.get(position).getNewOrderPrice());
                name.setText(((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsName() + "  " + ((SellFgPresenter) mPresenter).mDatas.get(position).getInvestorsCode());
                smallName.setText(mName + "(" + mCode + ")");
                llCanbuynum.setClickable(true);
                // Sellable amount = order count − red count; for example, "500" and 120 give 380.
                // It is shown in tvNum and prefilled as the quantity, which makes the quantity
                // watcher update the total.
                canBuyNum = Integer.parseInt(((SellFgPresenter) mPresenter).mDatas.get(position).getBuyerOrderNum()) - ((SellFgPresenter) mPresenter).mDatas.get(position).getRedNum();
                tvNum.setText(canBuyNum + "");
                time.setText(canBuyNum + "");
                refreshData();//然后刷新
            }
        });
        // Tapping the sellable-amount row copies it into the quantity field. The "- -" placeholder
        // means no amount is known and is ignored.
        llCanbuynum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("- -".equals(tvNum.getText().toString())) {//不可买
                    return;
                } else {
                    time.setText(tvNum.getText().toString());
                    time.setSelection(time.getText().length());
                }
            }
        });
        // Five placeholder rows give each depth list its full length before any quote. The price
        // text "    - -" (four spaces) is what the row handlers test for.
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.BuyFiverListBean buyBean = new RefreshPriceModel.Product.BuyFiverListBean();
            buyBean.setNum("    - -");
            buyBean.setPrice("    - -");
            buyFiveList.add(buyBean);
        }
        mBuyFiveAdapter = new BuyFiveFragmentAdapter(getContext(), buyFiveList, R.layout.list_item_buyfive_fragment);
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        // Tapping a buy level fills both price and quantity from it. Each setText runs its own
        // watcher, so the total ends up computed from both new values.
        detailsBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("    - -".equals(buyFiveList.get(position).getPrice())) {
                    return;
                } else {
                    price.setText(buyFiveList.get(position).getPrice());
                    time.setText(buyFiveList.get(position).getNum());
                    price.setSelection(price.getText().length());
                    time.setSelection(time.getText().length());
                }
            }
        });
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.SellFiverListBean sellBean = new RefreshPriceModel.Product.SellFiverListBean();
            sellBean.setNum("    - -");
            sellBean.setPrice("    - -");
            sellFiveList.add(sellBean);
        }
        mSellFiveAdapter = new SellFiveFragmentAdapter(getContext(), sellFiveList, R.layout.list_item_sellfive_fragment);
        detailsSellList.setAdapter(mSellFiveAdapter);
        detailsSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("    - -".equals(sellFiveList.get(position).getPrice())) {
                    return;
                } else {
                    price.setText(sellFiveList.get(position).getPrice());
                    time.setText(sellFiveList.get(position).getNum());
                    price.setSelection(price.getText().length());
                    time.setSelection(time.getText().length());
                }
            }
        });
    }

    /**
     * Requests the quote for mCode and applies it with upDate, which also prefills or locks the
     * price. On status "3" with a logged-in user and auto-login available, it logs in and then
     * calls itself again; any other non-zero status shows the server message.
     */
    public void refreshData() {
        ((SellFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode), new RequestCallBack<RefreshPriceModel>() {
            @Override
            public void onSuccess(final RefreshPriceModel model) {
                if ("0".equals(model.getSTATUS())) {
                    upDate(model);
                } else if ("3".equals(model.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {//自动登录
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    refreshData();
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showShort(getContext(), model.getMSG());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }

            // onFinish posts the end of the header's refresh spin to the UI thread 300 ms later,
            // whatever the status was.
            @Override
            public void onFinish() {
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgRefresh.clearAnimation();
                    }
                }, 300);
            }
        });
    }

    /**
     * 校验输入的价格和数量
     */
    private boolean checkData() {
        // Checks run in order and only the first failure is shown: empty price, empty quantity, no
        // product, price or quantity not positive, quantity above 500000, price outside the
        // limit-down to limit-up range, and quantity above the sellable amount.
        if (StringUtils.isEmpty(price.getText().toString().trim())) {
            ToastUtils.showShort(getContext(), getString(R.string.price_no_null));
        } else if (StringUtils.isEmpty(time.getText().toString().trim())) {
            ToastUtils.showShort(getContext(), getString(R.string.num_no_null));
        } else if (StringUtils.isEmpty(mCode)) {
            ToastUtils.showShort(getContext(), getString(R.string.code_no_null));
        } else if (Float.parseFloat(price.getText().toString().trim()) <= 0) {
            ToastUtils.showShort(getContext(), getString(R.string.price_no_zero));
        } else if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
            ToastUtils.showShort(getContext(), getString(R.string.num_no_zero));
        } else if (Float.parseFloat(time.getText().toString().trim()) > 500000) {
            ToastUtils.showShort(getContext(), getString(R.string.no_more_than_num));
        } else if (Float.parseFloat(price.getText().toString()) < mLimitDownPrice) {
            ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
        } else if (Float.parseFloat(price.getText().toString()) > mLimitUpPrice) {
            ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
        } else if (Integer.parseInt(time.getText().toString().trim()) > canBuyNum) {
            ToastUtils.showShort(getContext(), "不能大于可卖数量");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public ListViewForScrollView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    /**
     * Debounced clicks from the bound buttons arrive here and are dispatched by view id. The
     * Intent is used only by the sell-button branch.
     */
    @OnClick({R.id.name, R.id.price_reduce, R.id.price_add, R.id.time_reduce, R.id.time_add, R.id.sell_btn})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.name:
                // Search pop-up over the holdings in mDatas, with type "2", reporting the chosen
                // product to searchResult on this fragment.
                BuySerachPopWindow buySerachPopWindow = new BuySerachPopWindow((BaseActivity) getActivity(), true, ((SellFgPresenter) mPresenter).mDatas);
                buySerachPopWindow.setmType("2");
                buySerachPopWindow.setmCallBack(this);
                // The pop-up sits 8 dp from the left. Its vertical offset is 168.5 dp while the
                // quote header is shown and 140.5 dp otherwise, converted to pixels for the screen
                // density.
                if (buyTopLinear.isShown()) {
                    buySerachPopWindow.showAtLocation(name, Gravity.NO_GRAVITY, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 168.5f, getResources().getDisplayMetrics()));
                } else {
                    buySerachPopWindow.showAtLocation(name, Gravity.NO_GRAVITY, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140.5f, getResources().getDisplayMetrics()));
                }
                break;
            case R.id.price_reduce:
                // An empty price field steps down from 0, so the result is never positive and the
                // field becomes "0.00" with the limit-down toast.
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mSellPrice = 0;
                    price.setText("");
                    showPrice = "0.00";
                } else {
                    // Steps from showPrice in float and lets Number2 round the result: "2.50"
                    // becomes "2.49", while "0.01" reaches 0, which is refused with the toast and
                    // "0.00".
                    mSellPrice = Float.valueOf(showPrice) - 0.01f;
                }
                if (mSellPrice > 0)
                    price.setText(Number2(mSellPrice));
                else {
                    ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
                    price.setText("0.00");
                }
                price.setSelection(price.getText().length());
                break;
            case R.id.price_add:
                // An empty field starts at 0.01, which is written to the field at once and then
                // still goes through the limit check below.
                if (StringUtils.isEmpty(price.getText().toString())) {
                    mSellPrice = 0.01f;
                    price.setText("0.01");
                    showPrice = "0.01";
                } else {
                    mSellPrice = Float.valueOf(showPrice) + 0.01f;
                }
                // The rounded next value is compared with the limit-up price: with a limit of
                // 10.00, 9.99 steps to 10.00, but 10.00 is refused. Before any quote the limit is
                // 0, so every step is refused with the toast.
                if (Float.valueOf(Number2(mSellPrice)) > mLimitUpPrice) {
                    ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
                } else {
                    price.setText(Number2(mSellPrice));
                }
                price.setSelection(price.getText().length());
                break;
            case R.id.time_reduce:
                // An empty quantity field steps down from 0 and ends as "0".
                if (StringUtils.isEmpty(time.getText().toString())) {
                    mSellTimeNum = 0;
                    time.setText("");
                    showTime = "0";
                } else {
                    // The quantity steps by whole units, and this button's result never goes below
                    // 0: "5" gives 4, while "1" and "0" both give "0".
                    mSellTimeNum = Integer.parseInt(showTime) - 1;
                }
                if (mSellTimeNum > 0) {
                    time.setText(String.valueOf(mSellTimeNum));
                } else {
                    time.setText("0");
                }
                time.setSelection(time.getText().length());
                break;
            case R.id.time_add:
                if (StringUtils.isEmpty(time.getText().toString())) {
                    mSellTimeNum = 1;
                    time.setText("1");
                    showTime = "1";
                } else {
                    mSellTimeNum = Integer.parseInt(showTime) + 1;
                }
                // A step above the sellable amount is refused: with canBuyNum 200, "199" becomes
                // 200 and "200" stays, with a toast. An empty field has already been set to "1"
                // and keeps it even when the step is refused.
                if (canBuyNum >= mSellTimeNum) {
                    time.setText(String.valueOf(mSellTimeNum));
                } else {
                    ToastUtils.showShort(getContext(), "不能大于可卖数量");
                }
                time.setSelection(time.getText().length());
                break;
            case R.id.sell_btn:
                // Selling needs at least one holding in mDatas, then a login, then passing
                // checkData. The confirm screen receives the name, code, trimmed price and
                // quantity, and isRefrsh set to true.
                if (((SellFgPresenter) mPresenter).mDatas.size() > 0) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (checkData()) {
                            intent.putExtra("name", mName);
                            intent.putExtra("code", mCode);
                            intent.putExtra("price", price.getText().toString().trim());
                            intent.putExtra("time", time.getText().toString().trim()).putExtra("isRefrsh", true);
                            intent.setClass(getActivity(), ConfimSellActivity.class);
                            getActivity().startActivity(intent);
                        }
                    } else {
                        // Not logged in: the login screen opens with MainActivity's class name
                        // passed as fromPager.
                        intent.putExtra("fromPager", MainActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else {
                    // No holdings: a one-button dialog whose button only dismisses it.
                    CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                    builder.setMessage("您当前没有可交易的信息");
                    builder.setRelationShip(true);
                    builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fixed two decimals with no grouping, unlike formatTosepara: 1234.5 gives "1234.50". It also
     * rounds away the float error left by the ±0.01 price steps.
     */
    public String Number2(double doubledata) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(doubledata);//format 返回的是字符串
        return p;
    }

    /**
     * Resets the screen to its no-product state. Each depth list gets five placeholder rows, the
     * limit prices get placeholders, the header is hidden, the sellable amount shows "- -", and
     * name, price and quantity are emptied. Emptying price and quantity runs both watchers, which
     * hide the total. The presenter then reloads with the flag false, while mCode and mName keep
     * their values.
     */
    public void refresh() {
        if (buyFiveList.size() > 0) {
            buyFiveList.clear();
        }
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.BuyFiverListBean buyBean = new RefreshPriceModel.Product.BuyFiverListBean();
            buyBean.setNum("   - -");
            buyBean.setPrice("    - -");
            buyFiveList.add(buyBean);
        }
        mBuyFiveAdapter.notifyDataSetChanged();
        if (sellFiveList.size() > 0) {
            sellFiveList.clear();
        }
        for (int i = 1; i <= 5; i++) {
            RefreshPriceModel.Product.SellFiverListBean sellBean = new RefreshPriceModel.Product.SellFiverListBean();
            sellBean.setNum("   - -");
            sellBean.setPrice("    - -");
            sellFiveList.add(sellBean);
        }
        mSellFiveAdapter.notifyDataSetChanged();
        tenlowPrice.setText(" -  - ");
        tenupPrice.setText(" -  - ");
        buyTopLinear.setVisibility(View.GONE);
        tvNum.setText("- -");
        name.setText("");
        price.setText("");
        time.setText("");
        ((SellFgPresenter) mPresenter).sendRequest(false);
    }

    /**
     * Tapping the quote header spins the refresh icon at constant speed and requests a new quote.
     * The spin is cleared 300 ms after that request finishes.
     */
    @OnClick(R.id.buy_top_linear)
    public void onClick() {
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.refresh);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgRefresh.startAnimation(operatingAnim);
        refreshData();
    }

    /**
     * Applies a product chosen in the search pop-up: it sets code, name and price, then the
     * sellable amount when the order count is positive (for example, "50" and 10 give 40), or the
     * "- -" placeholder otherwise. It shows the header and fetches the quote. The name field shows
     * the code before the name here, while a list tap shows the name first.
     */
    @Override
    public void searchResult(String name, String code, String price, String buyerOrderNum, int redNum) {
        mName = name;
        mCode = code;
        mPrice = price;
        if (Integer.parseInt(buyerOrderNum) > 0) {
            canBuyNum = Integer.parseInt(buyerOrderNum) - redNum;
            llCanbuynum.setClickable(true);
            tvNum.setText(canBuyNum + "");
            time.setText(canBuyNum + "");
        } else {
            tvNum.setText("- -");
        }
        buyTopLinear.setVisibility(View.VISIBLE);
        this.price.setText(mPrice);
        this.name.setText(mCode + "  " + mName);
        smallName.setText(mName + "(" + mCode + ")");
        // mPriceNum turns the price and change texts green only when it holds a minus sign. The
        // change ratio stays blank until the quote arrives.
        if (mPriceNum != null && mPriceNum.contains("-")) {
            nowPrice.setTextColor(getResources().getColor(R.color.green));//绿色
            changeInteger.setTextColor(getResources().getColor(R.color.green));//绿色
            changeRatio.setTextColor(getResources().getColor(R.color.green));//绿色
        }
        nowPrice.setText(mPrice);
        changeInteger.setText(mPriceNum);
        changeRatio.setText("");
        refreshData();
    }

    /**
     * Applies a full quote. refreshOtherData redraws the quote and depth, then the fixed price
     * decides the price field. A fixed price of 0 leaves the price free and prefills it. A
     * positive fixed price is written in, and the field and both price steppers are locked. A
     * negative one changes neither.
     */
    final void upDate(RefreshPriceModel model) {
        refreshOtherData(model);
        if (Float.parseFloat(model.getOBJECT().getInvestorsFixPrice()) == 0) {
            price.setFocusable(true);
            price.setFocusableInTouchMode(true);
            priceReduce.setClickable(true);
            priceAdd.setClickable(true);
            // The prefill is index 0 of the server's buy list, the same level shown first in the
            // buy depth list, or the latest order price when the buy side is empty.
            if (model.getOBJECT().getBuyFiverList().size() > 0) {
                price.setText(model.getOBJECT().getBuyFiverList().get(0).getPrice());
            } else {
                price.setText(model.getOBJECT().getNewOrderPrice());
            }
        } else if (Float.parseFloat(model.getOBJECT().getInvestorsFixPrice()) > 0) {
            price.setText(model.getOBJECT().getInvestorsFixPrice());
            price.setFocusable(false);
            priceReduce.setClickable(false);
            priceAdd.setClickable(false);
        }
        price.setSelection(price.getText().length());
        time.setSelection(time.getText().length());
    }

    /**
     * 刷新其他的
     *
     * @param model
     */
    final void refreshOtherData(final RefreshPriceModel model) {
        // Both backing lists are emptied here and refilled below with exactly five rows each.
        sellFiveList.clear();
        buyFiveList.clear();
        buyTopLinear.setFocusable(false);
        buyTopLinear.setFocusableInTouchMode(false);
        buyTopLinear.requestFocus();
        // The limits are stored before the sign check, so checkData and the price-up button use
        // them even when a negative value keeps them off screen.
        mLimitUpPrice = Float.parseFloat(model.getOBJECT().getLimitUpPrice());
        mLimitDownPrice = Float.parseFloat(model.getOBJECT().getLimitDownPrice());
        if (mLimitUpPrice >= 0 && mLimitDownPrice >= 0) {
            tenlowPrice.setText(model.getOBJECT().getLimitDownPrice());
            tenupPrice.setText(model.getOBJECT().getLimitUpPrice());
            // These listeners capture this model, and each quote replaces them, so a tap writes
            // the limit of the latest quote shown.
            tenlowPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    price.setText(model.getOBJECT().getLimitDownPrice());
                    price.setSelection(price.getText().length());
                }
            });
            tenupPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    price.setText(model.getOBJECT().getLimitUpPrice());
                    price.setSelection(price.getText().length());
                }
            });
        }
        nowPrice.setText(model.getOBJECT().getNewOrderPrice());
        changeInteger.setText(model.getOBJECT().getAddPrice());
        changeRatio.setText(model.getOBJECT().getUplowPrice());
        // UplowStatus "1" colours the price and change red, "2" colours them green, and anything
        // else uses the normal text colour.
        if ("1".equals(model.getOBJECT().getUplowStatus())) {
            nowPrice.setTextColor(getResources().getColor(R.color.red_text));//红色
            changeInteger.setTextColor(getResources().getColor(R.color.red_text));//红色
            changeRatio.setTextColor(getResources().getColor(R.color.red_text));//红色
        } else if ("2".equals(model.getOBJECT().getUplowStatus())) {
            nowPrice.setTextColor(getResources().getColor(R.color.green));//绿色
            changeInteger.setTextColor(getResources().getColor(R.color.green));//绿色
            changeRatio.setTextColor(getResources().getColor(R.color.green));//绿色
        } else {
            nowPrice.setTextColor(getResources().getColor(R.color.normal_text));//正常
            changeInteger.setTextColor(getResources().getColor(R.color.normal_text));//正常
            changeRatio.setTextColor(getResources().getColor(R.color.normal_text));//正常
        }
        // Buy levels keep the server's order, and a short list is padded at the end: with three
        // levels, the rows are levels 1–3 followed by two placeholders.
        for (int i = 1; i <= 5; i++) {
            if (model.getOBJECT().getBuyFiverList().size() >= i) {
                buyFiveList.add(model.getOBJECT().getBuyFiverList().get(i - 1));
            } else {
                RefreshPriceModel.Product.BuyFiverListBean buyBean = new RefreshPriceModel.Product.BuyFiverListBean();
                buyBean.setNum("   - -");
                buyBean.setPrice("    - -");
                buyFiveList.add(buyBean);
            }
        }
        // Both adapters get the product's close price through setOpenPrice. Setting the adapter
        // again makes the list redraw from the refilled rows.
        mBuyFiveAdapter.setOpenPrice(Float.parseFloat(model.getOBJECT().getInvestorsClosePrice()));
        detailsBuyList.setAdapter(mBuyFiveAdapter);
        // Sell levels are added in reverse, with the padding first: with three levels, the rows
        // are two placeholders followed by levels 3, 2 and 1, so the first server level is the
        // last row.
        for (int i = 5; i >= 1; i--) {
            if (model.getOBJECT().getSellFiverList().size() >= i) {
                sellFiveList.add(model.getOBJECT().getSellFiverList().get(i - 1));
            } else {
                RefreshPriceModel.Product.SellFiverListBean sellBean = new RefreshPriceModel.Product.SellFiverListBean();
                sellBean.setNum("   - -");
                sellBean.setPrice("    - -");
                sellFiveList.add(sellBean);
            }
        }
        mSellFiveAdapter.setOpenPrice(Float.parseFloat(model.getOBJECT().getInvestorsClosePrice()));
        detailsSellList.setAdapter(mSellFiveAdapter);

    }

    /**
     * Selects a product passed in by name, code and quantities, like searchResult, but leaves the
     * price for the quote to fill through upDate. A non-positive order count shows "- -" and
     * leaves canBuyNum as it was.
     */
    @Override
    public void sellRefresh(String name, String code, String buyerOrderNum, int redNum) {
        this.mName = name;
        this.mCode = code;
        buyTopLinear.setVisibility(View.VISIBLE);
        this.name.setText(this.mCode + "  " + this.mName);
        smallName.setText(mName + "(" + mCode + ")");
        if (Integer.parseInt(buyerOrderNum) > 0) {
            canBuyNum = Integer.parseInt(buyerOrderNum) - redNum;
            llCanbuynum.setClickable(true);
            tvNum.setText(canBuyNum + "");
            time.setText(canBuyNum + "");
        } else {
            tvNum.setText("- -");
        }
        refreshData();
    }

    /**
     * Recomputes the sellable amount for the current mCode from mDatas, after clearing the static
     * flag and showing "- -". Each row whose code equals mCode (compared with TextUtils.equals, so
     * a null mCode matches only null codes) overwrites canBuyNum, tvNum and the quantity. With no
     * match, the placeholder stays and canBuyNum keeps its old value.
     */
    @Override
    public void sellRefreshFromDetails() {
        tvNum.setText("- -");
        isSellRrefrsh = false;
        // Any exception, such as one from a non-numeric order count, is printed and ends the scan
        // at that row.
        try {
            for (int i = 0; i < ((SellFgPresenter) mPresenter).mDatas.size(); i++) {
                if (TextUtils.equals(mCode,((SellFgPresenter) mPresenter).mDatas.get(i).getInvestorsCode())) {
                    llCanbuynum.setClickable(true);
                    canBuyNum = Integer.parseInt(((SellFgPresenter) mPresenter).mDatas.get(i).getBuyerOrderNum()) - ((SellFgPresenter) mPresenter).mDatas.get(i).getRedNum();
                    time.setText(canBuyNum + "");
                    tvNum.setText(canBuyNum +"");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
