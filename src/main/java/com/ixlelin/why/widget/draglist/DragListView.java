package com.ixlelin.why.widget.draglist;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixlelin.why.R;

/**
 * A ListView of a DragListAdapter whose rows are reordered by dragging their handle: a touch that
 * starts on a row's R.id.drag_item_handle carries that row along, moving it in the adapter's list
 * each time the finger passes onto another row, and on release the adapter reports the new index.
 */
public class DragListView extends ListView {
    private int mDragPosition = INVALID_POSITION;
    private boolean mMoved;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAdapter returns a wrapper once header or footer views are added, so no drag starts
        // then. Only the DOWN on a handle is taken, so the whole gesture comes here and ListView
        // neither scrolls nor clicks.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getAdapter() instanceof DragListAdapter) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION && onHandle(position, ev)) {
                mDragPosition = position;
                mMoved = false;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True when the touch falls on the drag handle of the row at position.
     */
    private boolean onHandle(int position, MotionEvent ev) {
        // Only visible rows are children, so the child index is offset by the first visible
        // position.
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.drag_item_handle);
        if (handle == null) {
            return false;
        }
        Rect bounds = new Rect();
        handle.getDrawingRect(bounds);
        // The drawing rect is in the handle's own coordinates; this moves it into the list's,
        // where the event's x and y are.
        offsetDescendantRectToMyCoords(handle, bounds);
        return bounds.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Over a gap or past the last row the item stays put. A fast move can jump several
                // rows; moveItem shifts the rows between.
                if (target != INVALID_POSITION && target != mDragPosition) {
                    adapter.moveItem(mDragPosition, target);
                    mDragPosition = target;
                    mMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the handle without moving reports nothing.
                if (mMoved) {
                    adapter.dropped(mDragPosition);
                }
                mDragPosition = INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag unreported, but moves already made stay in the adapter's
                // list.
                mDragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        // Consuming every event of the drag keeps the list from scrolling under the finger.
        return true;
    }
}
