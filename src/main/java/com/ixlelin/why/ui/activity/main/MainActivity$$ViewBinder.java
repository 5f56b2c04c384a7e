/*
 * Binds the main activity's view pager and radio group from the layout by id, casting each found
 * view to its field type, and clears both references again on unbind.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewPager'");
    target.main_viewPager = finder.castView(view, R.id.main_viewpager, "field 'main_viewPager'");
    view = finder.findRequiredView(source, R.id.main_rgp, "field 'rgp'");
    target.rgp = finder.castView(view, R.id.main_rgp, "field 'rgp'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on the views once they are unbound.
    target.main_viewPager = null;
    target.rgp = null;
  }
}
