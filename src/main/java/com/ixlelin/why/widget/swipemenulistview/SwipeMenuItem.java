/*
 * A SwipeMenuCreator fills the item through the public setters, and only code in this package can
 * read it back through the package-private getters. Values are stored as given, with no checks.
 */
package com.ixlelin.why.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its background, width in px, and title with size (sp) and
 * colour.
 */
public class SwipeMenuItem {
    private Drawable mBackground;
    /**
     * A width left unset stays 0.
     */
    private int mWidth;
    private String mTitle;
    private int mTitleSize;
    private int mTitleColor;

    /**
     * The Context is not used; each field stays null or 0 until its setter is called.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.mBackground = background;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTitleSize(int titleSize) {
        this.mTitleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.mTitleColor = titleColor;
    }

    Drawable getBackground() {
        return mBackground;
    }

    int getWidth() {
        return mWidth;
    }

    String getTitle() {
        return mTitle;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    int getTitleColor() {
        return mTitleColor;
    }
}
