/*
 * Lists the logged-in user's groups from the stored LoginModel. When started with a non-empty
 * red_id extra, a tap on a group asks for confirmation and then sends the red packet into that
 * group's chat. Without it the list only displays groups. The back button closes the activity
 * through ActivityManager.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;

public class GroupListActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    @Bind(R.id.content_view)
    ListView contentView;

    private GroupListAdapter mAdapter;

    /**
     * Package-visible so the click listeners can read them; initData replaces them with the intent
     * extras, which are null when the extra is missing.
     */
    String mRedId = "";
    String mRedNote = "";
    String mRedHead = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouplist;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mRedId = getIntent().getStringExtra("red_id");
            mRedNote = getIntent().getStringExtra("red_note");
            mRedHead = getIntent().getStringExtra("red_head");
        }
        mAdapter = new GroupListAdapter(this, MyApplication.getInstance().getLoginModel().getLIST());
        contentView.setAdapter(mAdapter);
        // The item click listener is set only when a red packet id was passed, so a plain launch
        // ignores taps.
        if (mRedId != null && !"".equals(mRedId)) {
            contentView.setOnItemClickListener(new GroupListActivity$1(this));
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onViewClicked() {
        ActivityManager.removeActivity(this);
    }
}
