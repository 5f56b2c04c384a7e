package com.ixlelin.why.widget.chat;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the image: a box blur run twice over a copy scaled down by
 * SAMPLING, so the blur stays cheap; Glide scales the result back to the view.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int RADIUS = 10;
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // Integer division gives zero for an image narrower or shorter than SAMPLING pixels, and
        // max keeps at least one pixel. For example, a 3x10 image becomes 1x2.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);

        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Two passes each way: horizontal then vertical, writing through the buffer.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, 1, width);
            // Vertical pass: each line is a column, so it holds height pixels, neighbours in it
            // sit width apart, and columns start one apart.
            boxBlur(buffer, pixels, height, width, width, 1);
        }

        // The pool may have no bitmap of this size, so one is created instead. The result is width
        // x height, not outWidth x outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its RADIUS neighbours along one direction. lineLength pixels make a
     * line, step is the distance between neighbours in a line and lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int lineLength, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < lineLength; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                int from = Math.max(0, i - RADIUS);
                // The window is cut at the line ends, so count is 21 in the middle of a long line
                // and 11 at its ends.
                int to = Math.min(lineLength - 1, i + RADIUS);
                for (int k = from; k <= to; k++) {
                    int color = in[start + k * step];
                    // The unsigned shift keeps the alpha byte from sign-extending; the mask also
                    // clears those bits.
                    a += (color >>> 24) & 0xff;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public String getId() {
        // Both constants are in the id, so cached results made with other settings are kept apart.
        return getClass().getName() + RADIUS + SAMPLING;
    }
}
