/*
 * Loads pages of 15 reply notices for the logged-in user into mDatas, which CommentAdapter shows.
 * initListener must run before sendRequest, because it creates the adapter and binds the retry
 * action. A page argument of "1" is a refresh: a non-empty result clears the list, resets the
 * per-user "isComment" preference and calls refresh on the host CommentAndFavortActivity. Any
 * other page appends its rows. When the user is logged out, the code shows the empty view or the
 * login screen instead of requesting.
 */
package com.ixlelin.why.ui.activity.hudong.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.hudong.adapter.CommentAdapter;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.ui.activity.hudong.view.HudongFgView;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.fragment.TradeFragment;
import com.ixlelin.why.ui.model.ReplayModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentFgPresenter extends BasePresenter<HudongFgView> {

	/**
	 * List shared by reference with the adapter, so it is changed only together with
	 * notifyDataSetChanged.
	 */
	public List<ReplayModel.LISTBean> mDatas = new ArrayList<>();
	CommentAdapter mAdapter;
	Activity mActivity;
	private TradeFragment mFragment;

	public CommentFgPresenter(Activity activity){
		this.mActivity=activity;
	}

	public void setParent(TradeFragment fragment){
		this.mFragment=fragment;
	}
	public void initListener() {
		mAdapter= new CommentAdapter(getActivity(),mDatas,R.layout.listview_item_hudong_comment);
		getView().getListView().setAdapter(mAdapter);
		getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry reloads page "1" when logged in; otherwise it opens LoginActivity and
				// gives MainActivity's class name as fromPager.
				if(MyApplication.getInstance().isLogin()) {
					getView().getStatusView().showLoading();
					sendRequest("1");
				}
				else {
					Intent intent = new Intent();
					intent.putExtra("fromPager",MainActivity.class.getName());
					intent.setClass(getActivity(), LoginActivity.class);
					mActivity.startActivity(intent);
				}
			}
		});
	}

	public void sendRequest(final String current) {
		if(MyApplication.getInstance().isLogin()) {
			// The page size is fixed at "15"; current is the page number as a string.
			addSubscription(normalApi.getHuDongReplay(current, "15"), new RequestCallBack<ReplayModel>() {
					@Override
					public void onSuccess(ReplayModel data) {
						getView().getStatusView().showContent();
						if("0".equals(data.getSTATUS())) {
							if (data.getLIST().size() > 0) {
								// The clear waits until page "1" returns rows, so an empty refresh
								// keeps the old rows on screen.
								if("1".equals(current)) {
									// The preference key is "isComment" plus the stored userId,
									// with an empty string when no userId is stored.
									PrefsUtils.INSTANCE.putInt("isComment"+PrefsUtils.INSTANCE.get("userId",""),0);
									((CommentAndFavortActivity)getActivity()).refresh();
									mDatas.clear();
								}
								mDatas.addAll(data.getLIST());
								mAdapter.notifyDataSetChanged();
							}  else {
								// An empty page "1" shows the empty view, while an empty later
								// page only shows a toast.
								if("1".equals(current)) {
									getView().getStatusView().showEmpty();
								} else {
									ToastUtils.showShort(mActivity,"到底啦~");
								}
							}
						} else if("3".equals(data.getSTATUS())) {
							// Login is checked again when the response arrives; the retry after
							// auto-login asks for the same page.
							if(MyApplication.getInstance().isLogin()) {
								if(AutoLogin.INSTANCE.autoLoginAlbe()) {
									AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
										@Override
										public void callBack() {
											sendRequest(current);
										}
									});
								}
							} else {
								getView().getStatusView().showEmpty();
							}
						}
						else {
							getView().getStatusView().showError();
							ToastUtils.showShort(mActivity, data.getMSG());
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						if(NetConnectedUtils.isConnected(mActivity)) {
							getView().getStatusView().showError();
						} else {
							getView().getStatusView().showNoNetwork();
						}
						LogFailMsg(errorCode, errorMsg);
					}

					@Override
					public void onFinish() {
						// Page "1" stops the pull-to-refresh indicator, and any other page stops
						// the load-more indicator.
						if("1".equals(current)) {
							getView().getListView().stopRefresh();
						} else {
							getView().getListView().stopLoadMore();
						}
					}
				});
		} else {
			// A logged-out call sends no request and shows the empty view, so no refresh or
			// load-more indicator is stopped.
			getView().getStatusView().showEmpty();
		}
	}
}
