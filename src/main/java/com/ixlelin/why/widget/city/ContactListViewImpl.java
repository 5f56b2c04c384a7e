package com.ixlelin.why.widget.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the country screen. While it shows search results its fast-scroll index is hidden.
 */
public class ContactListViewImpl extends ListView {

    public ContactListViewImpl(Context context) {
        super(context);
    }

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInSearchMode(boolean inSearchMode) {
        // Called with false, this turns fast scrolling on even if the layout had it off.
        setFastScrollEnabled(!inSearchMode);
    }
}
