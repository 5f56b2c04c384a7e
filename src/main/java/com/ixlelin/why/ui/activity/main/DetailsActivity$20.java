/*
 * Runnable that swaps the detail screen back to its pre-buy state: the wave and pre-buy rows
 * become visible while the buy panel and confirm row are hidden.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

class DetailsActivity$20 implements Runnable {
    final DetailsActivity activity;

    DetailsActivity$20(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomWave.setVisibility(View.VISIBLE);
        activity.detailBuyLinear.setVisibility(View.GONE);
        activity.prebuyLl.setVisibility(View.VISIBLE);
        activity.confirmLl.setVisibility(View.GONE);
    }
}
