/*
 * Connects RedDetailActivity to its layout. bind finds each required view by id, casts it into the
 * activity's field, and puts debounced click listeners on the back button and the record link.
 * unbind clears those four fields.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class RedDetailActivity$$ViewBinder<T extends RedDetailActivity> implements ButterKnife.ViewBinder<T> {
    public RedDetailActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the source; the description string
        // names the field and method in that error.
        View view = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
        target.llBackimg = (LinearLayout)finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // The same view reference gets the listener, so clicks come from exactly the view stored
        // in llBackimg.
        view.setOnClickListener(new RedDetailActivity$$ViewBinder$1(this, target));
        target.contentView = (GruySmoothListView)finder.castView((View)finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
        view = (View)finder.findRequiredView(source, R.id.to_red_record, "field 'toRedRecord' and method 'onViewClicked'");
        target.toRedRecord = (TextView)finder.castView(view, R.id.to_red_record, "field 'toRedRecord'");
        view.setOnClickListener(new RedDetailActivity$$ViewBinder$2(this, target));
        target.isShowTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.is_show_txt, "field 'isShowTxt'"), R.id.is_show_txt, "field 'isShowTxt'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; listeners already set stay attached to their views.
        target.llBackimg = null;
        target.contentView = null;
        target.toRedRecord = null;
        target.isShowTxt = null;
    }
}
