package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for MPAndroidChart's Utils: unit conversion between dp and pixels on the screen's
 * density, and text measurement with a given paint.
 */
public final class Utils {

    private Utils() {
    }

    /** Converts a size in dp to pixels, e.g. 10 dp on a density of 2 gives 20 px. */
    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init, unlike MPAndroidChart, which returns dp unchanged before init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Converts a size in pixels to dp, the inverse of convertDpToPixel. */
    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Width in pixels that the paint needs for the text; 0 for a null text. */
    public static int calcTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) paint.measureText(text);
    }

    /** Height in pixels of the text's bounds drawn with the paint; 0 for a null text. */
    public static int calcTextHeight(Paint paint, String text) {
        if (text == null) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
