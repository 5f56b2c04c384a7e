/*
 * Presenter behind the buy/sell order confirmation screen and the booking payment screen. Each
 * public method shows the activity's loading dialog, sends one request through addSubscription,
 * branches on the STATUS string in onSuccess, and hides the dialog in onFinish. The buy and sell
 * paths share the "2hour" preference: a successful order with a non-empty hour stores the server
 * result there, and statuses other than "0" and "3" reset it to 0. On status "3" the order methods
 * either re-run themselves after auto-login with the same captured arguments or open the login
 * screen.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.ConfimBuyActivity;
import com.ixlelin.why.ui.activity.main.ConfimSellActivity;
import com.ixlelin.why.ui.activity.offlinebooking.OrderDetailActivity;
import com.ixlelin.why.ui.fragment.tradeUi.SellFragment;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.SetSinaModel;
import com.ixlelin.why.ui.view.activity.ConfimBuyView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;

public class ConfimBuyPresenter extends BasePresenter<ConfimBuyView> {
	/**
	 * Used for toasts, analytics events and starting activities; navigation targets are built from
	 * getActivity() instead.
	 */
	Context mContext;
	public ConfimBuyPresenter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Arguments are final so the auto-login callback can resend exactly the same order.
	 */
	public void sendRequest(final String code, final String price, final String amount, final String hour) {
		// The dialog is hidden in onFinish, so every request path must reach the callback for it
		// to close.
		getActivity().showLoadingDialog();
		addSubscription(normalApi.buyRequest(code, price, amount, hour), new RequestCallBack<SetSinaModel>() {

			@Override
			public void onSuccess(SetSinaModel mSetSinaModel) {
				if ("0".equals(mSetSinaModel.getSTATUS())) {
					MobclickAgent.onEvent(mContext, "userBuy");
					ToastUtils.showShort(mContext, "委托成功");
					// The result is only parsed as a long when an hour was sent; an empty or null
					// hour leaves the stored value untouched.
					if (hour != null && !"".equals(hour)) {
						PrefsUtils.INSTANCE.put("2hour",Long.parseLong(mSetSinaModel.getOBJECT().getResult()));
					}
					// The activity closes 400 ms after the toast instead of immediately.
					AppUtils.runOnUIDelayed(new Runnable() {
						@Override
						public void run() {
							getActivity().finish();
						}
					}, 400);

				} else if ("3".equals(mSetSinaModel.getSTATUS())) {
					// When logged in but auto-login is not allowed, nothing further happens beyond
					// hiding the dialog; a successful auto-login calls sendRequest again, showing
					// the dialog anew.
					if(MyApplication.getInstance().isLogin()) {
						if(AutoLogin.INSTANCE.autoLoginAlbe()) {
							AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
								@Override
								public void callBack() {
								sendRequest(code, price, amount, hour);
								}
							});
						}
					} else {
						Intent intent = new Intent();
						// fromPager records which screen sent the user to login, here the buy
						// confirmation.
						intent.putExtra("fromPager", ConfimBuyActivity.class.getName());
						intent.setClass(getActivity(), LoginActivity.class);
						mContext.startActivity(intent);
					}

				} else if("7".equals(mSetSinaModel.getSTATUS())) {
					// Status "7" clears the stored value and asks the view to show its password
					// input instead of toasting.
					PrefsUtils.INSTANCE.put("2hour",0l);
					getView().showPwdView();
				} else {
					PrefsUtils.INSTANCE.put("2hour",0l);
					ToastUtils.showShort(mContext, mSetSinaModel.getMSG());
				}

			}

			@Override
			public void onFailure(int code, String msg) {
				LogFailMsg(code, msg);

			}

			@Override
			public void onFinish() {
				getActivity().hideLoadingDialog();
			}

		});
	}

	/**
	 * Same flow as sendRequest but for sell orders; refreshSell is carried through retries as
	 * well.
	 */
	public void sellRequest(final String code, final String price, final String amount, final String hour,final boolean refreshSell) {
		getActivity().showLoadingDialog();
		addSubscription(normalApi.sellRequest(code, price, amount, hour), new RequestCallBack<SetSinaModel>() {

			@Override
			public void onSuccess(SetSinaModel mSetSinaModel) {
				if ("0".equals(mSetSinaModel.getSTATUS())) {
					MobclickAgent.onEvent(mContext, "userSell");
					ToastUtils.showShort(mContext, "委托成功");
					if(refreshSell){
						// Static flag read elsewhere by SellFragment; it is only set here, never
						// cleared.
						SellFragment.isSellRrefrsh=true;
					}
                    if (hour != null && !"".equals(hour)) {
                        PrefsUtils.INSTANCE.put("2hour",Long.parseLong(mSetSinaModel.getOBJECT().getResult()));
                    }
					AppUtils.runOnUIDelayed(new Runnable() {
						@Override
						public void run() {
							getActivity().finish();
						}
					}, 400);

				} else if ("3".equals(mSetSinaModel.getSTATUS())) {
					if(MyApplication.getInstance().isLogin()) {
						if(AutoLogin.INSTANCE.autoLoginAlbe()) {
							AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
								@Override
								public void callBack() {
									sellRequest(code, price, amount, hour,refreshSell);
								}
							});
						}
					} else {
						Intent intent = new Intent();
						// The login screen is told the request came from the sell confirmation
						// screen.
						intent.putExtra("fromPager", ConfimSellActivity.class.getName());
						intent.setClass(getActivity(), LoginActivity.class);
						mContext.startActivity(intent);
					}					
				} else if("7".equals(mSetSinaModel.getSTATUS())) {
					PrefsUtils.INSTANCE.put("2hour",0l);
					getView().showPwdView();
				} else {
					PrefsUtils.INSTANCE.put("2hour",0l);
					ToastUtils.showShort(mContext, mSetSinaModel.getMSG());
				}

			}

			@Override
			public void onFailure(int code, String msg) {
				LogFailMsg(code, msg);

			}

			@Override
			public void onFinish() {
				getActivity().hideLoadingDialog();
			}

		});
	}

	/**
	 * type chooses what happens after a successful payment: 1 returns RESULT_OK and closes this
	 * screen, 2 opens the order detail with fromOrderList true, 3 opens it without that flag and
	 * also closes WriteOrderActivity. Any other type only shows the toast. There is no auto-login
	 * retry; every non-"0" status just shows MSG.
	 */
	public void payOrder(final String id, final String note, final int type) {
		getActivity().showLoadingDialog();
		addSubscription(normalApi.fastPaymentBooking(id, note), new RequestCallBack<BaseModel>() {
			@Override
			public void onSuccess(BaseModel mModel) {
				if ("0".equals(mModel.getSTATUS())) {
					MobclickAgent.onEvent(mContext, "Booking");
					ToastUtils.showShort(mContext, "订单已支付");

					if (type == 1) {
						// The result is set before the delayed removal so the caller receives
						// RESULT_OK when this activity finishes.
						getActivity().setResult(Activity.RESULT_OK);
						AppUtils.runOnUIDelayed(new Runnable() {
							@Override
							public void run() {
								ActivityManager.removeActivity(getActivity());
							}
						}, 400);
					} else if (type == 2) {
						Intent intent = new Intent();
						intent.putExtra("orderId", id);
						intent.putExtra("fromOrderList", true);
						intent.setClass(getActivity(), OrderDetailActivity.class);
						mContext.startActivity(intent);
						AppUtils.runOnUIDelayed(new Runnable() {
							@Override
							public void run() {
								ActivityManager.removeActivity(getActivity());
							}
						}, 400);
					} else if (type == 3) {
						Intent intent = new Intent();
						intent.putExtra("orderId", id);
						intent.setClass(getActivity(), OrderDetailActivity.class);
						mContext.startActivity(intent);
						AppUtils.runOnUIDelayed(new Runnable() {
							@Override
							public void run() {
								// Matched by fully qualified class name string, so it must be
								// updated if that activity is moved or renamed.
								ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity");
								ActivityManager.removeActivity(getActivity());
							}
						}, 400);
					}
				} else {
					ToastUtils.showShort(mContext, mModel.getMSG());
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				LogFailMsg(code, msg);
			}

			@Override
			public void onFinish() {
				getActivity().hideLoadingDialog();
			}

		});
	}
}
