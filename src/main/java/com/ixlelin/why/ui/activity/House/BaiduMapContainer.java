/*
 * Layout that stops an enclosing PullableScrollView from intercepting touches while a gesture is
 * inside it, so its children receive drags. Interception is restored when the finger lifts.
 */
package com.ixlelin.why.ui.activity.House;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixlelin.why.widget.PullableScrollView;

/**
 * 百度地图地图的容器类
 */
public class BaiduMapContainer extends LinearLayout{
    /**
     * Optional; while it is null, touches pass through and the outer view's interception is left
     * unchanged.
     */
    private PullableScrollView scrollView;
    public BaiduMapContainer(Context context) {
        super(context);
    }

    public BaiduMapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setScrollView(PullableScrollView scrollView){
        this.scrollView=scrollView;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollView!=null) {
            //触摸期间禁止外层 ScrollView 拦截事件，抬起时恢复
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Never intercepts, so children still get every event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes any event that reaches it, so the parent's onTouchEvent does not receive those
        // touches.
        return true;
    }
}
