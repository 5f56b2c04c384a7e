/*
 * Page-change listener for the fragment's two-page pager. On each selection it calls isShow on the
 * page fragment at that index, then repaints the dot indicators so only the selected dot uses the
 * focused image. Scroll and state callbacks are left empty.
 */
package com.ixlelin.why.ui.fragment;

import android.support.v4.view.ViewPager;

import com.ixlelin.why.R;
import com.ixlelin.why.ui.fragment.mine.MineFirstFragment;
import com.ixlelin.why.ui.fragment.mine.MineSecondFragment;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

class MineFragment$11 implements ViewPager.OnPageChangeListener {
    final MineFragment fragment;

    MineFragment$11(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The casts assume page 1 is a MineSecondFragment and page 0 a MineFirstFragment; any
        // other position skips this step.
        if (position == 1) {
            ((MineSecondFragment) this.fragment.mAdapter.getItem(position)).isShow();
        } else if (position == 0) {
            ((MineFirstFragment) this.fragment.mAdapter.getItem(position)).isShow();
        }
        // Walks every dot in button_layout; with two dots and position 1, dot 1 gets the focused
        // image and dot 0 the normal one.
        if (this.fragment.vPager != null && this.fragment.button_layout.getChildCount() > 0) {
            for (int i = 0; i < this.fragment.button_layout.getChildCount(); i++) {
                if (i == position) {
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(this.fragment.button_layout.getChildAt(position), Integer.valueOf(R.mipmap.indicator_foucs)).build());
                } else {
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(this.fragment.button_layout.getChildAt(i), Integer.valueOf(R.mipmap.indicator_nomal)).build());
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
