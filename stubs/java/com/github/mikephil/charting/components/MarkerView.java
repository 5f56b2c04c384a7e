package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's MarkerView: a small view, inflated from a layout, that a chart
 * draws next to a highlighted value. Subclasses fill it in refreshContent and say how far from
 * the point it sits.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // Only inflates; MPAndroidChart also measures and lays the view out here.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the view for the highlighted entry before it is drawn. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal distance in pixels from the point to the view's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical distance in pixels from the point to the view's top edge. */
    public abstract int getYOffset(float ypos);

    /** Draws the measured and laid-out view at the point posx, posy plus its offsets. */
    public void draw(Canvas canvas, float posx, float posy) {
        posx += getXOffset(posx);
        posy += getYOffset(posy);
        canvas.save();
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.restore();
    }
}
