/*
 * Declares a single callback, showPwdView, that a caller invokes on the implementer.
 */
package com.ixlelin.why.ui.view.activity;

public interface ConfimBuyView {

    void showPwdView();

}
