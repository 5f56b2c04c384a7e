/*
 * Connects RedReturnActivity to its layout. bind finds three required views by id, stores each in
 * the activity's field and puts a debounced listener on each one, and all three listeners call
 * onViewClicked. unbind clears the three fields.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class RedReturnActivity$$ViewBinder<T extends RedReturnActivity> implements ButterKnife.ViewBinder<T> {
    public RedReturnActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the source; the string names the
        // field and method in that error.
        View view = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
        target.llBackimg = (LinearLayout)finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        view.setOnClickListener(new RedReturnActivity$$ViewBinder$1(this, target));
        // view is reused for each lookup, so each listener goes onto the view just stored in the
        // field.
        view = (View)finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
        target.containerMore = (LinearLayout)finder.castView(view, R.id.container_more, "field 'containerMore'");
        view.setOnClickListener(new RedReturnActivity$$ViewBinder$2(this, target));
        view = (View)finder.findRequiredView(source, R.id.check_red_record, "field 'checkRedRecord' and method 'onViewClicked'");
        target.checkRedRecord = (TextView)finder.castView(view, R.id.check_red_record, "field 'checkRedRecord'");
        view.setOnClickListener(new RedReturnActivity$$ViewBinder$3(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners stay on the views.
        target.llBackimg = null;
        target.containerMore = null;
        target.checkRedRecord = null;
    }
}
