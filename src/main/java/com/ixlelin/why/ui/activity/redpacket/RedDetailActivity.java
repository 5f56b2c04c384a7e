/*
 * Screen that shows one red packet's details and the users who grabbed it. initData reads the
 * red_id extra, shows the loading dialog and requests the packet head. That callback builds the
 * list header, then sets the adapter and fetches page 1 of the grab records. The paging state in
 * startId and list is shared with the callbacks in RedDetailActivity$2 and $3. Pull-to-refresh is
 * turned off, and load-more requests the next page.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.RedDetailListAdapter;
import com.ixlelin.why.ui.model.RedDetailModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StatusBarUtil;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class RedDetailActivity extends BaseActivity implements GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.to_red_record)
    TextView toRedRecord;
    @Bind(R.id.is_show_txt)
    TextView isShowTxt;

    /**
     * Header inflated by the head callback; the views below are found inside it rather than bound
     * from the activity layout.
     */
    View mHeader;
    RedDetailListAdapter adapter;

    ImageView redHead;
    TextView redUserName;
    TextView redNote;
    TextView redOpenedTxt;
    TextView redTotalNum;
    TextView stokeName;
    TextView toChicanTxt;
    TextView redOvertimeTxt;
    RelativeLayout openRelative;

    /**
     * Current page; set to 1 on the first load and on refresh, and increased by one on each
     * load-more.
     */
    int startId = 1;
    /**
     * Same list instance the adapter reads; the page callback clears it for page "1" and appends
     * to it for later pages.
     */
    List<RedDetailModel.LISTBean> list = new ArrayList<>();
    private String mRedId = "";
    /**
     * Packet state code from the head response, compared with "1", "2" and "3" when the header is
     * built.
     */
    String mCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reddetail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        if (getIntent() != null){
            // mRedId becomes null when the extra is missing; it is passed as-is to both requests.
            mRedId = getIntent().getStringExtra("red_id");
        }
        // Posted 300 ms after start so GrapRedActivity is removed shortly after this screen opens.
        AppUtils.runOnUIDelayed(new RedDetailActivity$1(this), 300L);
        // Only load-more is on, so onRefresh is not triggered from the list itself here.
        contentView.setRefreshEnable(false);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        showLoadingDialog();

        // The records list is not requested here; the head callback's onFinish starts page "1"
        // after the header.
        sendHeadRequest();
    }

    private void sendHeadRequest() {
        addSubscription(RequestNormalService.normalApi.openRedRequest(mRedId), new RedDetailActivity$2(this));
    }

    @Override
    public void onRefresh() {
        startId = 1;
        sendRequest("1");
    }

    @Override
    public void onLoadMore() {
        // For example, after the first load startId is 1, so the first load-more requests "2".
        startId ++;
        sendRequest(String.valueOf(startId));
    }

    /**
     * loadType is both the page value sent with the red id and the flag the callback uses: "1"
     * replaces the list and any other value appends.
     */
    public void sendRequest(final String loadType) {
        addSubscription(RequestNormalService.normalApi.grapRedListRequest(mRedId, loadType, "15"),
                new RedDetailActivity$3(this, loadType));
    }

    /**
     * Back removes this activity through ActivityManager; the record link opens
     * RedTotalRecordActivity.
     */
    @OnClick({R.id.ll_backimg, R.id.to_red_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(RedDetailActivity.this);
                break;
            case R.id.to_red_record:
                Intent intent = new Intent();
                intent.setClass(this, RedTotalRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        // Status bar uses the red_text1 color.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.red_text1));
    }
}
