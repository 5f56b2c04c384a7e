/*
 * Loads the user's chosen issuers from the server and lets the user tick entries, drag them into a
 * new order, move one to the top, and delete the ticked ones after confirming. initData builds a
 * DragListAdapter over mData with a listener whose callbacks change mData and mSelectData locally,
 * redraw the list, and then tell the server. sendRequest runs on every resume and refills mData in
 * place with the server list. A STATUS of "0" means success, and "3" triggers an automatic login
 * followed by a retry.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.model.AllProductModel;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.draglist.DragListAdapter;
import com.ixlelin.why.widget.draglist.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:编辑自选类
 */
public class EditOptionalActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.webview_title)
    TextView webviewTitle;
    @Bind(R.id.ll_serach)
    LinearLayout llSerach;
    @Bind(R.id.dragList)
    DragListView dragList;
    @Bind(R.id.delete_optional)
    TextView deleteOptional;
    @Bind(R.id.activity_edit_optional)
    RelativeLayout activityEditOptional;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    DragListAdapter mAdapter;
    /**
     * The adapter is built over this exact list instance, so the code changes it in place (clear,
     * addAll, remove, add) and never replaces it.
     */
    ArrayList<AllProductModel.Product> mData = new ArrayList<>();
    /**
     * Products ticked for deletion, matched by equals against mData entries when removed; cleared
     * after a successful delete and when the list is reloaded.
     */
    ArrayList<AllProductModel.Product> mSelectData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_optional;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, so every network call goes straight through addSubscription.
        return null;
    }

    @Override
    protected void initData() {
        mAdapter = new DragListAdapter(this, mData);
        mAdapter.listener(new DragListAdapter.ManageGroupLister() {
            @Override
            public void onItemClick(AllProductModel.Product product, int position) {
                // A tap toggles the row. A selected product is taken out of mSelectData by equals
                // and unticked, and an unselected one is appended and ticked. Tapping the same row
                // twice leaves mSelectData as it was.
                if (product.isSelected()) {
                    mSelectData.remove(product);
                    product.setSelected(false);
                    mData.set(position, product);
                } else {
                    mSelectData.add(product);
                    product.setSelected(true);
                    mData.set(position, product);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void updateView(List<AllProductModel.Product> items, int sMpossition) {
                // Runs after a drag ends. It sends the investor code of the item now at
                // sMpossition together with its 1-based rank, so a row dropped at index 2 is sent
                // as "3". It reads from mData, not from the items argument.
                addSubscription(RequestNormalService.normalApi.dragOptional(mData.get(sMpossition).getInvestorsCode(),
                        String.valueOf(sMpossition + 1)), new RequestCallBack<BaseModel>() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(BaseModel dataBeen) {
                        // Only a server rejection (STATUS other than "0") is shown, as the
                        // server's message.
                        if (!"0".equals(dataBeen.getSTATUS())) {
                            ToastUtils.showShort(EditOptionalActivity.this, dataBeen.getMSG());
                        }
                    }
                });
            }

            @Override
            public void onItemUp(AllProductModel.Product product, int position) {
                // The row moves to the top locally before the server call. For example, a row at
                // position 4 goes to index 0 and the old rows 0 to 3 shift down to 1 to 4.
                mData.remove(position);
                mData.add(0, product);
                mAdapter.notifyDataSetChanged();
                addSubscription(RequestNormalService.normalApi.upOptional(product.getInvestorsCode()), new RequestCallBack<BaseModel>() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(BaseModel dataBeen) {
                        if (!"0".equals(dataBeen.getSTATUS())) {
                            ToastUtils.showShort(EditOptionalActivity.this, dataBeen.getMSG());
                        }
                    }
                });
            }
        });
        dragList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls sendRequest each time the screen comes back to the foreground, so the list is
        // refetched whenever the user returns to it.
        sendRequest();
    }

    final void sendRequest() {
        addSubscription(RequestNormalService.normalApi.queryAllOptional(), new RequestCallBack<AllProductModel>() {

            @Override
            public void onFailure(int code, String msg) {
                // Any failure, whatever its code, switches the status view to its no-network
                // state.
                commonstatusview.showNoNetwork();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AllProductModel dataBeen) {
                if ("0".equals(dataBeen.getSTATUS())) {
                    // A non-empty list replaces mData in place and clears the selection, because
                    // the ticked rows belonged to the list being replaced. An empty list only
                    // shows the empty state, and mData keeps whatever rows it had.
                    if (dataBeen.getLIST().size() > 0) {
                        commonstatusview.showContent();
                        if (mData.size() > 0) {
                            mData.clear();
                        }
                        mSelectData.clear();
                        mData.addAll(dataBeen.getLIST());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else if ("3".equals(dataBeen.getSTATUS())) {
                    // STATUS "3" re-logs in only when the app says the user is logged in and
                    // AutoLogin allows it, and the callback then calls sendRequest again. If
                    // neither condition holds, nothing is shown. The retry happens again each time
                    // the server answers "3" while both conditions hold.
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                sendRequest();
                            }
                        });
                    }
                } else {
                    // Any other status shows the empty state along with the server's message.
                    commonstatusview.showEmpty();
                    ToastUtils.showShort(EditOptionalActivity.this, dataBeen.getMSG());
                }
            }
        });
    }

    @OnClick({R.id.ll_backimg, R.id.ll_serach, R.id.delete_optional})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_serach:
                final Intent intent = new Intent();
                // A logged-in user goes to SerachActivity with isLogin set to "1". Otherwise
                // LoginActivity opens, with fromPager set to this class name.
                if (MyApplication.getInstance().isLogin()) {
                    intent.putExtra("isLogin", "1");
                    intent.setClass(this, SerachActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", EditOptionalActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.delete_optional:
                // With nothing ticked, only the hint toast below is shown and no dialog opens.
                if (mSelectData.size() > 0) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    // The confirmation text includes how many issuers are ticked.
                    builder.setMessage("确定删除" + mSelectData.size() + "个自选发行人吗?");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Joins the ticked investor codes with commas and adds no
                                    // trailing comma, so codes A, B and C become "A,B,C".
                                    String investorsCode = "";
                                    for (int i = 0; i < mSelectData.size(); i++) {
                                        if (i == mSelectData.size() - 1) {
                                            investorsCode = investorsCode + mSelectData.get(i).getInvestorsCode();
                                        } else {
                                            investorsCode = investorsCode + mSelectData.get(i).getInvestorsCode() + ",";
                                        }
                                    }
                                    // The ticked rows are removed from mData by equals and redrawn
                                    // before the server answers.
                                    mData.removeAll(mSelectData);
                                    mAdapter.notifyDataSetChanged();
                                    addSubscription(RequestNormalService.normalApi.deleteOptional(investorsCode), new RequestCallBack<BaseModel>() {
                                        @Override
                                        public void onFailure(int code, String msg) {
                                        }

                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onSuccess(BaseModel dataBeen) {
                                            if ("0".equals(dataBeen.getSTATUS())) {
                                                ToastUtils.showShort(EditOptionalActivity.this, "删除成功");
                                                // The empty state appears only once no rows are
                                                // left. mSelectData is cleared only on success, so
                                                // after a rejection the ticked products stay in it.
                                                if (mData.size() == 0) {
                                                    commonstatusview.showEmpty();
                                                }
                                                mSelectData.clear();
                                            } else {
                                                ToastUtils.showShort(EditOptionalActivity.this, dataBeen.getMSG());
                                            }
                                        }
                                    });
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                // Cancelling only closes the dialog, and the selection is kept.
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    ToastUtils.showShort(this, "请选择您要删除的发行人");
                }
                break;
            default:
                break;
        }
    }
}
