/*
 * Binds CountryActivity's search field, contact list view and back layout by id, and attaches
 * CountryActivity$$ViewBinder$1 so that a tap on the back layout calls the activity's onClick().
 * unbind clears the three fields.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.city.ContactListViewImpl;

public class CountryActivity$$ViewBinder<T extends CountryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView throws, quoting the description, when the id is missing, and castView
        // throws when the view is not the expected type.
        target.routeMudeText = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.route_mude_text, "field 'routeMudeText'"), R.id.route_mude_text, "field 'routeMudeText'"));
        target.cityListview = ((ContactListViewImpl) finder.castView((View) finder.findRequiredView(source, R.id.city_listview, "field 'cityListview'"), R.id.city_listview, "field 'cityListview'"));
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = ((LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'"));
        view.setOnClickListener(new CountryActivity$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to these views; unbind leaves the
        // click listener on the view.
        target.routeMudeText = null;
        target.cityListview = null;
        target.llBackimg = null;
    }
}
