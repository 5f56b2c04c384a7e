/*
 * Exposes a screen's smooth-scrolling list and status view so other code can fill and update them.
 */
package com.ixlelin.why.ui.activity.hudong.view;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public interface HudongFgView {
    // 滑动列表控件
    GruySmoothListView getListView();

    // 状态控件
    CommonStatusView getStatusView();
}
