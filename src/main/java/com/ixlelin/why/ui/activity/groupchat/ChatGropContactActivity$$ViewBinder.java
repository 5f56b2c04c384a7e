/*
 * Wires ChatGropContactActivity's seven @Bind fields to views looked up by id and cast to each
 * field's type, with findRequiredView failing if an id is not found in the source. The back-button
 * container also receives a click listener that calls the activity's onClick. unbind sets all
 * seven fields back to null, releasing the activity's references to the views.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.chatcontact.SideBar;

public class ChatGropContactActivity$$ViewBinder<T extends ChatGropContactActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.group_title, "field 'groupTitle'");
    target.groupTitle = finder.castView(view, R.id.group_title, "field 'groupTitle'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.country_lvcountry, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.top_char, "field 'topChar'");
    target.topChar = finder.castView(view, R.id.top_char, "field 'topChar'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.groupTitle = null;
    target.mListView = null;
    target.topChar = null;
    target.topLayout = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
