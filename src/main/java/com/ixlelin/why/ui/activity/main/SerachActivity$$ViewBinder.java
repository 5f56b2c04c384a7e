/*
 * Wires SerachActivity's layout into its fields. bind looks up each required view in source by id,
 * casts it to the field's type and stores it. It also gives the back button and the clear-history
 * text click listeners that forward to onClick. unbind sets the same seven fields back to null.
 * bind needs the layout to be inflated first, because ButterKnife's findRequiredView throws when
 * an id is missing, and the quoted field text goes into its message.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;

public class SerachActivity$$ViewBinder<T extends SerachActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // The found view is kept in view so that the same object gets both the field and the click
    // listener.
    View view = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = ((LinearLayout)finder.castView(view, R.id.ll_backimg, "field 'llBackimg'"));
    view.setOnClickListener(new SerachActivity$$ViewBinder$1(this, target));
    target.serachEd = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.serach_ed, "field 'serachEd'"), R.id.serach_ed, "field 'serachEd'"));
    target.contentView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'"));
    target.commonstatusview = ((CommonStatusView)finder.castView((View)finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'"));
    target.historyList = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.history_list, "field 'historyList'"), R.id.history_list, "field 'historyList'"));
    // view is reused for the second clickable view; listener $2 also reaches onClick, which tells
    // the two views apart by id.
    view = (View)finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = ((TextView)finder.castView(view, R.id.clear_history, "field 'clearHistory'"));
    view.setOnClickListener(new SerachActivity$$ViewBinder$2(this, target));
    target.serachHistoryLinear = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.serach_history_linear, "field 'serachHistoryLinear'"), R.id.serach_history_linear, "field 'serachHistoryLinear'"));
  }

  @Override
  public void unbind(T target)
  {
    target.llBackimg = null;
    target.serachEd = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.historyList = null;
    target.clearHistory = null;
    target.serachHistoryLinear = null;
  }
}
