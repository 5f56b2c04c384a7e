/*
 * Screen for entering a bank card. The user picks a bank type in BankChooseActivity, types the
 * card number and holder name, and confirms in a dialog before AddBankAccountPresenter sends the
 * data. Intent extras decide the mode: a non-empty bankId prefills the form and makes the confirm
 * step call the update request instead of the add request. The card-number field gets a formatting
 * watcher before any text is set. mBankType is shared between the extras, the chooser result,
 * validation and the request.
 */
package com.ixlelin.why.ui.activity.money;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.activity.AddBankAccountPresenter;
import com.ixlelin.why.ui.view.activity.AddBankAccountView;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.dialog.CustomDialog;

public class AddBankActivity extends BaseActivity implements AddBankAccountView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.add_bank_card_num)
    TextView addBankCardNum;
    @Bind(R.id.add_bank_card_num_edit)
    EditText addBankCardNumEdit;
    @Bind(R.id.add_bank_card_user)
    TextView addBankCardUser;
    @Bind(R.id.add_bank_card_user_edit)
    EditText addBankCardUserEdit;
    @Bind(R.id.add_card_btn)
    Button addCardBtn;
    @Bind(R.id.select_bank_type)
    TextView selectBankType;

    /**
     * Bank type code, from the bankType extra or the chooser's result; getBankName turns it into
     * the label shown in selectBankType. Package-visible, like mBankId, and read by the dialog
     * listeners in this package.
     */
    String mBankType;
    /**
     * Id of the card being edited; empty or null means a new card is being added.
     */
    String mBankId;
    private String mBankCard;
    private String mBankName;

    /**
     * The presenter built here is later cast to AddBankAccountPresenter in the confirm listener,
     * so createAccountPresenter must keep returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void initData() {
        // Attached before the prefill below, so setText on the card field runs through the
        // formatter. With an empty previous text, any card longer than three characters is
        // regrouped.
        bindCardNumberFormatter(addBankCardNumEdit);
        if (getIntent() != null) {
            mBankType = getIntent().getStringExtra("bankType");
            mBankId = getIntent().getStringExtra("bankId");
            mBankCard = getIntent().getStringExtra("bankCard");
            mBankName = getIntent().getStringExtra("bankName");
        }
        // Only the edit path prefills; adding a new card leaves the form empty and the bank type
        // label unchanged.
        if (!StringUtils.isEmpty(mBankId)) {
            addBankCardNumEdit.setText(mBankCard);
            addBankCardUserEdit.setText(mBankName);
            // setSelection is guarded because a missing bankCard or bankName extra gives null
            // here. The exception is printed instead of stopping the screen.
            try {
                addBankCardNumEdit.setSelection(mBankCard.length());
                addBankCardUserEdit.setSelection(mBankName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectBankType.setText(getBankName(mBankType));
        }
    }

    protected AddBankAccountPresenter createAccountPresenter() {
        return new AddBankAccountPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.add_card_btn, R.id.select_bank_type})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            // Request code 1 opens the chooser. onActivityResult does not check the code, so any
            // OK result carrying data updates mBankType.
            case R.id.select_bank_type:
                intent.setClass(AddBankActivity.this, BankChooseActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Validation runs first, so the dialog appears only when type, number and name are all
            // present.
            case R.id.add_card_btn:
                if (checkData()) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("提交前请仔细核对,以免造成不必要的损失。");
                    builder.setRelationShip(false);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same branching as AddBankActivity$2: sendRequest with the fixed "1"
                            // for a new card, otherwise sendUpdateRequest with the id first and
                            // the type last.
                            if (StringUtils.isEmpty(mBankId)) {
                                ((AddBankAccountPresenter) mPresenter).sendRequest(addBankCardNumEdit.getText().toString().trim(), mBankType, addBankCardUserEdit.getText().toString().trim(), "1");
                            } else {
                                ((AddBankAccountPresenter) mPresenter).sendUpdateRequest(mBankId, addBankCardNumEdit.getText().toString().trim(), addBankCardUserEdit.getText().toString().trim(), mBankType);
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
        }
    }

    /**
     * Reads only bankType from the result; a cancelled chooser or null data leaves the previous
     * type and label as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            mBankType = data.getStringExtra("bankType");
            selectBankType.setText(getBankName(mBankType));
        }
    }

    /**
     * Checks bank type, card number, then holder name, in that order. It toasts the first missing
     * one and returns false; emptiness is judged by StringUtils.isEmpty on the trimmed text.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(mBankType)) {
            ToastUtils.showShort(this, "请选择银行卡类型");
            return false;
        } else if (StringUtils.isEmpty(addBankCardNumEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "账号不能为空");
            return false;
        } else if (StringUtils.isEmpty(addBankCardUserEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, "姓名不能为空");
            return false;
        } else {
            return true;
        }
    }


    /**
     * Adds a watcher that spaces the card number into groups of four and keeps the caret near
     * where the user typed, working like AddBankActivity$3. The anonymous class captures the
     * EditText parameter to read the selection and write the text back.
     */
    protected void bindCardNumberFormatter(EditText EditText) {
        EditText.addTextChangedListener(new TextWatcher() {

            // 记录输入的字符个数
            int previousLength;
            int currentLength;
            // 判断是否已经加入空格
            boolean isChanged;
            // 记录光标的位置
            int cursorPosition;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int spaceCount;

            {
                previousLength = 0;
                currentLength = 0;
                isChanged = false;
                cursorPosition = 0;
                spaceCount = 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 记录输入的字符个数和输入字符的内容
                currentLength = s.length();
                buffer.append(s.toString());
                // Any length change above three characters triggers a reformat. When setText in
                // afterTextChanged fires the callbacks again, isChanged is still true here, so
                // this clears it and the nested pass does nothing; isChanged is reset at the end
                // only afterwards.
                if (currentLength != previousLength && currentLength > 3 && !isChanged) {
                    isChanged = true;
                } else isChanged = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                previousLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') spaceCount++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // 获取光标的位置
                    cursorPosition = EditText.getSelectionEnd();
                    // Strips every space. i advances only past non-space characters, because
                    // deleting shifts the rest left.
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) != ' ') {
                            i++;
                        } else {
                            buffer.deleteCharAt(i);
                        }
                    }
                    int addSpaceCount = 0;
                    // Inserting at 4, 9, 14 and 19 yields blocks of four, since each earlier space
                    // shifts the next position by one. The loop bound is re-read, so it reaches
                    // the later positions as the buffer grows.
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            addSpaceCount++;
                        }
                    }
                    // The caret moves right only when spaces were gained; on deletion it stays at
                    // the selection end read before setText. Typing a ninth digit into "1234 5678"
                    // gives "1234 5678 9", with two spaces against one, so the caret goes from 10
                    // to 11.
                    if (addSpaceCount > spaceCount) {
                        cursorPosition += (addSpaceCount - spaceCount);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped to the new string's length so setSelection gets a valid index.
                    if (cursorPosition > str.length()) {
                        cursorPosition = str.length();
                    } else if (cursorPosition < 0) {
                        cursorPosition = 0;
                    }
                    EditText.setText(str);
                    Editable etable = EditText.getText();
                    Selection.setSelection(etable, cursorPosition);
                    isChanged = false;
                }
            }
        });
    }

    /**
     * Maps bank type codes "1" to "17" to display names for selectBankType. Null or any other code
     * gives an empty string, since equals is called on the literals.
     */
    String getBankName(String type) {
        String bankName = "";
        if ("1".equals(type)) {
            bankName = "中国银行";
        } else if ("2".equals(type)) {
            bankName = "中国农业银行";
        } else if ("3".equals(type)) {
            bankName = "中国工商银行";
        } else if ("4".equals(type)) {
            bankName = "中国建设银行";
        } else if ("5".equals(type)) {
            bankName = "中国交通银行";
        } else if ("6".equals(type)) {
            bankName = "中国招商银行";
        } else if ("7".equals(type)) {
            bankName = "光大银行";
        } else if ("8".equals(type)) {
            bankName = "支付宝";
        } else if ("9".equals(type)) {
            bankName = "中国邮政储蓄银行";
        } else if ("10".equals(type)) {
            bankName = "平安银行";
        } else if ("11".equals(type)) {
            bankName = "兴业银行";
        } else if ("12".equals(type)) {
            bankName = "中信银行";
        } else if ("13".equals(type)) {
            bankName = "广发银行";
        } else if ("14".equals(type)) {
            bankName = "华夏银行";
        } else if ("15".equals(type)) {
            bankName = "浦发银行";
        } else if ("16".equals(type)) {
            bankName = "上海银行";
        } else if ("17".equals(type)) {
            bankName = "中国民生银行";
        }
        return bankName;
    }
}
