package com.ixlelin.why.widget.guideview;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The holdings screen's first-visit hint: tapping a holding opens its actions. It sits below the
 * highlighted view when constructed with true, above it with false.
 */
public class MutiComponent implements Component {
    private final boolean mBelow;

    public MutiComponent(boolean below) {
        this.mBelow = below;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // A new view on every call. The mask measures it with AT_MOST, so long text wraps within
        // the screen width.
        TextView hint = new TextView(inflater.getContext());
        hint.setText("点击持仓可展开操作：买入、转让、行情、兑换、置顶、发红包\n点击任意处关闭");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12dp of padding keeps the text off the screen edge when the mask clamps the hint there.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                inflater.getContext().getResources().getDisplayMetrics());
        hint.setPadding(padding, padding, padding, padding);
        return hint;
    }

    @Override
    public int getAnchor() {
        return mBelow ? ANCHOR_BOTTOM : ANCHOR_TOP;
    }
}
