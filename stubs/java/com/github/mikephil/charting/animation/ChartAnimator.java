package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's ChartAnimator: how far an animation has revealed the chart along
 * x, from 0 to 1. The stand-in shows charts at once, so the phase is always 1.
 */
public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }
}
