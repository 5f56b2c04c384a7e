/*
 * Shows one hot ranking as a horizontal row of investor cards, each with a round avatar, a name
 * and an amount in 万元, and opens DetailsActivity for the card that is tapped. initView wires the
 * status view's retry button and sends the first request. sendRequest asks the network service for
 * ranking "0" and, on a successful non-empty reply, rebuilds every card from the returned list.
 * mlist holds the entries behind the cards, and the click listeners read it by the same index, so
 * card i belongs to entry i.
 */
package com.ixlelin.why.ui.fragment.price.hot;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.model.HotModel;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.approve.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 买卖榜
 */

public class BuyAndSellFragment extends BaseFragment {

    @Bind(R.id.hot_fragment_linear)
    LinearLayout hotFragmentLinear;
    @Bind(R.id.hot_fragment_hscroll)
    HorizontalScrollView hotFragmentHscroll;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Entries behind the cards now on screen; it is replaced as a whole on each successful
     * non-empty reply and read by the click listeners at tap time.
     */
    List<HotModel.LISTBean> mlist = new ArrayList<>();

    /**
     * No presenter is used; the request is issued directly from sendRequest.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initView(View view) {
        // Retry first switches the status view to loading, then repeats the same request; the
        // callback later moves it to content, empty or no-network.
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonstatusview.showLoading();
                sendRequest();
            }
        });
        sendRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void sendRequest() {
        addSubscription(RequestNormalService.normalApi.queryHotRank("0"), new RequestCallBack<HotModel>() {
            @Override
            public void onSuccess(HotModel response) {
                // STATUS "0" is the success case; any other value only shows the server's MSG in a
                // toast and leaves the status view and the existing cards unchanged.
                if ("0".equals(response.getSTATUS())) {
                    if (response.getLIST().size() > 0) {
                        commonstatusview.showContent();
                        // Old cards are removed before new ones are added, so a refresh or retry
                        // does not duplicate rows.
                        hotFragmentLinear.removeAllViews();
                        if (mlist.size() > 0) {
                            mlist.clear();
                        }
                        mlist = response.getLIST();
                        for (int i = 0; i < mlist.size(); i++) {
                            // Inflating against the container without attaching gives the row the
                            // container's layout params; addView below attaches it.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.listview_item_hot, hotFragmentLinear, false);
                            ImageView imageView = (ImageView) view.findViewById(R.id.person_avatar);
                            TextView name = (TextView) view.findViewById(R.id.name);
                            TextView value = (TextView) view.findViewById(R.id.value);
                            // The avatar URL is the image base plus the entry's path; the default
                            // head shows while loading and on error, and the circle transform
                            // crops the image round.
                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.
                                    Builder(imageView, NetConst.img_url + mlist.get(i).getInvestorsAvatar())
                                    .placeholder(R.mipmap.default_head_img).error(R.mipmap.default_head_img)
                                    .transformation(new GlideCircleTransform(getContext()))
                                    .build());
                            name.setText(mlist.get(i).getInvestorsName());
                            // The amount gets the 万元 unit appended, so a money value of 12 reads
                            // "12万元".
                            value.setText(mlist.get(i).getMoney() + "万元");
                            hotFragmentLinear.addView(view);
                            setListener(view, i);
                        }
                    } else {
                        // A successful reply with no entries shows the empty state; the previous
                        // cards and mlist are not cleared in this branch.
                        commonstatusview.showEmpty();
                    }
                } else {
                    ToastUtils.showShort(getContext(), response.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure, whatever its code, shows the no-network state, from which the
                // retry button starts the request again.
                commonstatusview.showNoNetwork();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The position is fixed per card, but the entry is looked up in mlist only when the card is
     * tapped, so it matches because mlist and the cards are rebuilt together; the tap passes the
     * investor's name and code as the "name" and "code" extras.
     */
    final void setListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name", mlist.get(position).getInvestorsName());
                intent.putExtra("code", mlist.get(position).getInvestorsCode());
                intent.setClass(getActivity(), DetailsActivity.class);
                startActivity(intent);
            }
        });
    }
}
