/*
 * Inflates R.layout.popwindow_record into a wrap-content popup and routes a tap on any of its six
 * entries through one onClick that switches on the view id. Each entry forwards to at most one
 * callback held in its own field, set through the matching setter; an entry whose callback is null
 * just closes the menu. The window closes after every tap handled in onClick, so it has to be
 * shown again for the next choice.
 */
package com.ixlelin.why.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixlelin.why.R;

/**
 * The bill record screen's filter menu: all, orders, trades, recharges, shares and red envelopes.
 * A tap on an entry calls that entry's listener and closes the menu.
 */
public class RecordPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Each field is null until its setter is called, and onClick checks for null before calling
     * it.
     */
    private AllListener mAlllistener;
    private OrderListener mOrderListener;
    private TradeListener mTradeListener;
    private RechargeListener mRechargeListener;
    private ShareListener mShareListener;
    private RedListener mRedListener;

    public RecordPopupWindow(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.popwindow_record, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let the back key or a touch outside the popup
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible, while
        // the window still has a background set.
        setBackgroundDrawable(new ColorDrawable(0));
        // All six entries share this one listener, so an entry added to the layout needs both a
        // line here and a case in onClick's switch.
        content.findViewById(R.id.record_pop_all).setOnClickListener(this);
        content.findViewById(R.id.record_pop_order).setOnClickListener(this);
        content.findViewById(R.id.record_pop_trade).setOnClickListener(this);
        content.findViewById(R.id.record_pop_recharge).setOnClickListener(this);
        content.findViewById(R.id.record_pop_share).setOnClickListener(this);
        content.findViewById(R.id.record_pop_red).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids that match none of the six entries fall to default and only close the menu.
        switch (view.getId()) {
            case R.id.record_pop_all:
                if (mAlllistener != null) {
                    mAlllistener.allListener();
                }
                break;
            case R.id.record_pop_order:
                if (mOrderListener != null) {
                    mOrderListener.orderListener();
                }
                break;
            case R.id.record_pop_trade:
                if (mTradeListener != null) {
                    mTradeListener.tradeListener();
                }
                break;
            case R.id.record_pop_recharge:
                if (mRechargeListener != null) {
                    mRechargeListener.rechargeListener();
                }
                break;
            case R.id.record_pop_share:
                if (mShareListener != null) {
                    mShareListener.shareListener();
                }
                break;
            case R.id.record_pop_red:
                if (mRedListener != null) {
                    mRedListener.redListener();
                }
                break;
            default:
                break;
        }
        // Runs after the callback returns and for every click, so the menu closes even when no
        // listener is set.
        dismiss();
    }

    /**
     * Each setter replaces the earlier listener; passing null makes that entry only close the
     * menu.
     */
    public void setmAlllistener(AllListener listener) {
        this.mAlllistener = listener;
    }

    public void setmOrderListener(OrderListener listener) {
        this.mOrderListener = listener;
    }

    public void setmTradeListener(TradeListener listener) {
        this.mTradeListener = listener;
    }

    public void setmRechargeListener(RechargeListener listener) {
        this.mRechargeListener = listener;
    }

    public void setmShareListener(ShareListener listener) {
        this.mShareListener = listener;
    }

    public void setmRedListener(RedListener listener) {
        this.mRedListener = listener;
    }

    /**
     * There is one single-method interface per entry, so a caller implements only the entries it
     * cares about.
     */
    public interface AllListener {
        void allListener();
    }

    public interface OrderListener {
        void orderListener();
    }

    public interface TradeListener {
        void tradeListener();
    }

    public interface RechargeListener {
        void rechargeListener();
    }

    public interface ShareListener {
        void shareListener();
    }

    public interface RedListener {
        void redListener();
    }
}
