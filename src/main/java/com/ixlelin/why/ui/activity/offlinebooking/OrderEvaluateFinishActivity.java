package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;

/**
 * 评价完成: tells the user the stay's evaluation was received; done returns RESULT_OK so the
 * evaluation screen closes too.
 */
public class OrderEvaluateFinishActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_finish;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.evaluate_house)).setText(getIntent().getStringExtra("houseName"));
        findViewById(R.id.evaluate_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before the screen is removed, because a result set after an
                // activity finishes is not delivered to its caller.
                setResult(RESULT_OK);
                ActivityManager.removeActivity(OrderEvaluateFinishActivity.this);
            }
        });
    }
}
