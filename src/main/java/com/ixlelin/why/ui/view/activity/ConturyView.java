/*
 * Exposes a ContactListViewImpl and accepts a list of ContactItemInterface entries through
 * setConturyList.
 */
package com.ixlelin.why.ui.view.activity;

import com.ixlelin.why.widget.city.ContactItemInterface;
import com.ixlelin.why.widget.city.ContactListViewImpl;

import java.util.List;

public interface ConturyView {

    ContactListViewImpl getListView();

    void setConturyList(List<ContactItemInterface> list);
}
