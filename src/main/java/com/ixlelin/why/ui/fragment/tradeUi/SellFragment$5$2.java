/*
 * Clears the refresh icon's spinning animation on the fragment of the enclosing handler. It is
 * posted to the UI thread after a delay.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

class SellFragment$5$2 implements Runnable {
    final SellFragment$5 requestCallBack;

    SellFragment$5$2(SellFragment$5 requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    @Override
    public void run() {
        this.requestCallBack.fragment.imgRefresh.clearAnimation();
    }
}
