/*
 * Collects a red-packet value (redTime, parsed into mTime) and a count (redNum, parsed into mNum)
 * against one holding, checks them as the user types, and passes a valid form on to
 * PayRedActivity. initData reads the holding from the launching intent, derives the limit
 * canSendDay, and registers watchers on both fields. The watchers and the type toggle in
 * onViewClicked share mTime, mNum, mType, canSendDay and isCanSend, and they recompute the total,
 * the label colours and the send button's background. The send branch reads only isCanSend, mNote
 * and the holding count, so it depends on those writers having run. Picking another holding goes
 * through SelectDespositionActivity and comes back through onActivityResult.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.model.CommonModel;
import com.ixlelin.why.utils.HideUtil;
import com.ixlelin.why.utils.StatusBarUtil;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.approve.GlideCircleTransform;
import com.ixlelin.why.widget.cookie.CookieBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * State lives in fields between callbacks: mTime and mNum hold the values a watcher last parsed,
 * mType decides how the total is formed, and isCanSend is the only gate the send button checks.
 */
public class SetRedActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.red_normal)
    TextView redNormal;
    @Bind(R.id.red_time)
    EditText redTime;
    @Bind(R.id.red_txt)
    TextView redTxt;
    @Bind(R.id.red_tv_click)
    TextView redTvClick;
    @Bind(R.id.red_num)
    EditText redNum;
    @Bind(R.id.red_note_ed)
    EditText redNoteEd;
    @Bind(R.id.red_total)
    TextView redTotal;
    @Bind(R.id.set_red_btn)
    Button setRedBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.red_miao)
    TextView redMiao;
    @Bind(R.id.red_geshu)
    TextView redGeshu;
    @Bind(R.id.red_ge)
    TextView redGe;
    @Bind(R.id.all_linear)
    LinearLayout allLinear;
    @Bind(R.id.person_head)
    ImageView personHead;
    @Bind(R.id.person_name)
    TextView personName;
    @Bind(R.id.select_des_linear)
    LinearLayout selectDesLinear;
    /**
     * This is set true only by a watcher or the type toggle after the values pass their checks.
     * Any edit that leaves either field empty resets it to false.
     */
    boolean isCanSend = false;
    /**
     * The value is either "1" or "2". In "1" the total equals mTime, and in "2" it is mTime *
     * mNum. It starts at "1", and only the red_tv_click toggle changes it.
     */
    String mType = "1";//红包类型
    /**
     * The note starts as the red_intro string. It then takes the server title from redShareTitle
     * or the trimmed note text, whichever is set last. Sending is refused while it is empty.
     */
    String mNote = "";//备注

    /**
     * This keeps its last value when a field is empty or a parse fails, so code outside the
     * watchers checks the field text before trusting it.
     */
    int mTime = 0;//红包时间/1金额
    int mNum = 0;//红包数量
    /**
     * The holding code is forwarded to PayRedActivity and is replaced when another holding is
     * selected.
     */
    private String mCode = "";//持仓代码
    /**
     * The holding count is kept as text. It is parsed into canSendDay when it comes from an
     * intent, and parsed again on send for the final holdings check.
     */
    private String mHaveNum = "0";//持仓数量
    private String mHead = "";//持仓头像
    private String mName = "";//持仓名称
    /**
     * This is forwarded unchanged to PayRedActivity as the isChatGroup extra.
     */
    private String isChatGroup = "0";//是否是群聊跳转的 0不是
    /**
     * The request code that lets onActivityResult recognise the SelectDespositionActivity result.
     */
    private static int SELECT_DES = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setred;
    }

    @Override
    protected void initData() {
        mNote = getString(R.string.red_intro);
        HideUtil.init(this);
        if (getIntent() != null) {
            // getStringExtra returns null for an absent extra, so mCode, mHead, mName and
            // isChatGroup lose their "" and "0" defaults when the launcher omits them.
            mCode = getIntent().getStringExtra("code");
            // A missing or empty haveNum leaves mHaveNum at "0" and canSendDay at 0. With a limit
            // of 0, no positive value passes the watchers' range checks, so sending stays blocked.
            if(getIntent().getStringExtra("haveNum") != null && !"".equals(getIntent().getStringExtra("haveNum"))){
                mHaveNum = getIntent().getStringExtra("haveNum");
                if (!StringUtils.isEmpty(mHaveNum))
                    canSendDay = Integer.parseInt(mHaveNum);
            }
            mHead = getIntent().getStringExtra("head");
            mName = getIntent().getStringExtra("name");
            isChatGroup = getIntent().getStringExtra("isChatGroup");
        }
        // The hints show the holding count; for example, haveNum "50" gives redNum the hint
        // 最大发送50个.
        redTime.setHint(getString(R.string.can_num) + mHaveNum);
        redNum.setHint("最大发送" + mHaveNum + "个");
        personName.setText(mName);
        // The avatar is loaded only for a non-empty head path, which is appended to
        // NetConst.img_url. The placeholder and error image are the same default head.
        if (mHead != null && !"".equals(mHead)) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(personHead, NetConst.img_url + mHead)
                    .placeholder(R.mipmap.default_head_img)
                    .error(R.mipmap.default_head_img)
                    .transformation(new GlideCircleTransform(this))
                    .build());
        }

        // Tapping either number field puts the cursor after the last character, so typing appends
        // to the current value.
        redTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redTime.setSelection(redTime.getText().length());
            }
        });

        redNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redNum.setSelection(redNum.getText().length());
            }
        });
        // Revalidates on every amount edit. This logic is duplicated in redNum's watcher and
        // partly in the type toggle, so keep all copies in step. It only acts once both fields are
        // non-empty. A value too large for int is caught, and the form stays as it was.
        redTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields are re-read on each edit, so the checks below use the visible text
                // of both fields, not just the edited one.
                String trim = redTime.getText().toString().trim();

                if (!TextUtils.isEmpty(trim)
                        && !TextUtils.isEmpty(redNum.getText().toString().trim())) {
                    try {
                        mTime = Integer.parseInt(trim);
                        mNum = Integer.parseInt(redNum.getText().toString().trim());
                        // Both values must be positive and strictly below canSendDay. With
                        // canSendDay 50, mTime 49 and mNum 10 pass this check. mTime 50 fails it
                        // and drops into the next branch, which disables sending without turning
                        // redTime red.
                        if (mTime > 0 && mNum > 0 && mTime < canSendDay && mNum < canSendDay) {
                            if ("1".equals(mType)) {
                                // This is integer division, so for positive values the check fails
                                // exactly when mTime < mNum. For example, 3 / 5 = 0 shows
                                // red_min_unit and a total of 0, while 10 / 5 = 2 passes.
                                if (mTime / mNum < 1) {
                                    redTotal.setText(0 + "");
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                    isCanSend = false;
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage(getString(R.string.red_min_unit))
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                } else {
                                    // Type "1" shows mTime itself as the total and resets every
                                    // label to deep_text, clearing red left by an earlier edit.
                                    redTotal.setText(String.valueOf(mTime));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                    isCanSend = true;
                                    redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                    redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                    redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                }
                            } else {
                                // Type "2" multiplies; for example, 4 in redTime and 5 in redNum
                                // show a total of 20.
                                redTotal.setText(String.valueOf(mTime * mNum));
                                if (mTime * mNum < mNum) {
                                    redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                    redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                    redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                    isCanSend = false;
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage(getString(R.string.red_min_unit))
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                } else {
                                    redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                    redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                    redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                    isCanSend = true;
                                }
                            }
                        } else if (mNum > 0 && mNum <= canSendDay) {
                            if (mTime <= 0 || mTime > canSendDay) {
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                            }
                            if (mTime > 0 && mTime < mNum && "2".equals(mType)) {
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                                new CookieBar.Builder(SetRedActivity.this)
                                        .setMessage(getString(R.string.red_min_num))
                                        .setBackgroundColor(R.color.error_bg_color)
                                        .show();
                            }
                            // Whichever colours were set above, this branch leaves sending
                            // disabled.
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                        } else {
                            // mNum is zero, negative or above canSendDay, so only the count labels
                            // turn red. The redTime labels keep whatever colour they had.
                            redGe.setTextColor(getResources().getColor(R.color.red_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                            redNum.setTextColor(getResources().getColor(R.color.red_text));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                        }

                    } catch (NumberFormatException e) {
                    }
                } else {
                    // An empty field resets the total to "0" and disables sending without changing
                    // colours, mTime or mNum.
                    redTotal.setText("0");
                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                    isCanSend = false;
                }
            }
        });

        // This repeats the redTime watcher's steps, but it parses redNum into mNum before redTime
        // into mTime. As a result, an unparseable redTime still leaves mNum updated here.
        redNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The edited field is read through the view rather than the Editable, just as
                // redTime's watcher does.
                String trim = redNum.getText().toString().trim();

                if (!TextUtils.isEmpty(trim)
                        && !TextUtils.isEmpty(redTime.getText().toString().trim())) {
                    try {
                        mNum = Integer.parseInt(trim);
                        mTime = Integer.parseInt(redTime.getText().toString().trim());
                        if (mTime > 0 && mNum > 0 && mTime < canSendDay && mNum < canSendDay) {
                            if ("1".equals(mType)) {
                                if (mTime / mNum < 1) {
                                    redTotal.setText(0 + "");
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                    isCanSend = false;
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage(getString(R.string.red_min_unit))
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                } else {
                                    redTotal.setText(String.valueOf(mTime));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                    isCanSend = true;
                                    redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                    redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                    redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                }

                            } else {
                                redTotal.setText(String.valueOf(mTime * mNum));
                                if (mTime * mNum < mNum) {
                                    redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                    redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                    redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                                    isCanSend = false;
                                    new CookieBar.Builder(SetRedActivity.this)
                                            .setMessage(getString(R.string.red_min_unit))
                                            .setBackgroundColor(R.color.error_bg_color)
                                            .show();
                                } else {
                                    redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                                    redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                                    redTime.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGe.setTextColor(getResources().getColor(R.color.deep_text));
                                    redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                                    redNum.setTextColor(getResources().getColor(R.color.deep_text));
                                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                                    isCanSend = true;
                                }
                            }
                        } else if (mNum > 0 && mNum <= canSendDay) {
                            if (mTime <= 0 || mTime > canSendDay) {
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                            }
                            if (mTime > 0 && mTime < mNum && "2".equals(mType)) {
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                                new CookieBar.Builder(SetRedActivity.this)
                                        .setMessage(getString(R.string.red_min_num))
                                        .setBackgroundColor(R.color.error_bg_color)
                                        .show();
                            }
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                        } else {
                            redGe.setTextColor(getResources().getColor(R.color.red_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                            redNum.setTextColor(getResources().getColor(R.color.red_text));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                        }
                    } catch (NumberFormatException e) {
                    }
                } else {
                    redTotal.setText("0");
                    setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                    isCanSend = false;
                }
            }
        });

        redNoteEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a note of only spaces leaves mNote empty and the send
                // branch refuses it with a toast.
                mNote = String.valueOf(s).trim();
            }
        });

        // Requests a default share title. Errors are ignored, which leaves mNote at red_intro or
        // at whatever the user typed.
        addSubscription(RequestNormalService.normalApi.redShareTitle(), new Subscriber<CommonModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonModel commonModel) {

                if (commonModel == null)
                    return;

                if (commonModel.getMESSAGE() == null) {
                    return;
                }

                // The title is taken only when the response has a non-null MESSAGE, CODE 0 and a
                // non-empty OBJECT message. Any other response returns without changing anything.
                if (commonModel.getCODE() == 0) {

                    if (commonModel.getOBJECT() == null)
                        return;

                    if (commonModel.getOBJECT().getMessage() == null)
                        return;

                    if ("".equals(commonModel.getOBJECT().getMessage())) {
                        return;
                    } else {
                        // This replaces mNote even after the user has typed a note, and
                        // redNoteEd's text is not updated. The title sent is therefore whichever
                        // of the two was set last.
                        mNote = commonModel.getOBJECT().getMessage();
                        return;
                    }

                }
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The upper bound for both mTime and mNum, taken from the holding count. It is 0 until a
     * non-empty haveNum arrives from the launching intent or from the selection result.
     */
    int canSendDay = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_backimg, R.id.container_more, R.id.select_des_linear, R.id.red_tv_click,
            R.id.set_red_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more:

                // Appending the current time to the query gives the rules page a distinct URL on
                // every open.
                intent.putExtra("roadlineThemeUrl",
                        NetConst.http_html + "farmfang_rule/packet_rule.html?time="
                                + System.currentTimeMillis());

                intent.putExtra("roadlineThemeTitle", getString(R.string.red_rule));
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.select_des_linear:
                // The chosen holding comes back through onActivityResult under SELECT_DES.
                startActivityForResult(new Intent(this, SelectDespositionActivity.class), SELECT_DES);
                break;
            case R.id.red_tv_click:
                // Flips between the two types. mType changes before the checks below, so those
                // checks use the new type. They reuse mTime and mNum from the last watcher run
                // instead of re-reading the fields.
                if ("1".equals(mType)) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.normal_red);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    redNormal.setCompoundDrawables(drawable, null, null, null);
                    mType = "2";
                    redTxt.setText(getString(R.string.ordinary_red));//1拼手气，2普通
                    redNormal.setText(getString(R.string.red_single_unit));
                    redTvClick.setText(getString(R.string.spell_luck));
                    // With a field empty the watchers have already blocked sending, so the state is
                    // left unchanged.
                    if (StringUtils.isEmpty(redTime.getText()) || StringUtils.isEmpty(redNum.getText())) {

                    } else if (mTime > 0 && mTime <= canSendDay && mNum > 0 && mNum <= canSendDay) {
                        redTotal.setText(String.valueOf(mTime * mNum));
                        redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                        redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                        redTime.setTextColor(getResources().getColor(R.color.deep_text));
                        redGe.setTextColor(getResources().getColor(R.color.deep_text));
                        redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                        redNum.setTextColor(getResources().getColor(R.color.deep_text));
                        setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                        isCanSend = true;
                    } else if (mNum > 0 && mNum <= canSendDay) {
                        if (mTime <= 0 || mTime > canSendDay) {
                            redNormal.setTextColor(getResources().getColor(R.color.red_text));
                            redMiao.setTextColor(getResources().getColor(R.color.red_text));
                            redTime.setTextColor(getResources().getColor(R.color.red_text));
                        }
                        setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                        isCanSend = false;
                    } else {
                        redGe.setTextColor(getResources().getColor(R.color.red_text));
                        redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                        redNum.setTextColor(getResources().getColor(R.color.red_text));
                        setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                        isCanSend = false;
                    }

                } else if ("2".equals(mType)) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ping_red);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    redNormal.setCompoundDrawables(drawable, null, null, null);
                    mType = "1";
                    redTxt.setText(getString(R.string.luck_red));
                    redNormal.setText(getString(R.string.total_num));
                    redTvClick.setText(getString(R.string.putong_red));
                    // When switching back to type "1", the watchers' strict bound and their mTime
                    // / mNum < 1 rule apply. For example, mTime 10 and mNum 5 enable sending with
                    // a total of 10.
                    if (!StringUtils.isEmpty(redTime.getText()) && !StringUtils.isEmpty(redNum.getText())
                            && mTime > 0 && mNum > 0 && mTime < canSendDay && mNum < canSendDay) {
                        if (mTime / mNum < 1) {
                            redTotal.setText(0 + "");
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                            new CookieBar.Builder(this)
                                    .setMessage(getString(R.string.red_min_unit))
                                    .setBackgroundColor(R.color.error_bg_color)
                                    .show();
                        } else {
                            redTotal.setText(String.valueOf(mTime));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                            isCanSend = true;
                            redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                            redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                            redTime.setTextColor(getResources().getColor(R.color.deep_text));
                            redGe.setTextColor(getResources().getColor(R.color.deep_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                            redNum.setTextColor(getResources().getColor(R.color.deep_text));
                        }
                    } else {
                        if ((StringUtils.isEmpty(redTime.getText()) || StringUtils.isEmpty(redNum.getText()))) {
                            // Leaves the switch early. The style stays as it was when a field is
                            // empty, and sending stays blocked.
                            break;
                        }
                        // Values that failed the strict bound are checked again with the inclusive
                        // bound and no division rule, and redTotal is not updated on this path.
                        // For example, canSendDay 50, mTime 50 and mNum 10 enable sending here.
                        if (mTime > 0 && mTime <= canSendDay && mNum > 0 && mNum <= canSendDay) {
                            redNormal.setTextColor(getResources().getColor(R.color.deep_text));
                            redMiao.setTextColor(getResources().getColor(R.color.deep_text));
                            redTime.setTextColor(getResources().getColor(R.color.deep_text));
                            redGe.setTextColor(getResources().getColor(R.color.deep_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.deep_text));
                            redNum.setTextColor(getResources().getColor(R.color.deep_text));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_sucess_bg));
                            isCanSend = true;
                        } else if (mNum > 0 && mNum <= canSendDay) {
                            if (mTime <= 0 || mTime > canSendDay) {
                                redNormal.setTextColor(getResources().getColor(R.color.red_text));
                                redMiao.setTextColor(getResources().getColor(R.color.red_text));
                                redTime.setTextColor(getResources().getColor(R.color.red_text));
                            }
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                        } else {
                            redGe.setTextColor(getResources().getColor(R.color.red_text));
                            redGeshu.setTextColor(getResources().getColor(R.color.red_text));
                            redNum.setTextColor(getResources().getColor(R.color.red_text));
                            setRedBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.redset_bg));
                            isCanSend = false;
                        }
                    }
                }
                break;
            case R.id.set_red_btn:
                // Sending requires a login model whose pay status is "1". Without a login model,
                // or with any other status, the user gets a toast and is taken to
                // SetPayPasswordActivity.
                if (MyApplication.getInstance().getLoginModel() != null
                        && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    // When isCanSend is false, the click does nothing and shows no message.
                    if (isCanSend) {
                        if (StringUtils.isEmpty(mNote)) {
                            ToastUtils.showLong(getApplicationContext(), "红包内容不能为空");
                        } else {
                            //表情符号不让上传
                            String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                            Pattern pat = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                            Matcher matcher = pat.matcher(mNote);
                            // One match anywhere in mNote blocks sending, with a short toast.
                            if (matcher.find()) {
                                ToastUtils.showShort(mBaseContext, "暂不支持表情");
                            } else {
                                if ("2".equals(mType)) {
                                    // Type "2" spends mTime * mNum from the holding, so that
                                    // product is checked and sent as "time". For example, holding
                                    // 100 with mTime 10 and mNum 5 passes and sends time "50" and
                                    // num "5".
                                    if (mHaveNum != null && !"".equals(mHaveNum) && Integer.parseInt(mHaveNum) >= mTime * mNum) {
                                        intent.putExtra("title", mNote);
                                        intent.putExtra("time", String.valueOf(mTime * mNum));
                                        intent.putExtra("num", String.valueOf(mNum));
                                        intent.putExtra("head", mHead);
                                        intent.putExtra("code", mCode);
                                        intent.putExtra("type", mType);
                                        intent.putExtra("isChatGroup", isChatGroup);
                                        // PayRedActivity receives every value as a String,
                                        // including the numbers.
                                        intent.setClass(this, PayRedActivity.class);
                                        startActivity(intent);
                                    } else {
                                        new CookieBar.Builder(this)
                                                .setMessage("持仓数量不足")
                                                .setBackgroundColor(R.color.error_bg_color)
                                                .show();
                                    }
                                } else if ("1".equals(mType)) {
                                    // Type "1" spends mTime itself. For example, holding 100 with
                                    // mTime 30 sends time "30", and mNum goes only into the num
                                    // extra.
                                    if (mHaveNum != null && !"".equals(mHaveNum) && Integer.parseInt(mHaveNum) >= mTime) {
                                        intent.putExtra("title", mNote);
                                        intent.putExtra("time", String.valueOf(mTime));
                                        intent.putExtra("num", String.valueOf(mNum));
                                        intent.putExtra("head", mHead);
                                        intent.putExtra("code", mCode);
                                        intent.putExtra("type", mType);
                                        intent.putExtra("isChatGroup", isChatGroup);
                                        intent.setClass(this, PayRedActivity.class);
                                        startActivity(intent);
                                    } else {
                                        new CookieBar.Builder(this)
                                                .setMessage("持仓数量不足")
                                                .setBackgroundColor(R.color.error_bg_color)
                                                .show();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(this,"请先设置支付密码");
                    intent.setClass(this,SetPayPasswordActivity.class);
                    startActivity(intent);
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == SELECT_DES) {
            mCode = data.getStringExtra("code");
            mHaveNum = data.getStringExtra("haveNum");
            // When the returned haveNum is empty, canSendDay keeps its previous value, while
            // mHaveNum and the hints take the new one.
            if (!StringUtils.isEmpty(mHaveNum))
                canSendDay = Integer.parseInt(mHaveNum);
            mHead = data.getStringExtra("head");
            mName = data.getStringExtra("name");
            redTime.setHint(getString(R.string.can_num) + mHaveNum);
            redNum.setHint("最大发送" + mHaveNum + "个");
            personName.setText(mName);
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(personHead, NetConst.img_url + mHead)
                    .placeholder(R.mipmap.default_head_img)
                    .error(R.mipmap.default_head_img)
                    .transformation(new GlideCircleTransform(this))
                    .build());
        }
    }

    @Override
    protected void setStatusBar() {
        // Sets the status bar to colorNormalBg without translucency.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorNormalBg));
    }
}
