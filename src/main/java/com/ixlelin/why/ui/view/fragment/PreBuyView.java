/*
 * Exposes a status view and a plain ListView to outside code.
 */
package com.ixlelin.why.ui.view.fragment;

import android.widget.ListView;

import com.ixlelin.why.widget.CommonStatusView;

public interface PreBuyView {
    CommonStatusView getStatusView();

    ListView getListView();

}
