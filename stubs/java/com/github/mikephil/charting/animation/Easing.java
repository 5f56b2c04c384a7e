package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's Easing: names the speed curve of a chart animation. The stand-in
 * shows the end state at once, so the curve is only named.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
