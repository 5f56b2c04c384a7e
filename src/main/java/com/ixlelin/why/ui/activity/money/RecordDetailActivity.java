/*
 * Shows one bill record taken entirely from the starting Intent. initData looks up each detail
 * view by id and writes the matching extra into it, appending 元 to the money and fee values. The
 * account row and the picture each depend on one extra and are hidden when it is empty, and the
 * picture is the only thing loaded from outside, through ImageLoaderManager.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

/**
 * 账单详情: one bill record as BillRecordPresenter passes it in its extras; the account row shows
 * only for records that went to a card or account, the picture only when the record has one.
 */
public class RecordDetailActivity extends BaseActivity {

    /**
     * Layout holding ll_backimg and every record_detail_* view that initData looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // null means this screen runs without a presenter; all of its data arrives through the
        // Intent.
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The back row hands this activity to ActivityManager.removeActivity rather than calling
        // finish itself.
        findViewById(R.id.ll_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(RecordDetailActivity.this);
            }
        });
        ((TextView) findViewById(R.id.record_detail_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.record_detail_type)).setText(intent.getStringExtra("recordType"));
        ((TextView) findViewById(R.id.record_detail_money)).setText(intent.getStringExtra("money") + "元");
        ((TextView) findViewById(R.id.record_detail_status)).setText(intent.getStringExtra("recordStatus"));
        ((TextView) findViewById(R.id.record_detail_date)).setText(intent.getStringExtra("date"));
        ((TextView) findViewById(R.id.record_detail_id)).setText(intent.getStringExtra("recordId"));
        ((TextView) findViewById(R.id.record_detail_fee)).setText(intent.getStringExtra("freeRate") + "元");
        ((TextView) findViewById(R.id.record_detail_name)).setText(intent.getStringExtra("name"));

        LinearLayout accountRow = (LinearLayout) findViewById(R.id.record_detail_account_row);
        // The account row needs bankId; when it is present the text is bankId, two spaces, then
        // owner, so bankId 6222 with owner A shows "6222  A".
        if (StringUtils.isEmpty(intent.getStringExtra("bankId"))) {
            accountRow.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.record_detail_account)).setText(intent.getStringExtra("bankId")
                    + "  " + intent.getStringExtra("owner"));
        }

        ImageView picture = (ImageView) findViewById(R.id.record_detail_picture);
        // The picture extra is a path appended to NetConst.img_url, so it must be relative to that
        // base; an empty value hides the ImageView instead of loading anything.
        if (StringUtils.isEmpty(intent.getStringExtra("picture"))) {
            picture.setVisibility(View.GONE);
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(picture,
                    NetConst.img_url + intent.getStringExtra("picture")).build());
        }
    }
}
