/*
 * Shows the logged-in user's red packet history, switching between a grabbed list (type "2", the
 * default) and a sent list (type "1"). initData builds the list and a summary header, then calls
 * sendHeadRequest. That method fetches the totals for the current type, re-adds the header,
 * installs a fresh adapter and fetches page 1. Further pages come from onLoadMore, which advances
 * the shared startId counter. Both page requests ask for 15 rows; a page "1" response replaces the
 * matching list and any later page appends to it.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.RedDetailListAdapter;
import com.ixlelin.why.ui.model.RedDetailModel;
import com.ixlelin.why.ui.model.RedRecordModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StatusBarUtil;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.dialog.ActionSheetDialog;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class RedTotalRecordActivity extends BaseActivity implements GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    View mHeader;
    ImageView redHead;
    TextView redUserName;
    TextView redOpenedTxt;
    TextView grayRedNum;
    TextView grayRedLuckNum;
    TextView sendRedNum;
    LinearLayout grayRedLayout;
    /**
     * Page counter shared by onRefresh, onLoadMore and sendHeadRequest; it starts at 1 and is
     * reset to 1 whenever a type is loaded.
     */
    int startId = 1;
    /**
     * "2" selects the grabbed request, list and adapter; any other value takes the sent branches
     * in every method that checks it.
     */
    String type = "2";
    /**
     * Separate backing lists for the two types; each is cleared only by a non-empty page "1"
     * response for its own type.
     */
    List<RedDetailModel.LISTBean> listGrap = new ArrayList<>();
    List<RedDetailModel.LISTBean> listSend = new ArrayList<>();

    /**
     * Created anew in sendHeadRequest's onFinish each time a type is loaded, wrapping listSend or
     * listGrap respectively.
     */
    RedDetailListAdapter adapterSend;
    RedDetailListAdapter adapterGray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redtotalrecord;
    }

    @Override
    protected void initData() {
        title.setText("收到的红包");
        // After a 300 ms delay, asks ActivityManager to remove the activity registered under the
        // GrapRedActivity class name.
        AppUtils.runOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.GrapRedActivity");
            }
        }, 300);
        // Only load-more is enabled, so pages after the first arrive through onLoadMore.
        contentView.setRefreshEnable(false);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        // The header is inflated without a parent and kept in mHeader, so sendHeadRequest can
        // remove and re-add the same view on each type switch.
        mHeader = LayoutInflater.from(RedTotalRecordActivity.this).inflate(R.layout.listview_item_redrecord_head, null);
        redHead = (ImageView) mHeader.findViewById(R.id.red_head);
        redUserName = (TextView) mHeader.findViewById(R.id.red_user_name);
        redOpenedTxt = (TextView) mHeader.findViewById(R.id.red_opened_txt);
        grayRedNum = (TextView) mHeader.findViewById(R.id.gray_red_num);
        grayRedLuckNum = (TextView) mHeader.findViewById(R.id.gray_red_lucknum);
        sendRedNum = (TextView) mHeader.findViewById(R.id.send_red_num);
        grayRedLayout = (LinearLayout) mHeader.findViewById(R.id.my_gray_linear);
        // Name and avatar come from the stored login model; the avatar path is appended to
        // NetConst.img_url, and the default head image is shown while loading or on error.
        redUserName.setText(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(redHead, NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(this, 1)).build());
        sendHeadRequest();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ll_backimg, R.id.container_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more:
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("我收到的红包", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Choosing a sheet item only changes type and reloads
                                        // through sendHeadRequest; the title changes at once,
                                        // before any response arrives.
                                        type = "2";
                                        sendHeadRequest();
                                        title.setText("收到的红包");
                                    }
                                })
                        .addSheetItem("我发出的红包", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        type = "1";
                                        sendHeadRequest();
                                        title.setText("发出的红包");
                                    }
                                }).show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, so the success handler clears the current list before filling it.
        startId = 1;
        if ("2".equals(type)) {
            grapRedRequest(String.valueOf(startId));
        } else {
            sendRedRequest(String.valueOf(startId));
        }
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; for example, after page 1, startId becomes 2 and page "2" is
        // requested and appended.
        startId++;
        if ("2".equals(type)) {
            grapRedRequest(String.valueOf(startId));
        } else {
            sendRedRequest(String.valueOf(startId));
        }
    }

    /**
     * 发出的红包请求
     */
    public void sendRedRequest(final String page) {
        // Requests the given page with a fixed size of "15".
        addSubscription(RequestNormalService.normalApi.myRedSendRequest(page, "15"), new RequestCallBack<RedDetailModel>() {
            @Override
            public void onSuccess(RedDetailModel model) {
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        commonstatusview.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        // Only page "1" starts a fresh list; other pages are added after the rows
                        // already shown.
                        if ("1".equals(page)) {
                            listSend.clear();
                        }
                        listSend.addAll(model.getLIST());
                        adapterSend.notifyDataSetChanged();
                    } else {
                        // An empty later page means the end was reached and keeps the shown rows;
                        // an empty first page swaps the list for the empty status view.
                        if (!"1".equals(page)) {
                            ToastUtils.showShort(RedTotalRecordActivity.this, "到底啦~");
                        } else {
                            commonstatusview.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.GONE);
                            commonstatusview.showEmpty();
                        }
                    }
                } else {
                    // A status other than "0" leaves the current rows untouched and only shows the
                    // server message.
                    ToastUtils.showShort(RedTotalRecordActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                // The page value decides which indicator to stop: page "1" came from a refresh or
                // a type load, other pages from load-more.
                if ("1".equals(page)) {
                    contentView.stopRefresh();
                } else {
                    contentView.stopLoadMore();
                }
            }
        });
    }

    /**
     * 抢到的红包请求
     */
    public void grapRedRequest(final String page) {
        // Same flow as sendRedRequest, but over the grabbed endpoint, listGrap and adapterGray.
        addSubscription(RequestNormalService.normalApi.myRedGrayRequest(page, "15"), new RequestCallBack<RedDetailModel>() {
            @Override
            public void onSuccess(RedDetailModel model) {
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        commonstatusview.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        if ("1".equals(page)) {
                            listGrap.clear();
                        }
                        listGrap.addAll(model.getLIST());
                        adapterGray.notifyDataSetChanged();
                    } else {
                        if (!"1".equals(page)) {
                            ToastUtils.showShort(RedTotalRecordActivity.this, "到底啦~");
                        } else {
                            commonstatusview.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.GONE);
                            commonstatusview.showEmpty();
                        }
                    }
                } else {
                    ToastUtils.showShort(RedTotalRecordActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                if ("1".equals(page)) {
                    contentView.stopRefresh();
                } else {
                    contentView.stopLoadMore();
                }
            }
        });
    }

    /**
     * Loads the header totals for the current type, then in onFinish installs a new adapter for
     * that type and requests its first page.
     */
    final void sendHeadRequest() {
        addSubscription(RequestNormalService.normalApi.redRecordRequest(type), new RequestCallBack<RedRecordModel>() {
            @Override
            public void onSuccess(RedRecordModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // Removing first keeps a single copy of mHeader in the list when the type
                    // changes and the header is added again.
                    contentView.removeHeaderView(mHeader);
                    if ("2".equals(type)) {
                        grayRedLayout.setVisibility(View.VISIBLE);
                        sendRedNum.setVisibility(View.GONE);
                        redOpenedTxt.setText(model.getOBJECT().getSum());
                        grayRedNum.setText(model.getOBJECT().getTimes());
                        // A null best value is shown as "0".
                        grayRedLuckNum.setText(model.getOBJECT().getBest() != null ? model.getOBJECT().getBest() : "0");
                        contentView.addHeaderView(mHeader);
                    } else {
                        grayRedLayout.setVisibility(View.GONE);
                        sendRedNum.setVisibility(View.VISIBLE);
                        redOpenedTxt.setText(model.getOBJECT().getSum());
                        // Embeds the count in the text; for example, times "3" gives 发出红包3个.
                        sendRedNum.setText("发出红包" + model.getOBJECT().getTimes() + "个");
                        contentView.addHeaderView(mHeader);
                    }
                } else {
                    ToastUtils.showShort(RedTotalRecordActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                // Once the header request finishes, the list is reloaded for the current type;
                // startId returns to 1, so the next load-more asks for page 2.
                if ("2".equals(type)) {
                    adapterGray = new RedDetailListAdapter(RedTotalRecordActivity.this, listGrap);
                    contentView.setAdapter(adapterGray);
                    startId = 1;
                    grapRedRequest("1");
                } else {
                    adapterSend = new RedDetailListAdapter(RedTotalRecordActivity.this, listSend);
                    contentView.setAdapter(adapterSend);
                    startId = 1;
                    sendRedRequest("1");
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.red_text1));
    }
}
