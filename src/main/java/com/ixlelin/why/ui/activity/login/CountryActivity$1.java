/*
 * Handles a tap on a country row. It writes the row's display text into the search field, splits
 * that text at the plus sign into a name and a code, and starts LoginActivity or RegisterActivity
 * with them as the "chageCity" and "code" extras.
 */
package com.ixlelin.why.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.widget.city.ContactItemInterface;

import java.util.List;

class CountryActivity$1 implements AdapterView.OnItemClickListener {

    final CountryActivity activity;

    CountryActivity$1(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position indexes searchResults while inSearchMode is set, and the full cityList
        // otherwise.
        List<ContactItemInterface> searchResults = activity.inSearchMode ? activity.searchResults : activity.cityList;
        activity.routeMudeText.setText(searchResults.get(position).getDisplayInfo());
        Intent intent = new Intent();
        String countryName = new String(searchResults.get(position).getDisplayInfo());
        String[] countryNameSplit = countryName.split("\\u002B");
        intent.putExtra("chageCity", countryNameSplit[0]);
        intent.putExtra("code", countryNameSplit[1]);

        // Only an isLogin extra of exactly "1" goes to login; a missing or different value opens
        // registration.
        if (activity.isLogin != null && "1".equals(activity.isLogin)) {
            intent.setClass(activity, LoginActivity.class);
        } else {
            intent.setClass(activity, RegisterActivity.class);
        }
        activity.startActivity(intent);
    }
}
