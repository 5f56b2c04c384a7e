package com.ixlelin.why.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixlelin.why.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter for fragments shown inside another fragment (given its child FragmentManager),
 * one page each in list order. A new adapter shows its own fragments, not the pages the
 * FragmentManager kept from an earlier one.
 */
public class TradeFgInnerFgAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments;

    public TradeFgInnerFgAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter destroys pages out of reach and keeps only their state. A
        // later visit asks again and gets the same instance from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
