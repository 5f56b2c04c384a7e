/*
 * Search screen for investors. initData reads the login flag, fills the history from PrefsUtils,
 * attaches the results adapter and its click handler, raises the keyboard after 300 ms and
 * installs the text watcher. Typing makes the presenter load results, which arrive through
 * setSerachData into mData; clearing the text shows the history again. The listener classes read
 * mData and mHistoryList by list position, so each list must stay in step with the adapter that
 * shows it.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.SerachAdapter;
import com.ixlelin.why.ui.adapter.SerachListAdapter;
import com.ixlelin.why.ui.model.SerachModel;
import com.ixlelin.why.ui.presenter.activity.BuySerachPresenter;
import com.ixlelin.why.ui.view.activity.BuySerachView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.HideUtil;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerachActivity extends BaseActivity implements BuySerachView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.serach_ed)
    EditText serachEd;
    @Bind(R.id.content_view)
    ListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.history_list)
    ListView historyList;
    @Bind(R.id.clear_history)
    TextView clearHistory;
    @Bind(R.id.serach_history_linear)
    LinearLayout serachHistoryLinear;
    SerachAdapter mAdapter;

    /**
     * Results shown by mAdapter; only setSerachData and the text watcher change this list, and
     * each of them then calls notifyDataSetChanged.
     */
    List<SerachModel.LISTBean> mData = new ArrayList<>();
    /**
     * Entries rebuilt from the stored history strings by initHistory; each one holds only a name
     * and a code.
     */
    List<SerachModel.LISTBean> mHistoryList = new ArrayList<>();
    private SerachListAdapter mHistoryAdapter;
    /**
     * "1" selects the logged-in search request. initData overwrites this with the intent's
     * "isLogin" extra, which is null when the extra is absent.
     */
    String isLogin="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach;
    }

    @Override
    protected void initData() {
        HideUtil.init(this);
        if(getIntent()!=null){
            isLogin=getIntent().getStringExtra("isLogin");
        }
        initHistory();
        mAdapter = new SerachAdapter(this, mData, R.layout.list_serach_item,isLogin);
        contentView.setAdapter(mAdapter);
        contentView.setOnItemClickListener(new SerachActivity$1(this));

        AppUtils.runOnUIDelayed(new SerachActivity$2(this), 300);

        serachEd.addTextChangedListener(new SerachActivity$3(this));
    }

    void initHistory() {
        if (mHistoryList.size() > 0) {
            mHistoryList.clear();
        }

        // Nothing is read while the stored name string is empty. Otherwise split drops trailing
        // empty pieces, so "A,B," gives two entries.
        if (!"".equals((PrefsUtils.INSTANCE.get("sreach_name", "")))) {
            String[] m_names = (PrefsUtils.INSTANCE.get("sreach_name", "")).split(",");
            String[] m_codes = (PrefsUtils.INSTANCE.get("sreach_code", "")).split(",");
            List<String> names = new ArrayList(Arrays.asList(m_names));
            List<String> codes = new ArrayList(Arrays.asList(m_codes));
            if(names.size()>0){
                for (int i = 0; i < names.size(); i++) {
                    SerachModel.LISTBean listBean = new SerachModel.LISTBean();
                    listBean.setInvestorsName(names.get(i));
                    // codes must split into at least as many entries as names, or get(i) throws
                    // IndexOutOfBoundsException.
                    listBean.setInvestorsCode(codes.get(i));
                    mHistoryList.add(listBean);

                }
            }

        }

        if (mHistoryList.size() > 0) {
            serachHistoryLinear.setVisibility(View.VISIBLE);
            commonstatusview.setVisibility(View.GONE);
            // A new adapter and listener are set on every call, so the history list always shows
            // the freshly rebuilt mHistoryList.
            mHistoryAdapter = new SerachListAdapter(this, mHistoryList, R.layout.list_serach_item);
            historyList.setAdapter(mHistoryAdapter);
            historyList.setOnItemClickListener(new SerachActivity$4(this));
        } else {
            serachHistoryLinear.setVisibility(View.GONE);
            commonstatusview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBuySerachPresenter();
    }

    protected BuySerachPresenter createBuySerachPresenter() {
        return new BuySerachPresenter(this);
    }

    @Override
    public ListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public void setSerachData(SerachModel model) {
        // The old results are dropped before the model's list is added, so each response replaces
        // the list rather than extending it.
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(model.getLIST());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden only if some view has focus, because the window token comes from
        // that view.
        View focused = SerachActivity.this.getCurrentFocus();
        if (focused != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick({R.id.ll_backimg, R.id.clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.clear_history:
                // The stored strings become empty, so the next initHistory finds no history and
                // keeps the history container hidden.
                mHistoryList.clear();
                serachHistoryLinear.setVisibility(View.GONE);
                commonstatusview.setVisibility(View.VISIBLE);
                PrefsUtils.INSTANCE.put("sreach_name","");
                PrefsUtils.INSTANCE.put("sreach_code","");
                break;
        }
    }
}
