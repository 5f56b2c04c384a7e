/*
 * Screen that lists devices, each row showing a name and a last time, fetched with
 * queryDeviceList. initData sends the first query and attaches LoginDeciveAdapter. The reply
 * callback fills arryList and passes it to the adapter, which draws the rows and opens the per-row
 * delete and edit dialogs. The isEdit flag, flipped by the edit/finish row, tells the adapter
 * whether to hide each row's delete icon. Every flip queries again so the rows redraw, and a
 * dismissed DeletePhoneDialog also triggers a new query.
 */
package com.ixlelin.why.ui.activity.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.MoreDeviceModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.dialog.DeletePhoneDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用：登录设备
 */
public class LoginDeciveActivity extends BaseActivity implements DeletePhoneDialog.DismissListener {

    @Bind(R.id.edit_finish)
    TextView edit_finish;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.list)
    ListView list;

    /**
     * After a successful query that returns rows, this field and the adapter's list are the same
     * object, so a row the adapter removes is gone here too.
     */
    List<MoreDeviceModel.LISTBean> arryList = new ArrayList<MoreDeviceModel.LISTBean>();
    LoginDeciveAdapter adapter;
    //是否可以编辑
    private boolean isEdit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decive_login;
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        queryList();
        adapter = new LoginDeciveAdapter(this);
        list.setAdapter(adapter);
        // A retry from the error, empty or no-network state runs the same query again through
        // LoginDeciveActivity$1.
        commonstatusview.setOnRetryClickListener(new LoginDeciveActivity$1(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * ButterKnife attaches this to the back row and the edit/finish row; the back row removes this
     * activity through ActivityManager.
     */
    @OnClick({R.id.ll_backimg, R.id.ll_edit_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_edit_finish:
                // isEdit starts true and hides the delete icons. The first press sets the label to
                // the finish text and isEdit to false, so the rows show their delete icons. The
                // second press restores the edit label and hides the icons again.
                if (isEdit) {
                    edit_finish.setText("完成");
                } else {
                    edit_finish.setText("编辑");
                }
                isEdit = !isEdit;
                // The reply reaches adapter.updateList, whose notifyDataSetChanged redraws the
                // rows with the new isEdit.
                queryList();
                break;
        }
    }

    //查询设备记录
    public void queryList() {
        // Each call sends a new request handled by LoginDeciveActivity$2. Callers that show the
        // loading dialog depend on its onFinish to hide it.
        addSubscription(RequestNormalService.normalApi.queryDeviceList(), new LoginDeciveActivity$2(this));
    }

    /**
     * Keeps whatever list reference updateList receives, without copying it, and notifies the
     * ListView on each update.
     */
    class LoginDeciveAdapter extends BaseAdapter {
        List<MoreDeviceModel.LISTBean> list;
        Context context;
        MoreDeviceModel.LISTBean loginDecive;

        public LoginDeciveAdapter(Context context) {
            this.context = context;
        }

        public void updateList(List<MoreDeviceModel.LISTBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero until the first updateList, so the ListView shows no rows before the first
            // reply.
            return list != null ? list.size() : 0;
        }

        @Override
        public MoreDeviceModel.LISTBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A row is inflated and its child views cached in a ViewHolder tag
            // only when convertView is null; otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_decive_login_info, null);
                holder.deviceNameView = (TextView) convertView.findViewById(R.id.decive_name);
                holder.loginTimeView = (TextView) convertView.findViewById(R.id.login_time);
                holder.editView = (RelativeLayout) convertView.findViewById(R.id.ll_edit);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            loginDecive = list.get(position);
            if (loginDecive != null) {
                if (isEdit) {
                    holder.deleteView.setVisibility(View.GONE);
                } else {
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
                holder.deviceNameView.setText(loginDecive.getDeviceName());
                holder.loginTimeView.setText(loginDecive.getDeviceLastTime());
                // Listeners are set again on every bind, so a recycled row's buttons act on its
                // current position, not the one it was first inflated for.
                holder.deleteView.setOnClickListener(new LoginDeciveActivity$LoginDeciveAdapter$1(this, position));
                holder.editView.setOnClickListener(new LoginDeciveActivity$LoginDeciveAdapter$2(this, position));
            }
            return convertView;
        }

        private class ViewHolder {
            TextView deviceNameView, loginTimeView;
            ImageView deleteView;
            RelativeLayout editView;
        }
    }

    /**
     * DeletePhoneDialog calls this through the listener set in
     * LoginDeciveActivity$LoginDeciveAdapter$2; it reloads the list from the server.
     */
    @Override
    public void dismissListener() {
        queryList();
    }
}
