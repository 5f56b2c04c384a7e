/*
 * Edits one check-in guest: initData fills the two fields and the guest id from the intent extras,
 * and onClick handles both back and save. Save trims both fields and refuses blanks. It then sends
 * an add request, or a modify request when an id came in. The screen closes with RESULT_OK only
 * when the server answers status "0"; any other answer just shows the server's message.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;
import android.widget.EditText;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

/**
 * 添加/编辑入住人: a check-in guest's name and identity card number; with a "guestId" extra the
 * guest is edited, else added. RESULT_OK tells the guest list to reload.
 */
public class AddChechInActivity extends BaseActivity implements View.OnClickListener {
    private EditText guestName;
    private EditText guestCard;
    private String guestId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_checkin;
    }

    @Override
    protected void initData() {
        guestName = (EditText) findViewById(R.id.guest_name);
        guestCard = (EditText) findViewById(R.id.guest_card);
        // The id decides in onClick between modifying this guest and adding a new one; the name
        // and card extras only prefill the fields and are absent when adding.
        guestId = getIntent().getStringExtra("guestId");
        guestName.setText(getIntent().getStringExtra("guestName"));
        guestCard.setText(getIntent().getStringExtra("guestCard"));
        findViewById(R.id.ll_backimg).setOnClickListener(this);
        findViewById(R.id.guest_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only back and save are given this listener in initData, so every click that is not back
        // is a save.
        if (view.getId() == R.id.ll_backimg) {
            ActivityManager.removeActivity(this);
            return;
        }
        // Trimmed first, so a field holding only spaces counts as empty.
        String name = guestName.getText().toString().trim();
        String card = guestCard.getText().toString().trim();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(card)) {
            ToastUtils.showShort(this, "请填写入住人姓名和身份证号");
            return;
        }
        // Both requests share the callback below, so adding and modifying end the same way.
        addSubscription(StringUtils.isEmpty(guestId) ? RequestNormalService.normalApi.addUserGuest(name, card)
                : RequestNormalService.normalApi.modifyUserGuest(guestId, name, card), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                ToastUtils.showShort(AddChechInActivity.this, model.getMSG());
                // The server's message is shown whatever the status; on any status but "0" the
                // screen stays open with the typed values so the user can correct them.
                if ("0".equals(model.getSTATUS())) {
                    setResult(RESULT_OK);
                    ActivityManager.removeActivity(AddChechInActivity.this);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The typed values stay in place, so the user can press save again.
                ToastUtils.showShort(AddChechInActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
