/*
 * Accepts one MoneyManagerModel through setMoneyData for the implementer to display.
 */
package com.ixlelin.why.ui.view.activity;

import com.ixlelin.why.ui.model.MoneyManagerModel;

public interface MoneyView {

    void setMoneyData(MoneyManagerModel monmodel);
}
