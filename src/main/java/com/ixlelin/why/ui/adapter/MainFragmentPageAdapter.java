package com.ixlelin.why.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlelin.why.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each in list order (the main tabs, the
 * guide pages, the rank and distribution tabs).
 */
public class MainFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public MainFragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks only for positions its FragmentManager holds no page for, and
        // keeps every page once made.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
