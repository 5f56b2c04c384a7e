package com.ixlelin.why.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items revealed behind one row of a SwipeMenuListView, in the order they were added.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    /**
     * Returns the list itself; rows read it when they build their buttons.
     */
    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
