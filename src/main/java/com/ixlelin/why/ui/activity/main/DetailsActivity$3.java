/*
 * Touch listener that hands a gesture to the touched view: while a finger is down it disables pull
 * and stops detailsScrollview from intercepting, and on up (1) or cancel (3) it restores both.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.MotionEvent;
import android.view.View;

class DetailsActivity$3 implements View.OnTouchListener {
    final DetailsActivity activity;

    DetailsActivity$3(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 1 || event.getAction() == 3) {
            activity.detailsScrollview.requestDisallowInterceptTouchEvent(false);
            activity.detailsScrollview.setPull(true);
        } else {
            activity.detailsScrollview.setPull(false);
            activity.detailsScrollview.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets the view still handle the event itself.
        return false;
    }
}
