package com.ixlelin.why.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of a Guide shown next to the highlighted view, above or below it.
 */
public interface Component {
    /**
     * Guide checks only for ANCHOR_TOP; any other value places the component below.
     */
    int ANCHOR_TOP = 0;
    int ANCHOR_BOTTOM = 1;

    View getView(LayoutInflater inflater);

    /**
     * ANCHOR_TOP to sit above the highlighted view, ANCHOR_BOTTOM to sit below it.
     */
    int getAnchor();
}
