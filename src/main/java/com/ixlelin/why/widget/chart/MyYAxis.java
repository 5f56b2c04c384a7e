/*
 * Y-axis that carries extra price values and a label string for MyYAxisRenderer, which prints the
 * stored prices in place of the computed tick values. setShowMaxAndUnit turns on the min/max-only
 * mode and records the string. A non-empty string in that mode makes the renderer switch to its
 * fixed-caption labels.
 */
package com.ixlelin.why.widget.chart;

import com.github.mikephil.charting.components.YAxis;

/**
 * YAxis class for the LineChart (left and right axis)
 */

public class MyYAxis extends YAxis {
    /**
     * Read through getMinValue; the renderer only checks whether it is empty.
     */
    private String minValue;
    private float mLowprice;
    private float mMiddlePrice;
    private float mLowprice1;
    private float mMiddlePrice1;
    private float mTenPrice;
    private float mTenPrice1;
    /**
     * NaN until setBaseValue is called; the renderer formats it as label index 2.
     */
    private float baseValue = Float.NaN;


    public MyYAxis() {
        super();
    }

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    public float getMiddlePrice() {
        return mMiddlePrice;
    }

    public void setMiddlePrice(float mMiddlePrice) {
        this.mMiddlePrice = mMiddlePrice;
    }

    public float getMiddlePrice1() {
        return mMiddlePrice1;
    }

    public void setMiddlePrice1(float mMiddlePrice1) {
        this.mMiddlePrice1 = mMiddlePrice1;
    }

    public float getLowprice1() {
        return mLowprice1;
    }

    public void setLowprice1(float mLowprice1) {
        this.mLowprice1 = mLowprice1;
    }

    public float getTenPrice() {
        return mTenPrice;
    }

    public void setTenPrice(float mTenPrice) {
        this.mTenPrice = mTenPrice;
    }

    public float getTenPrice1() {
        return mTenPrice1;
    }

    public void setTenPrice1(float mTenPrice1) {
        this.mTenPrice1 = mTenPrice1;
    }

    /**
     * 是否设置最小最大值和成交量
     *
     * @param minValue
     */
    public void setShowMaxAndUnit(String minValue) {
        // In min/max-only mode, MyYAxisRenderer.computeAxisValues produces exactly two entries:
        // the axis minimum and maximum.
        super.setShowOnlyMinMax(true);
        this.minValue = minValue;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    public float getLowprice() {
        return mLowprice;
    }

    public void setLowprice(float mLowprice) {
        this.mLowprice = mLowprice;
    }
}
