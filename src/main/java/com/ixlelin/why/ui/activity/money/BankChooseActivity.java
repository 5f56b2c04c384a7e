/*
 * Shows a list of bank rows and reports the tapped bank back to whoever started this screen for a
 * result. initData reads the isSina extra, and onClick, reached through the view binder's
 * debounced listeners, switches on the clicked view id: a bank row puts a bank code under "Type"
 * when isSina is "1", or a bank number string under "bankType" otherwise, then sets RESULT_OK and
 * finishes. The back row sets no result and passes the activity to ActivityManager.removeActivity.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;

public class BankChooseActivity extends BaseActivity {


    /**
     * These fields must stay non-private: the view binder in this package assigns them in bind and
     * nulls them in unbind; four clickable rows have no field and are handled only in onClick.
     */
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.bank_china_rel)
    RelativeLayout bankChinaRel;
    @Bind(R.id.bank_abc_rel)
    RelativeLayout bankAbcRel;
    @Bind(R.id.bank_icbc_rel)
    RelativeLayout bankIcbcRel;
    @Bind(R.id.bank_ccb_rel)
    RelativeLayout bankCcbRel;
    @Bind(R.id.bank_bcm_rel)
    RelativeLayout bankBcmRel;
    @Bind(R.id.bank_cmb_rel)
    RelativeLayout bankCmbRel;
    @Bind(R.id.bank_ceb_rel)
    RelativeLayout bankCebRel;
    @Bind(R.id.bank_youzheng_rel)
    RelativeLayout bankYouzhengRel;
    @Bind(R.id.pingan)
    RelativeLayout pingan;
    @Bind(R.id.bank_xinye_rel)
    RelativeLayout bankXinyeRel;
    @Bind(R.id.bank_zhongxin_rel)
    RelativeLayout bankZhongxinRel;
    @Bind(R.id.bank_guangfa_rel)
    RelativeLayout bankGuangfaRel;
    /**
     * Only the exact string "1" selects the "Type" branch; any other value, null included, selects
     * "bankType".
     */
    private String isSina ="0";//为"1"时返回银行代码，否则返回银行编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_choose;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the launcher sent no isSina, which overwrites the "0"
        // default; onClick still copes because it compares with "1".equals and never dereferences
        // isSina.
        if (getIntent()!=null){
            isSina = getIntent().getStringExtra("isSina");
        }
    }

    /**
     * Returns null, so this screen runs with no presenter and all its work happens in onClick.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Seventeen ids route here: ll_backimg plus sixteen bank rows; adding a bank means adding its
     * id here, a case below, and a row in activity_bank_choose.
     */
    @OnClick({R.id.ll_backimg, R.id.bank_china_rel, R.id.bank_abc_rel, R.id.bank_icbc_rel, R.id.bank_ccb_rel, R.id.bank_cmbc_rel, R.id.bank_bos_rel, R.id.bank_spdb_rel,
            R.id.bank_hxb_rel, R.id.bank_bcm_rel, R.id.bank_cmb_rel, R.id.bank_ceb_rel, R.id.bank_youzheng_rel, R.id.pingan, R.id.bank_xinye_rel,
            R.id.bank_zhongxin_rel, R.id.bank_guangfa_rel})
    public void onClick(View view) {
        // Created before the switch so each bank case fills the same Intent; the back case never
        // uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                // No setResult here, so if the screen ends from this path the caller gets the
                // default RESULT_CANCELED with no data.
                ActivityManager.removeActivity(this);
                break;
            case R.id.bank_china_rel: //中行
                // Example: launched with isSina "1", tapping this row returns Type="BOC"; launched
                // with anything else or none, it returns bankType="1". Only one key is ever set,
                // so the caller must read the key matching the flag it sent.
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "BOC");
                }else{
                    intent.putExtra("bankType", "1");
                }
                // setResult comes before finish so RESULT_OK and the Intent are delivered to the
                // caller's onActivityResult.
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_abc_rel: //农行
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "ABC");
                }else{
                    intent.putExtra("bankType", "2");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_icbc_rel: //工行
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "ICBC");
                }else{
                    intent.putExtra("bankType", "3");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_ccb_rel: //建行
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "CCB");
                }else{
                    intent.putExtra("bankType", "4");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            // bankType numbers do not follow the layout or case order: this row gives "17", while
            // bank_bos_rel, bank_spdb_rel and bank_hxb_rel give "16", "15" and "14".
            case R.id.bank_cmbc_rel: //民生
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "CMBC");
                }else{
                    intent.putExtra("bankType", "17");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_bos_rel:
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "BOS");
                }else{
                    intent.putExtra("bankType", "16");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_spdb_rel:  //浦发
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "SPDB");
                }else{
                    intent.putExtra("bankType", "15");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_hxb_rel: //华夏
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "HXB");
                }else{
                    intent.putExtra("bankType", "14");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_bcm_rel: //交行
                if ("1".equals(isSina)){
                    // The code sent for this row is "COMM", not a form of the field name
                    // bankBcmRel, so callers must match the literal string.
                    intent.putExtra("Type", "COMM");
                }else{
                    intent.putExtra("bankType", "5");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_cmb_rel: //招行
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "CMB");
                }else{
                    intent.putExtra("bankType", "6");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_ceb_rel: //光大
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "CEB");
                }else{
                    intent.putExtra("bankType", "7");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            // bankType goes from "7" for the previous row to "9" here; no case in this switch
            // sends "8".
            case R.id.bank_youzheng_rel: //邮政       PSBC
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "PSBC");
                }else{
                    intent.putExtra("bankType", "9");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.pingan: //平安
                if ("1".equals(isSina)){
                    // Sends "SZPAB", which is not derived from the row id pingan.
                    intent.putExtra("Type", "SZPAB");
                }else{
                    intent.putExtra("bankType", "10");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_xinye_rel: //兴业
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "CIB");
                }else{
                    intent.putExtra("bankType", "11");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bank_zhongxin_rel: //中信
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "CITIC");
                }else{
                    intent.putExtra("bankType", "12");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            // Last case; every bank case repeats the put, setResult, finish sequence, and a new
            // bank needs all three or the screen stays open.
            case R.id.bank_guangfa_rel: //光发
                if ("1".equals(isSina)){
                    intent.putExtra("Type", "GDB");
                }else{
                    intent.putExtra("bankType", "13");
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
