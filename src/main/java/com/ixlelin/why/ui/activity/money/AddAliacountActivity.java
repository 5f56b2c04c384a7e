/*
 * Lets the user enter an Alipay account and holder name, either fresh or prefilled for editing,
 * and submits them through AddAliAccountPresenter after a confirmation dialog. initData reads the
 * intent extras and picks the mode. onClick checks the input with checkData before showing the
 * dialog, and the dialog's confirm handler sends the request using mBankId, the two text fields
 * and mPresenter.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.activity.AddAliAccountPresenter;
import com.ixlelin.why.ui.view.activity.AddAliAccountView;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.dialog.CustomDialog;

/**
 * 添加支付宝账号
 */
public class AddAliacountActivity extends BaseActivity implements AddAliAccountView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.add_alipay_card_num_edit)
    EditText addAlipayCardNumEdit;
    @Bind(R.id.add_bank_card_user_edit)
    EditText addBankCardUserEdit;
    @Bind(R.id.add_alipay_card_btn)
    Button addAlipayCardBtn;

    /**
     * 判断是添加账号还是修改账号
     */
    String mBankId;
    /**
     * Prefill values read from the bankCard and bankName extras; they are applied only when
     * mBankId is non-empty.
     */
    private String mBankCard, mBankName;

    @Override
    protected BasePresenter createPresenter() {
        return createAliPresenter();
    }

    /**
     * Returns the concrete presenter type, so the dialog handler can cast mPresenter to
     * AddAliAccountPresenter.
     */
    protected AddAliAccountPresenter createAliPresenter() {
        return new AddAliAccountPresenter(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_aliacount;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mBankId = getIntent().getStringExtra("bankId");
            mBankCard = getIntent().getStringExtra("bankCard");
            mBankName = getIntent().getStringExtra("bankName");
        }
        // Edit mode needs the bankCard and bankName extras along with bankId, because their
        // lengths are read to put the cursor after the prefilled text.
        if (!StringUtils.isEmpty(mBankId)) {
            addAlipayCardNumEdit.setText(mBankCard);
            addAlipayCardNumEdit.setSelection(mBankCard.length());
            addBankCardUserEdit.setText(mBankName);
            addBankCardUserEdit.setSelection(mBankName.length());
        }
    }

    @OnClick({R.id.ll_backimg, R.id.add_alipay_card_btn})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.add_alipay_card_btn:
                // Only valid input opens the dialog. The positive button's handler sends the
                // request, so nothing is sent until the user confirms.
                if (checkData()) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("提交前请仔细核对,以免造成不必要的损失。");
                    builder.setRelationShip(false);
                    builder.setNegativeButton("取消", new AddAliacountActivity$1(this));
                    builder.setPositiveButton("确定", new AddAliacountActivity$2(this));
                    builder.create().show();
                }
                break;
        }
    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        // The fields are checked in order and the first empty one decides: a blank account shows
        // the account prompt even when the name is also blank. Input with only whitespace counts
        // as empty after trim.
        if (StringUtils.isEmpty(addAlipayCardNumEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入支付宝账号");
            return false;
        } else if (StringUtils.isEmpty(addBankCardUserEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写开户人姓名");
            return false;
        }
        return true;
    }
}
