package com.ixlelin.why.widget.groupimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Tells a NineGridImageView how to show each of its images: onDisplayImage loads one item into
 * its cell, and generateImageView makes the cell.
 */
public abstract class NineGridImageViewAdapter<T> {

    /**
     * Called once per item, right after its cell has been added, every time data is set.
     */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // The default cell crops its image to fill the square.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
