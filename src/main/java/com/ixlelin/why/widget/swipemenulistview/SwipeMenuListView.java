/*
 * Turns a sideways drag on a list row into a sliding reveal of that row's menu. MenuAdapter wraps
 * the caller's adapter so each row comes back as a MenuRow. A MenuRow holds the adapter's view and
 * a strip of item views built from the SwipeMenu that the creator fills, and it lays both out
 * shifted left by its offset. On each down, startTouch records the point and the row under it.
 * checkDirection then settles the gesture once as sideways or vertical. While sideways, moves set
 * the row's offset, and the release snaps the row fully open or shut. mTouchRow, mOpenRow and
 * mTouchState carry the gesture between these calls, and getView clears them when a row is
 * rebound.
 */
package com.ixlelin.why.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left on a horizontal swipe to reveal a menu made by the
 * SwipeMenuCreator. Let go past half the menu's width, the row stays open; a click on an item of
 * an open menu goes to the OnMenuItemClickListener, and the menu closes unless the listener
 * returns true. A new touch on another row, or any vertical scroll, closes an open row.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Direction of the current gesture: NONE until the finger passes the touch slop, then X for a
     * sideways row swipe or Y for a vertical scroll, kept until the next down.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_X = 1;
    private static final int STATE_Y = 2;

    /**
     * Platform distance in pixels a finger must move before checkDirection commits to a direction;
     * read once in the constructor.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * Down point of the current gesture, set by startTouch; every move's dx and dy are measured
     * from here.
     */
    private float mDownX;
    private float mDownY;
    /**
     * The touched row's offset at the down, so dragging a row that is already open continues from
     * its open position instead of jumping to zero.
     */
    private int mStartOffset;
    private int mTouchState = STATE_NONE;
    /**
     * Row under the current down, or null when the point hits no row or a child that isn't a
     * MenuRow (such touches never swipe); getView nulls it if that row is rebound.
     */
    private MenuRow mTouchRow;
    /**
     * The single row recorded as open after a release; a down on another row, a vertical scroll, a
     * menu click or a rebind closes or clears it.
     */
    private MenuRow mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through so the list can be cleared; any other adapter is wrapped,
        // which is what makes startTouch find MenuRow children.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down is only recorded here and super still decides; a move returns true once the gesture
        // is settled as sideways, so the remaining events go to onTouchEvent instead of the
        // children.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent sees each down before its children, so every gesture's state is reset
                // and its row chosen here.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // checkDirection may also settle the gesture as vertical and close the open row;
                // that case falls through so the list can scroll.
                if (checkDirection(ev) == STATE_X) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // When the list itself handles the gesture, moves arrive here without the
                // interception check, so the direction is settled here. On becoming sideways, the
                // list gets a cancel so it stops tracking a scroll or a press.
                if (mTouchState == STATE_NONE && checkDirection(ev) == STATE_X) {
                    cancelListTouch(ev);
                }
                if (mTouchState == STATE_X) {
                    // The offset grows as the finger moves left. For example, start offset 0, down
                    // at x 300 and now at x 220 gives 0 - (220 - 300) = 80, which setOffset clamps
                    // to 0..menu width.
                    mTouchRow.setOffset(mStartOffset - (int) (ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == STATE_X) {
                    // Snap rule with integer halving: for a menu 200 wide, an offset of 120 is
                    // more than 100 and opens to 200, while an offset of exactly 100 closes to 0.
                    if (mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2) {
                        mTouchRow.setOffset(mTouchRow.getMenuWidth());
                        // Recorded so that the next touch on another row or a vertical scroll can
                        // close it.
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.setOffset(0);
                    }
                    mTouchState = STATE_NONE;
                    // The list gets a cancel instead of the up, so a finished swipe doesn't also
                    // count as an item click or leave a pressed state; the event is consumed.
                    cancelListTouch(ev);
                    return true;
                }
                // Any gesture that was not a swipe just resets the state and goes to the list
                // unchanged, so taps still become item clicks.
                mTouchState = STATE_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mTouchState = STATE_NONE;
        // The down point is mapped to an adapter position, then to a visible child by subtracting
        // the first visible position; an empty spot gives INVALID_POSITION and no row.
        int position = pointToPosition((int) mDownX, (int) mDownY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchRow = child instanceof MenuRow ? (MenuRow) child : null;
        // Touching a different row or empty space closes the open row; touching the open row
        // itself leaves it open so it can be dragged shut.
        if (mOpenRow != null && mOpenRow != mTouchRow) {
            closeOpenRow();
        }
        mStartOffset = mTouchRow == null ? 0 : mTouchRow.getOffset();
    }

    /**
     * Decides once per touch whether it is a sideways swipe of a row or a vertical scroll.
     */
    private int checkDirection(MotionEvent ev) {
        // Once settled, the state is returned unchanged, so later moves can't flip the direction
        // in the middle of a gesture.
        if (mTouchState != STATE_NONE) {
            return mTouchState;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // Vertical wins ties once past the slop; for example, with slop 16, dx 20 and dy 20 the
        // gesture is vertical. Sideways also needs a touched row with a non-empty menu. Otherwise
        // the state stays NONE and the check repeats on the next move.
        if (dy > mTouchSlop && dy >= dx) {
            mTouchState = STATE_Y;
            // Any vertical scroll closes an open row.
            closeOpenRow();
        } else if (dx > mTouchSlop && mTouchRow != null && mTouchRow.getMenuWidth() > 0) {
            mTouchState = STATE_X;
        }
        return mTouchState;
    }

    private void cancelListTouch(MotionEvent ev) {
        // The copy goes to the superclass handler, so this class's own handling never sees the
        // cancel; the copy is recycled and the caller's event is left as it was.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void closeOpenRow() {
        // Does nothing when no row is open; clearing the field after closing keeps it null
        // whenever no row is recorded open.
        if (mOpenRow != null) {
            mOpenRow.setOffset(0);
            mOpenRow = null;
        }
    }

    /**
     * Reached from the item views that MenuRow.setMenu builds. With no listener, or a listener
     * that returns false, the row closes, but only if it is the row recorded as open.
     */
    private void onMenuItemClick(MenuRow row, int index) {
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
        }
        if (!keepOpen && mOpenRow == row) {
            closeOpenRow();
        }
    }

    /**
     * Called for a click on an open row's menu item: position of the row, its menu, and the
     * item's index in the menu. Returning true keeps the menu open.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Wraps the given adapter so that each of its rows sits in a MenuRow beside its menu.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            this.mAdapter = adapter;
        }

        /**
         * A recycled MenuRow hands its old content view to the wrapped adapter as convertView, so
         * that adapter's own recycling still works. A new row gets its menu built once by the
         * creator, and a reused row keeps the menu it already has.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            View content;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                content = mAdapter.getView(position, row.getContentView(), row);
            } else {
                row = new MenuRow(getContext());
                content = mAdapter.getView(position, null, row);
                SwipeMenu menu = new SwipeMenu();
                // Without a creator the menu stays empty with width 0, and checkDirection never
                // starts a swipe on that row.
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row.setMenu(menu);
            }
            row.setContentView(content);
            // Stored so a menu click reports the position the row shows now, not the one it was
            // created for.
            row.setPosition(position);
            // The row now shows another position, so an open or touched state it had is dropped,
            // and an ongoing swipe ends.
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            if (mTouchRow == row) {
                mTouchRow = null;
                mTouchState = STATE_NONE;
            }
            // Every row is returned closed, whatever offset it had before it was recycled.
            row.setOffset(0);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        /**
         * This and the remaining methods delegate unchanged. View types delegate too, so the list
         * recycles MenuRows by the wrapped adapter's types. Observers are registered on the
         * wrapped adapter, so its data changes reach the list directly.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * One list row: the adapter's view, and to its right the menu, both shifted left by the
     * offset.
     */
    private class MenuRow extends ViewGroup {
        private View mContentView;
        private LinearLayout mMenuView;
        private SwipeMenu mMenu;
        /**
         * Sum of the item widths, and the largest value the offset can take.
         */
        private int mMenuWidth;
        /**
         * Pixels by which both content and menu are shifted left; setOffset keeps it in
         * 0..mMenuWidth.
         */
        private int mOffset;
        private int mPosition;

        MenuRow(Context context) {
            super(context);
        }

        MenuRow(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setContentView(View content) {
            // The same view handed back by the adapter stays in place; a different view replaces
            // the old one and is inserted as child 0, ahead of the menu.
            if (content == mContentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = content;
            addView(content, 0);
        }

        View getContentView() {
            return mContentView;
        }

        /**
         * Builds one TextView per SwipeMenuItem in order, each at the item's own width and the
         * row's full height, and sums the widths; items 90 and 120 wide give a menu 210 wide. Each
         * click listener captures its own index for onMenuItemClick.
         */
        void setMenu(SwipeMenu menu) {
            mMenu = menu;
            mMenuView = new LinearLayout(getContext());
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            mMenuWidth = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView itemView = new TextView(getContext());
                itemView.setGravity(Gravity.CENTER);
                itemView.setBackground(item.getBackground());
                itemView.setText(item.getTitle());
                // A title size of zero or less keeps the TextView's default text size.
                if (item.getTitleSize() > 0) {
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                itemView.setTextColor(item.getTitleColor());
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuItemClick(MenuRow.this, index);
                    }
                });
                mMenuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                mMenuWidth += item.getWidth();
            }
            addView(mMenuView);
        }

        SwipeMenu getMenu() {
            return mMenu;
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        void setPosition(int position) {
            mPosition = position;
        }

        int getPosition() {
            return mPosition;
        }

        int getOffset() {
            return mOffset;
        }

        void setOffset(int offset) {
            // Clamps to 0..menu width: with a 210 menu, 250 becomes 210 and -30 becomes 0. Layout
            // is requested only on a real change, and onLayout then applies the shift.
            int clamped = Math.max(0, Math.min(offset, mMenuWidth));
            if (clamped != mOffset) {
                mOffset = clamped;
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row takes the width the list offers. The content is measured exactly that wide
            // under its own height rule, and the menu is measured exactly menu-width wide and as
            // tall as the content, so the row's height is the content's. setContentView must run
            // before the first measure.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams params = mContentView.getLayoutParams();
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
                    params == null ? LayoutParams.WRAP_CONTENT : params.height);
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            int height = mContentView.getMeasuredHeight();
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // The content covers the row shifted left, and the menu starts at the content's right
            // edge. With width 480 and offset 210, the content sits at -210..270 and the menu at
            // 270..480; at offset 0 the menu lies entirely past the right edge.
            mContentView.layout(-mOffset, 0, width - mOffset, height);
            mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuWidth, height);
        }
    }
}
