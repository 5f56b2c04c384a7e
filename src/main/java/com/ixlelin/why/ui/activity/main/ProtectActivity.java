/*
 * Shows the user's list of saved devices, opens a per-device dialog on tap and deletes a device by
 * swipe. initData shows a loading state, calls refresh to fetch the list, binds mDatas to a
 * ProtectAdapter and installs the swipe menu. refresh fills mDatas from the server list and
 * switches the status view between content, empty and error. mDatas is the one list shared by the
 * adapter, the tap handler and the delete handler, so a row position from the list view indexes
 * straight into it. A delete goes through a confirmation dialog, then a delete request, then
 * removal of the row from mDatas.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.ProtectAdapter;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.MoreDeviceModel;
import com.ixlelin.why.utils.DensityUtil;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.dialog.DeletePhoneDialog;
import com.ixlelin.why.widget.swipemenulistview.SwipeMenu;
import com.ixlelin.why.widget.swipemenulistview.SwipeMenuCreator;
import com.ixlelin.why.widget.swipemenulistview.SwipeMenuItem;
import com.ixlelin.why.widget.swipemenulistview.SwipeMenuListView;
import com.ixlelin.why.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class ProtectActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.switch_bt)
    SwitchButton switchBt;
    @Bind(R.id.swipelist_view)
    SwipeMenuListView swipelistView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * The adapter is given this same list instance, so code changes it in place and then calls
     * notifyDataSetChanged rather than building a new list.
     */
    List<MoreDeviceModel.LISTBean> mDatas = new ArrayList<>();
    ProtectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protect;
    }

    @Override
    protected void initData() {
        // Retry from the error state shows loading again and re-fetches; refresh's callback later
        // replaces loading with content, empty or error.
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonstatusview.showLoading();
                refresh();
            }
        });
        // The switch is set on before its listener is registered, so this initial state shows no
        // toast; afterwards each change only toasts the new state and nothing is sent or stored.
        switchBt.setChecked(true);
        switchBt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.showShort(ProtectActivity.this, "打开");
                } else {
                    ToastUtils.showShort(ProtectActivity.this, "关闭");
                }
            }
        });

        commonstatusview.showLoading();
        refresh();
        mAdapter = new ProtectAdapter(mDatas, this);
        swipelistView.setAdapter(mAdapter);
        initSwipe();
        // j is the tapped row index into mDatas; the dialog gets that device's info id and name,
        // and when it dismisses, the list is reloaded from the server.
        swipelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int j, long l) {
                DeletePhoneDialog.Builder customBuilder = new DeletePhoneDialog.Builder(ProtectActivity.this);
                customBuilder.setId(mDatas.get(j).getInfoId());
                customBuilder.setName(mDatas.get(j).getDeviceName()).setmListener(new DeletePhoneDialog.DismissListener() {
                    @Override
                    public void dismissListener() {
                        commonstatusview.showLoading();
                        refresh();
                    }
                });
                customBuilder.create().show();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    final void refresh() {
        addSubscription(RequestNormalService.normalApi.queryDeviceList(), new RequestCallBack<MoreDeviceModel>() {
            @Override
            public void onSuccess(MoreDeviceModel moreDeviceModel) {
                // A STATUS of "0" means success; any other status shows the error view plus the
                // server's MSG as a toast.
                if ("0".equals(moreDeviceModel.getSTATUS())) {
                    if (moreDeviceModel.getLIST().size() > 0) {
                        // Clearing before addAll makes each refresh replace the rows instead of
                        // appending: 3 old rows and 2 returned give 2 rows. When the server
                        // returns an empty list, mDatas is left as it was and only the empty view
                        // is shown.
                        if (mDatas.size() > 0) {
                            mDatas.clear();
                        }
                        commonstatusview.showContent();
                        mDatas.addAll(moreDeviceModel.getLIST());
                        mAdapter.notifyDataSetChanged();

                    } else {
                        commonstatusview.showEmpty();
                    }
                } else {
                    commonstatusview.showError();
                    ToastUtils.showShort(ProtectActivity.this, moreDeviceModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request shows the error view, whose retry button calls refresh again.
                commonstatusview.showError();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initSwipe() {

        // The creator gives each row a single red delete item 50dp wide, converted to pixels for
        // the current screen density.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        ProtectActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
                        0x2D, 0x41)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(ProtectActivity.this, 50));
                // set item title
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        swipelistView.setMenuCreator(creator);
        // listen for menu item click events
        swipelistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            // position is the swiped row's index into mDatas; index is the menu item's index, and
            // since only one item is created it is not checked. Nothing is deleted until the
            // confirm button of the dialog is pressed.
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                        ProtectActivity.this);
                customBuilder
                        .setMessage("删除常用设备后再次登录需要验证你的手机号码,确认删除?");
                customBuilder.setRelationShip(false);
                customBuilder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                int which) {

                                // mDatas.get(position) is read when confirm is pressed, so the
                                // row's infoId is taken from the list as it is at that moment.
                                addSubscription(RequestNormalService.normalApi.deleteDevice(mDatas.get(position).getInfoId()), new RequestCallBack<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel baseModel) {
                                        // On success the row is removed locally instead of
                                        // re-fetching; removing the last row (1 → 0) switches to
                                        // the empty view.
                                        if ("0".equals(baseModel.getSTATUS())) {
                                            ToastUtils.showShort(ProtectActivity.this, "删除成功");
                                            mDatas.remove(position);
                                            mAdapter.notifyDataSetChanged();
                                            if (mDatas.size() == 0) {
                                                commonstatusview.showEmpty();
                                            }
                                        } else {
                                            ToastUtils.showShort(ProtectActivity.this, baseModel.getMSG());
                                        }
                                    }

                                    // No toast or status change happens on failure; closing the
                                    // confirmation dialog is left to onFinish.
                                    @Override
                                    public void onFailure(int code, String msg) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                customBuilder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                customBuilder.create().show();
                return false;
            }
        });

    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        // Reached through the back container's click listener set up by the view binder; it hands
        // this activity to ActivityManager.removeActivity.
        ActivityManager.removeActivity(this);
    }
}
