package com.ixlelin.why.ui.fragment.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.main.AccountActivity;
import com.ixlelin.why.ui.model.MineFgModel;

/**
 * First page of the mine tab's pager: the total assets and the net recharge of the "data"
 * argument; a tap opens the asset details (AccountActivity) with the totals.
 */
public class MineFirstFragment extends BaseFragment {

    private TextView mGeneralAssets;
    private TextView mNetRecharge;
    private MineFgModel.OBJECTBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_first;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        mGeneralAssets = (TextView) view.findViewById(R.id.mine_general_assets);
        mNetRecharge = (TextView) view.findViewById(R.id.mine_net_recharge);
        LinearLayout details = (LinearLayout) view.findViewById(R.id.mine_asset_details);
        if (getArguments() != null) {
            data = (MineFgModel.OBJECTBean) getArguments().getSerializable("data");
        }
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    Intent intent = new Intent(getActivity(), AccountActivity.class);
                    intent.putExtra("totalWorth", data.getGeneralAssets());
                    intent.putExtra("totalWithDraw", data.getTotalWithdrawMoney());
                    intent.putExtra("totalRecharge", data.getTotalRechargeMoney());
                    startActivity(intent);
                }
            }
        });
        isShow();
    }

    /**
     * Shows the figures of the data again, as the page comes into view.
     */
    public void isShow() {
        if (data != null && mGeneralAssets != null) {
            mGeneralAssets.setText(data.getGeneralAssets() + "元");
            mNetRecharge.setText(data.getNetRecharge() + "元");
        }
    }
}
