package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the key to a chart's data sets. The stand-in draws no
 * legend; only whether it is enabled is kept.
 */
public class Legend extends ComponentBase {
}
