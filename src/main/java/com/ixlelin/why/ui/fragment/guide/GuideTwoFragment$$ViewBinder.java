/*
 * Connects GuideTwoFragment to its layout. bind finds guide_open in source, stores it as an
 * ImageView in guideOpen and attaches the click listener. unbind clears the field again.
 */
package com.ixlelin.why.ui.fragment.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class GuideTwoFragment$$ViewBinder<T extends GuideTwoFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error. So a layout without guide_open cannot be bound.
    View view = (View)finder.findRequiredView(source, R.id.guide_open, "field 'guideOpen' and method 'onClick'");
    target.guideOpen = ((ImageView)finder.castView(view, R.id.guide_open, "field 'guideOpen'"));
    view.setOnClickListener(new GuideTwoFragment$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(T target)
  {
    target.guideOpen = null;
  }
}
