/*
 * Click handler for the header's toChicanTxt link. It clears DepositoryFragment.isRefresh, sends
 * message 1 to that fragment's handler after 300 ms, and then opens MainActivity with
 * isRedActivity set to "1" and the investors code from the opened packet.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.content.Intent;
import android.view.View;

import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.why.ui.model.OpenRedModel;

class RedDetailActivity$2$1 implements View.OnClickListener {
    final RedDetailActivity$2 callback;
    /**
     * This is the response that built the header, so the click always uses this packet's investors
     * code.
     */
    final OpenRedModel model;

    RedDetailActivity$2$1(RedDetailActivity$2 callback, OpenRedModel openRedModel) {
        this.callback = callback;
        this.model = openRedModel;
    }

    @Override
    public void onClick(View p0) {
        DepositoryFragment.isRefresh = false;
        DepositoryFragment.handler.sendEmptyMessageDelayed(1, 300);
        Intent intent = new Intent();
        intent.putExtra("isRedActivity", "1");
        intent.putExtra("code", this.model.getOBJECT().getHead().getInvestorsCode());
        intent.setClass(this.callback.activity, MainActivity.class);
        this.callback.activity.startActivity(intent);
    }
}
