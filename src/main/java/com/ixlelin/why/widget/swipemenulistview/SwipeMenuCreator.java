package com.ixlelin.why.widget.swipemenulistview;

/**
 * Fills the swipe menu of a row with its items; SwipeMenuListView calls it once per row view.
 */
public interface SwipeMenuCreator {
    /**
     * Called with a new, empty menu. Adding no items leaves the row unable to be swiped.
     */
    void create(SwipeMenu menu);
}
