/*
 * Runs a ranking screen with three fragment pages in a ViewPager and a RadioGroup of tabs. Each
 * page receives the same "code" string from the launching intent. initData reads the code first,
 * then setAdapter builds the pages, then setListener links tabs and pager in both directions.
 * Finally setListener checks the third tab, which moves the pager to page 2.
 */
package com.ixlelin.why.ui.activity.ranking;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.why.ui.fragment.rank.TodayFragment;
import com.ixlelin.why.ui.fragment.rank.TodaySellFragment;
import com.ixlelin.why.ui.fragment.rank.TotalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:排行榜
 */
public class RankActivity extends BaseActivity{

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;
    private MainFragmentPageAdapter adapter;
    /**
     * The list order is the page order: 0 today, 1 today sell, 2 total. This must match the order
     * of the RadioGroup children.
     */
    private List<BaseFragment> fragemnts = new ArrayList<>();
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra("code");
        }
        // setAdapter must run before setListener, because checking the default tab calls
        // setCurrentItem on the pager, and that needs the adapter in place.
        setAdapter();
        setListener();
    }

    private void setAdapter() {
        TodayFragment todayFragment = new TodayFragment();
        TodaySellFragment todaySellFragment = new TodaySellFragment();
        TotalFragment totalFragment = new TotalFragment();
        // One Bundle object is shared as the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("code",code);
        todayFragment.setArguments(bundle);
        todaySellFragment.setArguments(bundle);
        totalFragment.setArguments(bundle);
        fragemnts.add(todayFragment);
        fragemnts.add(todaySellFragment);
        fragemnts.add(totalFragment);
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragemnts);
        idViewpager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs never
        // recreates a fragment.
        idViewpager.setOffscreenPageLimit(3);
    }

    private void setListener() {
        idViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page position is used as the child index, so child i of the group must be a
                // RadioButton for page i.
                RadioButton radioButton = (RadioButton) group.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's index is found by scanning the children rather than from
                // checkedId. Page selection then calls setChecked on that already checked button,
                // which ends the round trip instead of looping.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton view = (RadioButton) group.getChildAt(i);
                    if (view.isChecked()) {
                        idViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });
        // Selecting child 2 fires onCheckedChanged, which finds i = 2 and shows TotalFragment
        // first without animation.
        RadioButton radioButton = (RadioButton) group.getChildAt(2);
        radioButton.setChecked(true);
    }
    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen uses no presenter.
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }
}
