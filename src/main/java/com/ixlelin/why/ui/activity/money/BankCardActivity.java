/*
 * Lists the user's bank cards. Each onResume shows the loading dialog and requests the list again,
 * so the list refreshes after returning from other screens. The response callback fills the
 * adapter built in initData or switches the status view, whose retry button repeats the same
 * request. The add container opens AddAcountActivity, and the back container goes through
 * ActivityManager.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.BankCardAdapter;
import com.ixlelin.why.ui.model.BankCardModel;
import com.ixlelin.why.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    @Bind(R.id.bank_card_list)
    ListView bankCardList;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Given to the adapter at creation; the response callback replaces this reference and hands
     * the new list to updateList.
     */
    List<BankCardModel.LISTBean> arryList = new ArrayList<>();
    BankCardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected void initData() {

        adapter = new BankCardAdapter(arryList, BankCardActivity.this);
        bankCardList.setAdapter(adapter);

        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                queryList();
            }
        });
    }

    /**
     * No presenter; the list request goes straight to RequestNormalService through
     * addSubscription.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        queryList();
    }


    @OnClick({R.id.ll_backimg, R.id.container_bill_add})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_bill_add://添加
                intent.setClass(this, AddAcountActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 查询卡列表
     */
    public void queryList() {
        addSubscription(RequestNormalService.normalApi.queryCardList(), new BankCardActivity$2(this));
    }

}
