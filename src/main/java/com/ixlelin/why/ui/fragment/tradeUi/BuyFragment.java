/*
 * Runs the buy-order screen: the user picks a product, sees its quote, sets price and quantity,
 * and places the order. A product can be picked from the list, the search popup, buyRefresh,
 * PricetoBuy or the activity's intent extras. Each path sets mName and mCode and then calls
 * refreshData. When the quote arrives, upDate fills in the limit prices, the default price and the
 * five-level buy and sell books. Two text watchers copy the edit fields into showPrice and
 * showTime, recompute the total with its fee, and on a price change ask the server how many can be
 * bought. The buy button runs checkData and then opens the confirm screen.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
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
import com.ixlelin.why.ui.activity.main.ConfimBuyActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.adapter.BuyFiveFragmentAdapter;
import com.ixlelin.why.ui.adapter.DepositoryAdapter;
import com.ixlelin.why.ui.adapter.SellFiveFragmentAdapter;
import com.ixlelin.why.ui.model.CheckNumModel;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.ui.presenter.fragment.BuyFgPresenter;
import com.ixlelin.why.ui.view.fragment.BuyFgView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.BuySerachPopWindow;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * getListView and getStatusView hand the presenter the bound views it fills. searchResult,
 * buyRefresh and PricetoBuy are entry points that switch the form to another product.
 */
