/*
 * Shows a pie chart of withdrawn, recharged and net recharge amounts taken from the serializable
 * "data" argument, and writes the raw amounts into three text views. onCreateView binds the views
 * to the layout the base class returns, and onDestroyView releases them. initView parses the
 * amounts into the float fields, fills the texts, styles the chart and builds its three slices
 * from those fields. isShow replays the chart's entry animation.
 */
package com.ixlelin.why.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.model.MineFgModel;
import com.ixlelin.why.utils.StringUtils;

import java.util.ArrayList;

public class MineSecondFragment extends BaseFragment {

    @Bind(R.id.pie_chart)
    PieChart pieChart;
    @Bind(R.id.total_withdraw)
    TextView total_withdraw;
    @Bind(R.id.total_recharge)
    TextView total_recharge;
    @Bind(R.id.net_recharge)
    TextView net_recharge;

    /**
     * The amounts start at zero, so a missing argument or bean falls through to the equal-slice
     * chart.
     */
    private float mTotal=0.00f;
    private float mRecharge=0.00f;
    private float mWithDraw=0.00f;
    private float mNet=0.00f;

    private MineFgModel.OBJECTBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_second;
    }

    @Override
    protected void initView(View view) {

        if (getArguments() != null) {
            data = (MineFgModel.OBJECTBean) getArguments().getSerializable("data");
            if (data != null) {
                // Null or empty strings parse as 0.00. Any other non-numeric text makes
                // Float.parseFloat throw NumberFormatException.
                mWithDraw=Float.parseFloat(data.getTotalWithdrawMoney()==null || "".equals(data.getTotalWithdrawMoney())?"0.00":data.getTotalWithdrawMoney());
                mRecharge=Float.parseFloat(data.getTotalRechargeMoney()==null || "".equals(data.getTotalRechargeMoney())?"0.00":data.getTotalRechargeMoney());
                mNet=Float.parseFloat(data.getNetRecharge()==null || "".equals(data.getNetRecharge())?"0.00":data.getNetRecharge());
                // Net counts by absolute value so a negative net still gets a positive share. For
                // example, withdraw 200, recharge 500 and net -300 give a total of 1000.
                mTotal=mRecharge+mWithDraw+Math.abs(mNet);
                // Each text view is set only when StringUtils.isEmpty reports the amount
                // non-empty. Otherwise the view keeps its layout text.
                if (!StringUtils.isEmpty(data.getTotalWithdrawMoney())){
                    total_withdraw.setText(data.getTotalWithdrawMoney()+"元");
                }
                if (!StringUtils.isEmpty(data.getTotalRechargeMoney())){
                    total_recharge.setText(data.getTotalRechargeMoney()+"元");
                }
                if (!StringUtils.isEmpty(data.getNetRecharge())){
                    net_recharge.setText(data.getNetRecharge()+"元");
                }
            }
        }
        pieChart.setNoDataText(" ");
        pieChart.setTouchEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(" ");
        pieChart.setDescriptionTextSize(16f);
        pieChart.setDrawCenterText(false);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setMinOffset(10f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationEnabled(false);
        pieChart.setRotationAngle(0f);
        pieChart.setHighlightPerTapEnabled(false);
        Legend l1 = pieChart.getLegend(); // 隐藏图例
        l1.setEnabled(false);
        pieChart.setLogEnabled(false);
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each slice is its percentage of mTotal, at index 0 for withdraw, 1 for recharge and 2
        // for net. With the numbers above that gives 20, 50 and 30. An amount that is not positive
        // gets a zero slice, so all three indices exist and line up with the three labels and
        // colors.
        if (mTotal>0) {
            if (mWithDraw>0) {
                yVals1.add(new Entry(mWithDraw / mTotal * 100, 0));
            }else {
                yVals1.add(new Entry(0, 0));
            }
            if (mRecharge>0) {
                yVals1.add(new Entry(mRecharge / mTotal * 100, 1));
            }else {
                yVals1.add(new Entry(0, 1));
            }
            if (Math.abs(mNet)>0) {
                yVals1.add(new Entry(Math.abs(mNet) / mTotal * 100, 2));
            }else {
                yVals1.add(new Entry(0, 2));
            }
        } else {
            // With no positive total, three equal slices of 33 are drawn so the chart still shows
            // a full ring.
            yVals1.add(new Entry(33f, 0));
            yVals1.add(new Entry(33f, 1));
            yVals1.add(new Entry(33f, 2));
        }


        // Blank labels, one per entry index, so the x values match the three entries without
        // drawing text.
        xVals.add(" ");
        xVals.add(" ");
        xVals.add(" ");
        PieDataSet dataSet = new PieDataSet(yVals1, " ");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(1f);
        dataSet.setDrawValues(false);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(Color.rgb(255,216,0));
        colors.add(Color.rgb(126,107,248));
        // The net slice's color depends on the sign of mNet: one color for zero or positive,
        // another for negative.
        if (mNet>=0){
            colors.add(Color.rgb(251,89,110));
        }else {
            colors.add(Color.rgb(4,193,146));
        }
        dataSet.setColors(colors);
        // This local data shadows the data field, which holds the bean.
        PieData data = new PieData(xVals, dataSet);
        pieChart.setData(data);
    }

    /**
     * Needs pieChart bound and its data set by initView. Otherwise there is no chart to animate or
     * nothing to draw.
     */
    public void isShow(){
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);//设定动画
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound to the layout returned by the base class. They stay non-null only until
        // onDestroyView unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
