package com.ixlelin.why.widget.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * A group's avatar: up to nine member images in a square grid, one column for one image, two
 * columns for two to four, three for five to nine. The adapter makes and fills the cells.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter<T> adapter;
    private final int gap;
    private int columnCount;
    private int rowCount;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 1dp, in pixels.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows the first nine of the items through the adapter; null or empty leaves the grid empty.
     */
    public void setImagesData(List<T> lists) {
        // Old cells are dropped, so every call makes fresh image views through the adapter.
        removeAllViews();
        if (lists == null || lists.isEmpty()) {
            requestLayout();
            return;
        }
        int count = Math.min(lists.size(), MAX_SIZE);
        // 4 items give 2 columns and 2 rows. 5 give 3 columns and 2 rows. 3 give a 2 by 2 grid
        // with one cell empty.
        columnCount = count == 1 ? 1 : count <= 4 ? 2 : 3;
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            // setAdapter must come before any non-empty data.
            ImageView imageView = adapter.generateImageView(getContext());
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, lists.get(i));
        }
        requestLayout();
    }

    /**
     * The grid is a square as large as both sides allow, 48dp where a side is not bounded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // With an exact spec a side takes that size, with AT_MOST the smaller of 48dp and the
        // limit, and unbounded 48dp. The smaller side sets the square.
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        if (getChildCount() > 0) {
            // With a 100px square, a 3px gap and 3 columns: (100 - 6) / 3 = 31. The leftover pixel
            // stays at the right edge.
            cellSize = (size - gap * (columnCount - 1)) / columnCount;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // columnCount is 0 until data arrives; this check and the one in onMeasure keep the
        // divisions by it from running then.
        if (count == 0) {
            return;
        }
        // Cells start at the left edge, but the block of rows is centred vertically. With two
        // items, a single row sits in the middle.
        int top = (getMeasuredHeight() - (cellSize * rowCount + gap * (rowCount - 1))) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columnCount;
            int column = i % columnCount;
            int left = column * (cellSize + gap);
            int childTop = top + row * (cellSize + gap);
            child.layout(left, childTop, left + cellSize, childTop + cellSize);
        }
    }
}