public class BuyFragment extends BaseFragment implements View.OnClickListener,
        DepositoryAdapter.ToBuyListener, BuyFgView, BuySerachPopWindow.CallBack {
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
  @Bind(R.id.name)
  TextView name;
  // 下单
  // 议价按钮
  @Bind(R.id.price_reduce)
  ImageView priceReduce;
  // 输入议价金额
  @Bind(R.id.price)
  EditText price;
  // 增加议价金额
  @Bind(R.id.price_add)
  ImageView priceAdd;
  // 减少下单数量
  @Bind(R.id.time_reduce)
  ImageView timeReduce;
  // 输入下单数量
  @Bind(R.id.time)
  EditText time;
  // 增加下单数量
  @Bind(R.id.time_add)
  ImageView timeAdd;
  @Bind(R.id.buy_top_linear)
  LinearLayout buyTopLinear;
  // 仓库列表
  @Bind(R.id.content_view)
  ListViewForScrollView contentView;
  @Bind(R.id.commonstatusview)
  CommonStatusView commonstatusview;
  // 购买
  @Bind(R.id.buy)
  TextView buy;
  /**
   * Shows sellFiveList through mSellFiveAdapter. detailsBuyList shows buyFiveList through
   * mBuyFiveAdapter.
   */
  @Bind(R.id.details_sell_list)
  ListViewForScrollView detailsSellList;
  BuyFiveFragmentAdapter mBuyFiveAdapter;

  @Bind(R.id.details_buy_list)
  ListViewForScrollView detailsBuyList;

  SellFiveFragmentAdapter mSellFiveAdapter;
  @Bind(R.id.tenlow)
  TextView tenlow;
  @Bind(R.id.tenlow_price)
  TextView tenlowPrice;
  @Bind(R.id.tenup)
  TextView tenup;
  @Bind(R.id.tenup_price)
  TextView tenupPrice;
  /**
   * Holds the quantity × price + fee total that both watchers compute. It is shown only while both
   * values are positive.
   */
  @Bind(R.id.pop_total_price)
  TextView popTotalPrice;
  /**
   * Shows "- -" until a check response fills in the number that can be bought. The llCanbuynum
   * click ignores the placeholder.
   */
  @Bind(R.id.tv_num)
  TextView tvNum;
  @Bind(R.id.ll_canbuynum)
  LinearLayout llCanbuynum;
  @Bind(R.id.buy_scrollview)
  ScrollView buyScrollview;
  /**
   * Working value of the price step buttons, always derived from showPrice or reset to 0.00 or
   * 0.01.
   */
  private float mBuyPrice = 0.00f;
  /**
   * Whole-number quantity produced by the quantity step buttons.
   */
  private int mBuyTimeNum = 0;
  // 名称
  String mName;
  // 代码
  String mCode;
  /**
   * Trimmed copy of the price field, written by the price watcher. It is null until the first
   * edit, and the step buttons work from this copy, not from the field.
   */
  String showPrice;
  /**
   * Trimmed copy of the quantity field, written by the quantity watcher. It stays null until the
   * field first changes, which is why the price watcher tests it with "".equals before anything
   * else.
   */
  String showTime;
  /**
   * IsPresell value from the last quote. "1" sets the quantity to 1 and makes 1 the lowest
   * quantity the step buttons allow.
   */
  private String mPresell;
  // 价格

  private String mPrice;
  // 涨跌数值

  private String mPriceNum;
  // 涨跌百分比

  private String mPriceRatio;

  /**
   * "1" in the intent extras makes onResume fill the header from the extras and load that
   * product's quote.
   */
  private String isDetailsActivity;

  //买五档
  List<RefreshPriceModel.Product.BuyFiverListBean> buyFiveList = new ArrayList<>();

  // 卖五档
  List<RefreshPriceModel.Product.SellFiverListBean> sellFiveList = new ArrayList<>();

  // 涨停价
  private float mLimitUpPrice = 0.0f;
  //跌停价
  private float mLimitDownPrice = 0.0f;

  /**
   * Last total computed by either watcher, shared between them.
   */
  float tmp = 0.0F;
  /**
   * Set from a successful check-number response.
   */
  int canBuyNum = 0;

  /**
   * mPresenter is cast to BuyFgPresenter throughout this class, so any override of
   * createBuyPresenter must still return that type.
   */
  @Override protected BasePresenter createPresenter() {
    return createBuyPresenter();
  }

  protected BuyFgPresenter createBuyPresenter() {
    return new BuyFgPresenter(getActivity());
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_buy;
  }

  /**
   * Wires the presenter's listener, the two watchers and the list clicks. It seeds each book with
   * five placeholder rows so both lists have rows before any quote arrives.
   */
  @Override protected void initViews(View view) {
    ((BuyFgPresenter) mPresenter).initListener();
    initEdListener();

    // A row position indexes straight into the presenter's mDatas, so the list rows must stay in
    // the same order as mDatas.
    contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        buyTopLinear.setVisibility(View.VISIBLE);
        buyTopLinear.setFocusable(true);
        buyTopLinear.setFocusableInTouchMode(true);
        buyTopLinear.requestFocus();

        mCode = ((BuyFgPresenter) mPresenter).mDatas.get(position).getInvestorsCode();
        mName = ((BuyFgPresenter) mPresenter).mDatas.get(position).getInvestorsName();
        price.setText(((BuyFgPresenter) mPresenter).mDatas.get(position).getNewOrderPrice());
        name.setText(((BuyFgPresenter) mPresenter).mDatas.get(position).getInvestorsName() + "  "
                + ((BuyFgPresenter) mPresenter).mDatas
                .get(position)
                .getInvestorsCode());
        smallName.setText(mName + "(" + mCode + ")");
        // upDate runs when the quote comes back and may overwrite the price set just above with
        // the best ask or the fixed price.
        refreshData();
      }
    });
    // 买卖盘
    // 买
    for (int i = 1; i <= 5; i++) {
      RefreshPriceModel.Product.BuyFiverListBean buyFiverListBean =
              new RefreshPriceModel.Product.BuyFiverListBean();
      buyFiverListBean.setNum("   - -");
      buyFiverListBean.setPrice("    - -");
      buyFiveList.add(buyFiverListBean);
    }
    mBuyFiveAdapter =
            new BuyFiveFragmentAdapter(getContext(), buyFiveList, R.layout.list_item_buyfive_fragment);
    detailsBuyList.setAdapter(mBuyFiveAdapter);
    detailsBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 盘口不能点击
        if (!"    - -".equals(buyFiveList.get(position).getPrice())) {
          if (!buyFiveList.get(position).getNum().contains("+")) {
            price.setText(buyFiveList.get(position).getPrice());
            time.setText(buyFiveList.get(position).getNum());
            price.setSelection(price.getText().length());
            time.setSelection(time.getText().length());
          }
        }
      }
    });
    // 卖
    for (int i = 1; i <= 5; i++) {
      RefreshPriceModel.Product.SellFiverListBean sellFiverListBean =
              new RefreshPriceModel.Product.SellFiverListBean();
      sellFiverListBean.setNum("   - -");
      sellFiverListBean.setPrice("    - -");
      sellFiveList.add(sellFiverListBean);
    }
    mSellFiveAdapter =
            new SellFiveFragmentAdapter(getContext(), sellFiveList, R.layout.list_item_sellfive_fragment);
    detailsSellList.setAdapter(mSellFiveAdapter);
    detailsSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 盘口不能点击
        if (!"    - -".equals(sellFiveList.get(position).getPrice())) {
          price.setText(sellFiveList.get(position).getPrice());
          time.setText(sellFiveList.get(position).getNum());
          price.setSelection(price.getText().length());
          time.setSelection(time.getText().length());
        }
      }
    });
    // Copies the checked available quantity into the quantity field, with the cursor at the end.
    llCanbuynum.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (!"- -".equals(tvNum.getText().toString())) {
          time.setText(tvNum.getText().toString());
          time.setSelection(time.getText().length());
        }
      }
    });
  }

  /**
   * Installs the watchers that keep showPrice, showTime and the total in step with the two edit
   * fields.
   */
  private void initEdListener() {
    price.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Keeps at most two decimals. For "12.345" the dot is at index 2, and 6 - 1 - 2 = 3 > 2, so
      // the text becomes subSequence(0, 5) = "12.34". Each setText runs the watcher again, but the
      // corrected text passes these checks, so it does not repeat.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
          if (s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
            price.setText(s);
            price.setSelection(s.length());
          }
        }
        // substring(0) is the whole trimmed text, so this matches only a lone "." and turns it
        // into "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
          s = "0" + s;
          price.setText(s);
          price.setSelection(2);
        }

        // Cuts a leading zero that is not followed by a dot back to "0". For example, "05" becomes
        // "0", while "0.5" is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
          if (!s.toString().substring(1, 2).equals(".")) {
            price.setText(s.subSequence(0, 1));
            price.setSelection(1);
          }
        }
      }

      // Fee with a floor of 0.01 at the user's rate, or 0.003 when none is set. For example, 100 ×
      // 2.00 × 0.003 = 0.60, so the total is 200.60. At 1 × 1.00 the raw fee is 0.003, so the
      // floor of 0.01 applies.
      float fee = 0.01f;

      // Records showPrice, then shows or hides the total and re-runs the availability check. For
      // example, 1500 × 2.00 at the default rate gives a fee of 9.00, shown as "3,009.00元". The
      // total text is written even when it stays hidden because a value is zero.
      @Override public void afterTextChanged(Editable s) {
        showPrice = s.toString().trim();

        if ("".equals(showTime) || "".equals(showPrice) || StringUtils.isEmpty(showTime) || StringUtils
                .isEmpty(showPrice) || showTime.contains("+")) {
          popTotalPrice.setVisibility(View.INVISIBLE);
        } else {

          // Float.parseFloat throws on text it cannot read, so both fields must hold numbers once
          // they pass the empty and "+" checks.
          if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
            popTotalPrice.setVisibility(View.VISIBLE);
          } else {
            popTotalPrice.setVisibility(View.INVISIBLE);
          }

          fee = fee(showTime, showPrice);
          tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) + fee;
          popTotalPrice.setText(formatTosepara(tmp) + "元");
        }
        //校验可购买数量
        tvNum.setText("- -");
        float parsePrice = 0;
        // An empty price is treated as 0, and only a positive price sends a check request.
        if (!"".equals(showPrice)) {
          parsePrice = Float.parseFloat(showPrice);
        }
        if (parsePrice > 0) {
          checkNumRequest(showPrice);
        }
      }
    });
    // Mirrors the price watcher's total for quantity changes. It does not trim decimals and does
    // not send an availability check.
    time.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        float fee = 0.01f;
        showTime = s.toString().trim();
        // Unlike the price watcher, this relies on StringUtils.isEmpty alone for a showPrice that
        // may still be null.
        if (StringUtils.isEmpty(showTime) || StringUtils.isEmpty(showPrice) || showTime.contains("+")) {
          popTotalPrice.setVisibility(View.INVISIBLE);
        } else {
          if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
            popTotalPrice.setVisibility(View.VISIBLE);
          } else {
            popTotalPrice.setVisibility(View.INVISIBLE);
          }
          //计算手续费
          fee = fee(showTime, showPrice);
          tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) + fee;
          popTotalPrice.setText(formatTosepara(tmp) + "元");
        }
      }
    });
  }

  /**
   * Runs only while logged in, and asks for the buyable count at the given price for the current
   * mCode. Status "0" fills tvNum and canBuyNum. Status "3" logs in again automatically and then
   * repeats this call with the same price. Any other status shows the server message. Network
   * failures show nothing.
   */
  final void checkNumRequest(final String price) {
    if (MyApplication.getInstance().isLogin()) {
      ((BuyFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.checkPrice(price, mCode),
              new RequestCallBack<CheckNumModel>() {
                @Override public void onSuccess(CheckNumModel data) {

                  if ("0".equals(data.getSTATUS())) {
                    llCanbuynum.setClickable(true);
                    // Integer.parseInt throws if the returned count is not a whole number.
                    canBuyNum = Integer.parseInt(data.getOBJECT().getNum());
                    tvNum.setText(data.getOBJECT().getNum());
                  } else if ("3".equals(data.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                      AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                        @Override public void callBack() {
                          checkNumRequest(price);
                        }
                      });
                    }
                  } else {
                    ToastUtils.showShort(getContext(), data.getMSG());
                  }
                }

                @Override public void onFailure(int errorLogin, String msg) {

                }

                @Override public void onFinish() {

                }
              });
    }
  }

  /**
   * The fee on quantity × price at the logged-in user's rate, or 0.003 when none is set: at least
   * 0.01, and none at a rate of 0 or below. Both trade forms' totals use it.
   */
  static float fee(String quantity, String price) {
    float rate = 0.003f;
    // Each link is checked before the next is read. A present, non-empty rate must parse as a
    // float, or this throws.
    if (MyApplication.getInstance().getLoginModel() != null
            && MyApplication.getInstance().getLoginModel().getOBJECT() != null
            && MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null
            && !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
      rate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
    }
    if (rate <= 0f) {
      return 0f;
    }
    // The product is computed twice, and the higher of it and 0.01 is returned. For example, a
    // rate of 0.001 on 5000 × 3.00 gives 15.00, while 10 × 0.20 × 0.003 = 0.006 becomes 0.01.
    return Float.parseFloat(quantity) * Float.parseFloat(price) * rate <= 0.01f ? 0.01f : Float.parseFloat(quantity) * Float.parseFloat(price) * rate;
  }

  /**
   * Formats with grouping and two decimals, using the default locale's symbols. For example,
   * 3009.0f gives "3,009.00" and 0.5f gives "0.50". Used only for display, never parsed back.
   */
  public static String formatTosepara(float value) {
    DecimalFormat df = new DecimalFormat("#,##0.00");
    return df.format(value);
  }

  /**
   * Order matters here. When a product is already known, the availability check and the book
   * refresh use the mCode held before the intent extras are read below. Only the books are
   * redrawn, not the header. The extras then replace name, code and price fields. Next, the form
   * is either reset or the product list is requested. Finally, details mode fills the header.
   */
  @Override public void onResume() {
    super.onResume();
    if (mCode != null && !"".equals(mCode)) {
      checkNumRequest(showPrice);
      ((BuyFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode),
              new RequestCallBack<RefreshPriceModel>() {
                @Override public void onSuccess(final RefreshPriceModel data) {

                  if ("0".equals(data.getSTATUS())) {
                    buyFiveList.clear();
                    sellFiveList.clear();

                    // Takes the buy rows in server order and pads to five with placeholders.
                    for (int i = 1; i <= 5; i++) {
                      if (data.getOBJECT().getBuyFiverList().size() >= i) {
                        buyFiveList.add(data.getOBJECT().getBuyFiverList().get(i - 1));
                      } else {
                        RefreshPriceModel.Product.BuyFiverListBean buyFiverListBean =
                                new RefreshPriceModel.Product.BuyFiverListBean();
                        buyFiverListBean.setNum("   - -");
                        buyFiverListBean.setPrice("    - -");
                        buyFiveList.add(buyFiverListBean);
                      }
                    }
                    // The close price is passed to both adapters through setOpenPrice, and
                    // parseFloat throws if it is missing or not a number.
                    mBuyFiveAdapter.setOpenPrice(Float.parseFloat(data.getOBJECT().getInvestorsClosePrice()));
                    detailsBuyList.setAdapter(mBuyFiveAdapter);
                    mBuyFiveAdapter.notifyDataSetChanged();

                    // Fills the sell book in reverse. With two server rows, the list becomes three
                    // placeholders, then entry 1, then entry 0, so the server's first row sits at
                    // the bottom.
                    for (int i = 5; i >= 1; i--) {
                      if (data.getOBJECT().getSellFiverList().size() >= i) {
                        sellFiveList.add(data.getOBJECT().getSellFiverList().get(i - 1));
                      } else {
                        RefreshPriceModel.Product.SellFiverListBean sellFiverListBean =
                                new RefreshPriceModel.Product.SellFiverListBean();
                        sellFiverListBean.setNum("   - -");
                        sellFiverListBean.setPrice("    - -");
                        sellFiveList.add(sellFiverListBean);
                      }
                    }

                    mSellFiveAdapter.setOpenPrice(Float.parseFloat(data.getOBJECT().getInvestorsClosePrice()));
                    detailsSellList.setAdapter(mSellFiveAdapter);
                    mSellFiveAdapter.notifyDataSetChanged();
                  } else {
                    ToastUtils.showShort(getContext(), data.getMSG());
                  }
                }

                @Override public void onFailure(int errorLogin, String msg) {

                }

                @Override public void onFinish() {

                }
              });
    }
    // Any of these extras may be absent, which leaves the field null.
    if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
      mPrice = getActivity().getIntent().getExtras().getString("price");
      mName = getActivity().getIntent().getExtras().getString("name");
      mCode = getActivity().getIntent().getExtras().getString("code");
      mPriceNum = getActivity().getIntent().getExtras().getString("priceNum");
      mPriceRatio = getActivity().getIntent().getExtras().getString("priceRadio");
      isDetailsActivity = getActivity().getIntent().getExtras().getString("isDetailsActivity");
    }

    // "isShowed" = "1" clears the form and reloads the list at once. Otherwise the list is
    // requested after 300 ms.
    if ("1".equals(getActivity().getIntent().getStringExtra("isShowed"))) {
      refresh();
    } else {
      AppUtils.runOnUIDelayed(new Runnable() {
        @Override public void run() {
          ((BuyFgPresenter) mPresenter).sendRequest();
        }
      }, 300L);
    }

    // Details mode shows the extras' price and change. The text turns green when the change
    // contains "-", and the live quote is then loaded.
    if (!StringUtils.isEmpty(isDetailsActivity) && "1".equals(isDetailsActivity)) {
      buyTopLinear.setVisibility(View.VISIBLE);

      price.setText(mPrice);
      name.setText(mName + "  " + mCode);
      smallName.setText(mName + "(" + mCode + ")");

      if (mPriceNum != null && mPriceNum.contains("-")) {
        nowPrice.setTextColor(getResources().getColor(R.color.green));
        changeInteger.setTextColor(getResources().getColor(R.color.green));
        changeRatio.setTextColor(getResources().getColor(R.color.green));
      }
      nowPrice.setText(mPrice);
      changeInteger.setText(mPriceNum);
      changeRatio.setText(mPriceRatio);
      refreshData();
    } else {
      // Without details mode, the header is shown only once a product code is known.
      if (mCode != null && !"".equals(mCode)) {
        buyTopLinear.setVisibility(View.VISIBLE);
      } else {
        buyTopLinear.setVisibility(View.GONE);
      }
    }

    price.setSelection(price.getText().length());
    time.setSelection(time.getText().length());
  }

  // 刷新数据
  public void refreshData() {

    // Spins the refresh icon, then fetches the quote for mCode. Status "0" goes to upDate. Status
    // "3" logs in again automatically and retries. Other statuses show the server message.
    Animation mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.refresh);

    mRotateAnim.setInterpolator(new LinearInterpolator());

    imgRefresh.startAnimation(mRotateAnim);
    ((BuyFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.refreshPrice(mCode),
            new RequestCallBack<RefreshPriceModel>() {
              @Override public void onSuccess(final RefreshPriceModel data) {

                if ("0".equals(data.getSTATUS())) {
                  upDate(data);
                } else if ("3".equals(data.getSTATUS())) {
                  if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                    AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                      @Override public void callBack() {
                        refreshData();
                      }
                    });
                  }
                } else {
                  ToastUtils.showShort(getContext(), data.getMSG());
                }
              }

              @Override public void onFailure(int errorLogin, String msg) {

              }

              @Override public void onFinish() {
                AppUtils.runOnUIDelayed(new Runnable() {
                  @Override public void run() {
                    // The callback can arrive after the views were unbound and set to null, so the
                    // icon is checked first.
                    if (imgRefresh != null) {
                      imgRefresh.clearAnimation();
                    }
                  }
                }, 300L);
              }
            });
  }

  /**
   * Dispatches by view id. The Intent is used only by the buy case.
   */
  @Override
  @OnClick({
          R.id.name, R.id.price_reduce, R.id.price_add, R.id.time_reduce, R.id.time_add, R.id.buy,
          R.id.img_refresh
  }) public void onClick(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.name:
        // Opens the product search popup over the presenter's data with this fragment as its
        // callback. The popup is placed 8 dp in from the left, and 168.5 dp down when the header
        // is visible or 139.5 dp down when it is not. applyDimension converts these dp values to
        // pixels.
        BuySerachPopWindow window =
                new BuySerachPopWindow((BaseActivity) getActivity(), false, ((BuyFgPresenter) mPresenter).mDatas);
        window.setmType("1");
        window.setmCallBack(this);
        if (buyTopLinear.isShown()) {
          window.showAtLocation(name, Gravity.NO_GRAVITY,
                  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                          getResources().getDisplayMetrics()),
                  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 168.5f,
                          getResources().getDisplayMetrics()));
        } else {
          window.showAtLocation(name, Gravity.NO_GRAVITY,
                  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                          getResources().getDisplayMetrics()),
                  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 139.5f,
                          getResources().getDisplayMetrics()));
        }

        break;
      case R.id.price_reduce:
        // From an empty field, the price becomes 0.00 and falls through to the toast. Otherwise
        // the price is showPrice minus 0.01, so 1.00 becomes "0.99". A result at or below zero
        // resets the field to 0.00. The down-limit itself is checked only in checkData.
        if (StringUtils.isEmpty(price.getText().toString())) {
          mBuyPrice = 0.00f;
          price.setText("0.00");
          showPrice = "0.00";
        } else {
          mBuyPrice = (float) (Float.valueOf(showPrice) - 0.01f);
        }
        if (mBuyPrice > 0) {
          price.setText(Number2(mBuyPrice));
        } else {
          ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
          price.setText("0.00");
        }

        price.setSelection(price.getText().length());
        break;

      // Adds 0.01 to showPrice, or starts at 0.01 from empty. The sum is rounded through Number2
      // before the limit test, because float steps drift (2.99f + 0.01f can be just under 3). With
      // an up-limit of 3.00, a price of 2.99 becomes 3.00, while 3.00 is refused with a toast and
      // left unchanged.
      case R.id.price_add:
        if (StringUtils.isEmpty(price.getText().toString())) {
          mBuyPrice = 0.01f;
          price.setText("0.01");
          showPrice = "0.01";
        } else {
          mBuyPrice = (float) (Float.valueOf(showPrice) + 0.01f);
        }
        if (Float.valueOf(Number2(mBuyPrice)) > mLimitUpPrice) {
          ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
        } else {
          price.setText(Number2(mBuyPrice));
        }
        price.setSelection(price.getText().length());
        break;
      // The floor is 1 for presale products and 0 otherwise. For example, "3" steps to 2. Reaching
      // the floor disables this button until time_add turns it back on.
      case R.id.time_reduce:
        if ("1".equals(mPresell)) {
          if (StringUtils.isEmpty(time.getText().toString())) {
            mBuyTimeNum = 1;
            time.setText("1");
            showTime = "1";
          } else {
            // showTime may hold a decimal or "+" from a book row, so its leading number is used.
            mBuyTimeNum = parseTimeNum(showTime) - 1;
          }
          if (mBuyTimeNum >= 1) {
            time.setText(String.valueOf(mBuyTimeNum));
          } else {
            time.setText("1");
            timeReduce.setClickable(false);
          }
          time.setSelection(time.getText().length());
        } else {
          if (StringUtils.isEmpty(time.getText().toString())) {
            mBuyTimeNum = 0;
            time.setText("");
            showTime = "0";
          } else {
            mBuyTimeNum = parseTimeNum(showTime) - 1;
          }
          if (mBuyTimeNum > 0) {
            time.setText(String.valueOf(mBuyTimeNum));
          } else {
            time.setText("0");
            timeReduce.setClickable(false);
          }
          time.setSelection(time.getText().length());
        }
        break;

      // Both branches do the same thing: start at 1 from an empty field, otherwise add 1 to the
      // parsed showTime, then turn the reduce button back on.
      case R.id.time_add:
        if ("1".equals(mPresell)) {
          if (StringUtils.isEmpty(time.getText().toString())) {
            mBuyTimeNum = 1;
            time.setText("1");
            showTime = "1";
          } else {
            mBuyTimeNum = parseTimeNum(showTime) + 1;
          }
          time.setText(String.valueOf(mBuyTimeNum));
          timeReduce.setClickable(true);
          time.setSelection(time.getText().length());
        } else {
          if (StringUtils.isEmpty(time.getText().toString())) {
            mBuyTimeNum = 1;
            time.setText("1");
            showTime = "1";
          } else {
            mBuyTimeNum = parseTimeNum(showTime) + 1;
          }
          time.setText(String.valueOf(mBuyTimeNum));
          timeReduce.setClickable(true);
          time.setSelection(time.getText().length());
        }
        break;

      // When logged in and checkData passes, opens the confirm screen with name, code and the
      // trimmed price and quantity text. When logged out, opens login and tells it to return to
      // the main activity.
      case R.id.buy:
        isDetailsActivity = "";
        if (MyApplication.getInstance().isLogin()) {
          if (checkData()) {
            intent.putExtra("name", mName);
            intent.putExtra("code", mCode);
            intent.putExtra("price", price.getText().toString().trim());
            intent.putExtra("time", time.getText().toString().trim());
            intent.setClass(getActivity(), ConfimBuyActivity.class);
            getActivity().startActivity(intent);
          }
        } else {
          intent.putExtra("fromPager", MainActivity.class.getName());
          intent.setClass(getActivity(), LoginActivity.class);
          getActivity().startActivity(intent);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Tapping the header reloads the quote for the current product.
   */
  @OnClick(R.id.buy_top_linear) public void onClick() {
    refreshData();
  }

  // 数据判断
  private boolean checkData() {
    // Checks run in order, and the first failure shows its toast. The order is: empty price, empty
    // quantity, no product, price ≤ 0, quantity ≤ 0, quantity > 500000, then price outside the
    // day's limits (the bounds themselves are allowed). For example, price "2.50" with quantity
    // "600000" fails at the 500000 check. Each parse throws on text that is not a number.
    if (StringUtils.isEmpty(price.getText().toString().trim())) {
      ToastUtils.showShort(getContext(), getString(R.string.price_no_null));
      return false;
    } else if (StringUtils.isEmpty(time.getText().toString().trim())) {

      ToastUtils.showShort(getContext(), getString(R.string.num_no_null));
      return false;
    } else if (StringUtils.isEmpty(mName) || StringUtils.isEmpty(mCode)) {
      ToastUtils.showShort(getContext(), getString(R.string.code_no_null));
      return false;
    } else if (Float.parseFloat(price.getText().toString().trim()) <= 0) {
      ToastUtils.showShort(getContext(), getString(R.string.price_no_zero));
      return false;
    } else if (Float.parseFloat(time.getText().toString().trim()) <= 0) {
      ToastUtils.showShort(getContext(), getString(R.string.num_no_zero));
      return false;
    } else if (Float.parseFloat(time.getText().toString().trim()) > 500000) {
      ToastUtils.showShort(getContext(), getString(R.string.no_more_than_num));
      return false;
    } else if (Float.parseFloat(price.getText().toString()) < mLimitDownPrice) {
      ToastUtils.showShort(getContext(), "不能小于当天的跌停价");
      return false;
    } else if (Float.parseFloat(price.getText().toString()) > mLimitUpPrice) {
      ToastUtils.showShort(getContext(), "不能大于当天的涨停价");
      return false;
    }
    return true;
  }

  @Override public ListViewForScrollView getListView() {
    return contentView;
  }

  @Override public CommonStatusView getStatusView() {
    return commonstatusview;
  }

  /**
   * Two decimals with no grouping, so the result can be read back with Float.valueOf, as price_add
   * does. For example, 2.999 gives "3.00".
   */
  public String Number2(double pi) {
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(pi);
  }

  /**
   * Removes "+" and truncates any decimals, so "12.7" gives 12 and "5+" gives 5. Unreadable text
   * gives 0.
   */
  private int parseTimeNum(String text) {
    try {
      return (int) Float.parseFloat(text.replace("+", ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Resets both books to placeholders, resets the limit labels and count to dashes, hides the
   * header and empties the fields, then reloads the product list. mCode and mName are kept.
   */
  public void refresh() {
    // 买卖盘
    // 买
    if (buyFiveList.size() > 0) {
      buyFiveList.clear();
    }
    for (int i = 1; i <= 5; i++) {
      RefreshPriceModel.Product.BuyFiverListBean buyFiverListBean =
              new RefreshPriceModel.Product.BuyFiverListBean();
      buyFiverListBean.setNum("   - -");
      buyFiverListBean.setPrice("    - -");
      buyFiveList.add(buyFiverListBean);
    }
    mBuyFiveAdapter.notifyDataSetChanged();
    // 卖
    if (sellFiveList.size() > 0) {
      sellFiveList.clear();
    }
    for (int i = 1; i <= 5; i++) {
      RefreshPriceModel.Product.SellFiverListBean sellFiverListBean =
              new RefreshPriceModel.Product.SellFiverListBean();
      sellFiverListBean.setNum("   - -");
      sellFiverListBean.setPrice("    - -");
      sellFiveList.add(sellFiverListBean);
    }
    mSellFiveAdapter.notifyDataSetChanged();
    tenlowPrice.setText(" -  - ");
    tenupPrice.setText(" -  - ");
    buyTopLinear.setVisibility(View.GONE);
    tvNum.setText("- -");
    name.setText("");
    // Emptying the fields runs both watchers, which set showPrice and showTime to empty strings
    // and hide the total.
    price.setText("");
    time.setText("");
    // 数据请求
    ((BuyFgPresenter) mPresenter).sendRequest();
  }

  /**
   * @param strName     投资品名称
   * @param strCode     投资品代码
   * @param strPrice    最新价
   * @param position    点击列表的position
   */
  @Override public void searchResult(String strName, String strCode, String strPrice, String isPingCang, int position) {
    // Switches to the product picked in the popup and shows its latest price. The text colour
    // comes from whatever mPriceNum was stored before. refreshData then lets upDate replace price,
    // change and colours with the live quote.
    this.mName = strName;
    this.mCode = strCode;
    buyTopLinear.setVisibility(View.VISIBLE);

    mPrice = strPrice;
    price.setText(mPrice);
    name.setText(mCode + "  " + mName);
    smallName.setText(mName + "(" + mCode + ")");

    if (mPriceNum != null && mPriceNum.contains("-")) {
      nowPrice.setTextColor(getResources().getColor(R.color.green));
      changeInteger.setTextColor(getResources().getColor(R.color.green));
      changeRatio.setTextColor(getResources().getColor(R.color.green));
    }
    nowPrice.setText(mPrice);
    changeInteger.setText(mPriceNum);
    changeRatio.setText("");
    refreshData();
  }

  /**
   * Fills the form from a successful quote. It clears both books, stores the presale flag and
   * parses the limit prices, which makes the limit labels tap-to-fill. It then picks the default
   * price, colours the header by UplowStatus ("1" red, "2" green, otherwise normal) and refills
   * both books as onResume does.
   */
  final void upDate(final RefreshPriceModel data) {
    sellFiveList.clear();
    buyFiveList.clear();

    mPresell = data.getOBJECT().getIsPresell();
    buyTopLinear.setFocusable(false);
    buyTopLinear.setFocusableInTouchMode(false);
    buyTopLinear.requestFocus();
    // A presale product starts at quantity 1, matching the floor that time_reduce keeps for it.
    if ("1".equals(mPresell)) {
      time.setText("1");
    }
    //涨跌停
    mLimitUpPrice = Float.parseFloat(data.getOBJECT().getLimitUpPrice());
    mLimitDownPrice = Float.parseFloat(data.getOBJECT().getLimitDownPrice());
    tenlow.setText("跌停");
    tenlowPrice.setClickable(true);
    tenupPrice.setClickable(true);
    tenlowPrice.setText(data.getOBJECT().getLimitDownPrice());
    tenup.setText("涨停");
    tenupPrice.setText(data.getOBJECT().getLimitUpPrice());
    tenupPrice.setTextColor(getResources().getColor(R.color.red_text));
    tenlowPrice.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        price.setText(data.getOBJECT().getLimitDownPrice());
        price.setSelection(price.getText().length());
      }
    });

    tenupPrice.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        price.setText(data.getOBJECT().getLimitUpPrice());
        price.setSelection(price.getText().length());
      }
    });

    // A fixed price of 0 gives an editable field preset to the first sell row's price, or to the
    // latest price when there are no sell rows. A positive fixed price, for example 5.00, is
    // written in and the field and step buttons are locked. A negative value falls back to the
    // latest price and stays editable.
    if (Float.parseFloat(data.getOBJECT().getInvestorsFixPrice()) == 0) {
      // 进来之后出现卖一的价格
      price.setFocusable(true);
      price.setFocusableInTouchMode(true);
      priceReduce.setClickable(true);
      priceAdd.setClickable(true);
      if (data.getOBJECT().getSellFiverList().size() > 0) {
        price.setText(data.getOBJECT().getSellFiverList().get(0).getPrice());
      } else {
        price.setText(data.getOBJECT().getNewOrderPrice());
      }
    } else if (Float.parseFloat(data.getOBJECT().getInvestorsFixPrice()) > 0) {
      price.setText(data.getOBJECT().getInvestorsFixPrice());
      price.setFocusable(false);
      priceReduce.setClickable(false);
      priceAdd.setClickable(false);
    } else {
      price.setText(data.getOBJECT().getNewOrderPrice());
      price.setFocusable(true);
      price.setFocusableInTouchMode(true);
      priceReduce.setClickable(true);
      priceAdd.setClickable(true);
    }

    nowPrice.setText(data.getOBJECT().getNewOrderPrice());
    changeInteger.setText(data.getOBJECT().getAddPrice());
    changeRatio.setText(data.getOBJECT().getUplowPrice());
    if ("1".equals(data.getOBJECT().getUplowStatus())) {
      nowPrice.setTextColor(getResources().getColor(R.color.red_text));
      changeInteger.setTextColor(getResources().getColor(R.color.red_text));
      changeRatio.setTextColor(getResources().getColor(R.color.red_text));
    } else if ("2".equals(data.getOBJECT().getUplowStatus())) {
      nowPrice.setTextColor(getResources().getColor(R.color.green));
      changeInteger.setTextColor(getResources().getColor(R.color.green));
      changeRatio.setTextColor(getResources().getColor(R.color.green));
    } else {
      nowPrice.setTextColor(getResources().getColor(R.color.normal_text));
      changeInteger.setTextColor(getResources().getColor(R.color.normal_text));
      changeRatio.setTextColor(getResources().getColor(R.color.normal_text));
    }
    // 买卖盘
    // 买
    for (int i = 1; i <= 5; i++) {
      if (data.getOBJECT().getBuyFiverList().size() >= i) {
        buyFiveList.add(data.getOBJECT().getBuyFiverList().get(i - 1));
      } else {
        RefreshPriceModel.Product.BuyFiverListBean buyFiverListBean =
                new RefreshPriceModel.Product.BuyFiverListBean();
        buyFiverListBean.setNum("   - -");
        buyFiverListBean.setPrice("    - -");
        buyFiveList.add(buyFiverListBean);
      }
    }
    mBuyFiveAdapter.setOpenPrice(Float.parseFloat(data.getOBJECT().getInvestorsClosePrice()));
    // Setting the adapter again makes the list reload the refilled rows. This path does not call
    // notifyDataSetChanged.
    detailsBuyList.setAdapter(mBuyFiveAdapter);
    // 卖
    for (int i = 5; i >= 1; i--) {
      if (data.getOBJECT().getSellFiverList().size() >= i) {
        sellFiveList.add(data.getOBJECT().getSellFiverList().get(i - 1));
      } else {
        RefreshPriceModel.Product.SellFiverListBean sellFiverListBean =
                new RefreshPriceModel.Product.SellFiverListBean();
        sellFiverListBean.setNum("   - -");
        sellFiverListBean.setPrice("    - -");
        sellFiveList.add(sellFiverListBean);
      }
    }
    price.setSelection(price.getText().length());
    time.setSelection(time.getText().length());
    mSellFiveAdapter.setOpenPrice(Float.parseFloat(data.getOBJECT().getInvestorsClosePrice()));
    detailsSellList.setAdapter(mSellFiveAdapter);
  }

  /**
   * Switches to the given product, shows the header and loads its quote. The name text puts the
   * code first, unlike a list click.
   */
  @Override public void buyRefresh(String mName, String mCode) {
    this.mName = mName;
    this.mCode = mCode;
    buyTopLinear.setVisibility(View.VISIBLE);
    name.setText(mCode + "  " + mName);
    smallName.setText(mName + "(" + mCode + ")");
    refreshData();
  }

  /**
   * Does the same as buyRefresh, exposed for callers outside the view interfaces.
   */
  public void PricetoBuy(String name, String code) {
    this.mName = name;
    this.mCode = code;
    buyTopLinear.setVisibility(View.VISIBLE);
    this.name.setText(mCode + "  " + mName);
    smallName.setText(mName + "(" + mCode + ")");
    refreshData();
  }
}
