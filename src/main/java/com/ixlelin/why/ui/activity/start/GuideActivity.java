/*
 * Shows two guide pages in a swipeable ViewPager and swallows the back and home keys so the guide
 * cannot be left that way. It uses no presenter, since createPresenter returns null. initData
 * builds the fragment list, wraps it in MainFragmentPageAdapter and sets the adapter on the pager.
 */
package com.ixlelin.why.ui.activity.start;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.Bind;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.why.ui.fragment.guide.GuideOneFragment;
import com.ixlelin.why.ui.fragment.guide.GuideTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手指引的Activity
 */
public class GuideActivity extends BaseActivity{

    @Bind(R.id.guide_viewpager)
    ViewPager guideViewpager;

    /**
     * Holds the guide pages in the order they are added; the adapter reads this same list.
     */
    private List<BaseFragment> fragemnts = new ArrayList<BaseFragment>();// 用来存放fragment的集合
    private MainFragmentPageAdapter adapter;// 适配器

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        //初始化fragment中的数据
        guideViewpager.setOffscreenPageLimit(2);
        fragemnts.add(new GuideOneFragment());
        fragemnts.add(new GuideTwoFragment());
        // Both fragments are added before the adapter is created and set, so the pager has both
        // pages from its first layout.
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragemnts);//新建适配器
        guideViewpager.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK or HOME skips the default handling, so these keys do nothing
        // here; every other key goes to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
