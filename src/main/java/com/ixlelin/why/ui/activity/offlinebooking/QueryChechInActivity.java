/*
 * Lets the user pick check-in guests from the account's saved guest list, up to a limit, and
 * returns the picks to the screen that opened it. initData reads the limit and any earlier picks
 * from the intent, binds the adapter and starts queryList, whose successful response fills the
 * adapter. Each row's checkbox adds or removes an entry in the shared selectMaps, which the finish
 * button sends back as the result. Adding or editing a guest opens AddChechInActivity for a
 * result, and any OK result reloads the list.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.ixlelin.why.ui.activity.money.BankCardActivity;
import com.ixlelin.why.ui.model.UserGuestModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryChechInActivity extends BaseActivity {

    /**
     * Last guest list received from the server, replaced as a whole on each successful non-empty
     * query.
     */
    List<UserGuestModel.LISTBean> arryList = new ArrayList<>();

    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    CheckInAdapter adapter;

    /**
     * Selected guests keyed by guest id, each value being the guest's name and card number joined
     * by a comma. Every row's checkbox listener shares this map, and it is returned when
     * finishing.
     */
    HashMap<String, String> selectMaps = new HashMap<>();

    /**
     * Largest number of guests that may be selected at once.
     */
    int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkin_info;
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        queryList();
        // A missing or zero "total" extra becomes 1, so the user can still pick one guest.
        total = getIntent().getIntExtra("total", 0);
        if (total == 0) {
            total = 1;
        }

        // Replaces the empty map with the caller's earlier picks so rows open with their boxes
        // already checked.
        selectMaps = (HashMap<String, String>) getIntent().getSerializableExtra("selectmap");
        adapter = new CheckInAdapter(QueryChechInActivity.this);
        list.setAdapter(adapter);

        // Retry from the status view repeats the same load with the loading dialog.
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                queryList();
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.ll_backimg, R.id.finish, R.id.add_checkin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.finish:
                // Returns the current picks under the same "selectmap" key the screen was opened
                // with.
                Intent intent = new Intent();
                intent.putExtra("selectmap", selectMaps);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.add_checkin:
                Intent intent1 = new Intent();
                intent1.setClass(this, AddChechInActivity.class);
                // Request code 1 is for adding. onActivityResult ignores the code, so an OK result
                // from either adding or editing reloads the list.
                startActivityForResult(intent1, 1);
                break;
        }
    }

    /**
     * Draws one row per guest and writes checkbox changes straight into the activity's selectMaps
     * and total.
     */
    class CheckInAdapter extends BaseAdapter {
        Context context;

        private List<UserGuestModel.LISTBean> cardList;
        private UserGuestModel.LISTBean userGuestModel;


        public CheckInAdapter(Context mContext) {
            this.context = mContext;
        }

        /**
         * Swaps in the new list and redraws. Until this is first called, getCount reports 0.
         */
        public void updateList(List<UserGuestModel.LISTBean> cardList) {
            this.cardList = cardList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cardList != null ? cardList.size() : 0;
        }

        @Override
        public UserGuestModel.LISTBean getItem(int position) {
            return cardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: only a fresh view is inflated and its children looked up, and
            // reused views get their holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_chechin_info_item, null);
                holder.name = (TextView) convertView
                        .findViewById(R.id.name);
                holder.idCardText = (TextView) convertView
                        .findViewById(R.id.idcard);
                holder.editLayout = (RelativeLayout) convertView
                        .findViewById(R.id.ll_edit);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.child_checkbox);
                holder.editImage = (ImageView) convertView
                        .findViewById(R.id.img_edit);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            userGuestModel = cardList.get(position);
            if (userGuestModel != null) {
                final String guestCard = userGuestModel.getGuestCard();
                final String guestName = userGuestModel.getGuestName();
                final String guestInfo = guestName + "," + guestCard;
                final String guestId = userGuestModel.getGuestId();
                holder.name.setText(guestName);
                try {
                    // Masks the middle of the card number. An 18-character number shows its first
                    // 4 and last 4 characters around 10 asterisks. A number too short for these
                    // substrings throws, and the catch shows it unmasked.
                    holder.idCardText.setText(guestCard.substring(0, 4) + "**********" + guestCard.substring(14, guestCard.length()));
                } catch (Exception e) {
                    holder.idCardText.setText(guestCard);
                }
                // The listener is set again on every bind because a recycled row may belong to a
                // different guest. The CheckBox has already toggled itself when onClick runs, so
                // this code only updates the map or undoes the toggle.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!selectMaps.containsKey(guestId)) {
                            // With total 2 and two guests already picked, a third tap unchecks the
                            // box and shows a toast with the limit.
                            if (selectMaps.size() >= total) {
                                holder.checkBox.setChecked(false);
                                ToastUtils.showLong(getApplicationContext(), "你最多只能选择" + total + "人");
                            } else {
                                selectMaps.put(guestId, guestInfo);
                            }
                        } else {
                            selectMaps.remove(guestId);
                        }
                    }
                });
                // Sets the visual state after the listener is attached. setChecked does not fire
                // the click listener, so binding never changes the map.
                holder.checkBox.setChecked(selectMaps.containsKey(guestId));

                holder.editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("guestId", guestId).putExtra("guestName", guestName).putExtra("guestCard", guestCard);
                        intent1.setClass(context, AddChechInActivity.class);
                        // Request code 2 is for editing and passes the guest's id, name and card
                        // number to prefill the form.
                        startActivityForResult(intent1, 2);
                    }
                });
            }


            return convertView;
        }

        class ViewHolder {
            TextView name, idCardText;
            RelativeLayout editLayout;
            CheckBox checkBox;
            ImageView editImage;
        }

    }


    /**
     * Loads the guest list. The same call is reused for the first load, retry, return from add or
     * edit, and after auto-login.
     */
    public void queryList() {
        addSubscription(RequestNormalService.normalApi.queryUserGuest(), new RequestCallBack<UserGuestModel>() {
            @Override
            public void onSuccess(UserGuestModel model) {
                // Status "0" fills the list or shows the empty state. Status "3" goes to login
                // handling, and any other status shows the server message.
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        arryList = model.getLIST();
                        adapter.updateList(arryList);
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else if ("3".equals(model.getSTATUS())) {
                    // When the app thinks the user is logged in, it logs in again automatically
                    // and repeats the query. If automatic login is not available, nothing more
                    // happens. Without a login, it opens LoginActivity.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    queryList();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", BankCardActivity.class.getName());
                        intent.setClass(QueryChechInActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                } else {
                    ToastUtils.showShort(mActivity, model.getMSG());
                }

            }

            @Override
            public void onFailure(int state, String msg) {
                ToastUtils.showShort(getApplicationContext(), "网络拥堵,请稍后重试");
                // Picks the error view or the no-network view depending on whether the device is
                // connected.
                if (NetConnectedUtils.isConnected(QueryChechInActivity.this)) {
                    commonstatusview.showError();
                } else {
                    commonstatusview.showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the loading dialog from initData or retry is
                // always hidden.
                hideLoadingDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list after any OK result so new or edited guests appear, whichever request
        // code was used.
        if (resultCode == RESULT_OK) {
            queryList();
        }
    }
}
