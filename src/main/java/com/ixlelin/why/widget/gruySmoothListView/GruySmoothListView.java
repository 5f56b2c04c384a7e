package com.ixlelin.why.widget.gruySmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. A header at the top (always the list's first row,
 * so item positions start at 1) opens while the list is pulled down at its top and stays open
 * while refreshing; letting go once it is fully open calls onRefresh. A "load more" footer at the
 * bottom calls onLoadMore when tapped, or when a scroll stops on the last row.
 */
public class GruySmoothListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Told when the user asks for a refresh or for the next page.
     */
    public interface ISmoothListViewListener {
        /**
         * Both are called on the UI thread from touch, click or scroll handling. The listener ends
         * them with stopRefresh and stopLoadMore.
         */
        void onRefresh();

        void onLoadMore();
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_LOAD_MORE = "加载更多";
    private static final String TEXT_LOADING = "正在加载...";
    // The header opens by the pulled distance divided by this.
    private static final float OFFSET_RATIO = 1.8f;

    private TextView mHeaderText;
    private TextView mFooterText;
    // Header height from which letting go starts a refresh.
    private int mRefreshHeight;
    /**
     * -1 means no touch has been seen, so a MOVE arriving without its DOWN starts from its own
     * position.
     */
    private float mLastY = -1;
    // Header height being pulled, kept with its fraction so slow drags add up.
    private float mPullHeight;
    private boolean mRefreshEnable;
    private boolean mLoadMoreEnable;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private ISmoothListViewListener mListener;

    public GruySmoothListView(Context context) {
        super(context);
        init(context);
    }

    public GruySmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        int padding = (int) (12 * density);

        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText(TEXT_PULL);
        // The header row's height is this TextView's LayoutParams height. It starts at 0, so the
        // header takes no space until pulled.
        header.addView(mHeaderText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // As the first, unselectable header row, it shifts item positions by one.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setPadding(padding, padding, padding, padding);
        mFooterText.setText(TEXT_LOAD_MORE);
        // The footer stays hidden until setLoadMoreEnable(true).
        mFooterText.setVisibility(GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        // This list is its own scroll listener. Another setOnScrollListener call would replace it
        // and stop loading at the end of the list.
        super.setOnScrollListener(this);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        // Disabling closes the header, but a refresh in progress stays flagged until stopRefresh.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Closes the header after a refresh has finished.
     */
    public void stopRefresh() {
        mRefreshing = false;
        mHeaderText.setText(TEXT_PULL);
        setHeaderHeight(0);
    }

    /**
     * Puts the footer back to "load more" after a page has arrived or failed.
     */
    public void stopLoadMore() {
        mLoadingMore = false;
        mFooterText.setText(TEXT_LOAD_MORE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                // A drag that starts while the header is partly open continues from that height.
                mPullHeight = getHeaderHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                    mPullHeight = getHeaderHeight();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header moves only while the header row is the first visible row and either
                // it is already open, so pushing up closes it, or the finger moves down.
                if (mRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // A 90px pull opens the header by 50px. At density 2, the 120px refresh height
                    // needs a 216px pull.
                    mPullHeight = Math.max(mPullHeight + deltaY / OFFSET_RATIO, 0);
                    setHeaderHeight((int) mPullHeight);
                    mHeaderText.setText(getHeaderHeight() >= mRefreshHeight ? TEXT_RELEASE : TEXT_PULL);
                    // Pins the list to its first row, so ListView's scrolling of the same move
                    // does not carry the header away.
                    setSelection(0);
                }
                break;
            // getAction is not masked, so UP, CANCEL and also a second finger's down or up land
            // here and end the pull.
            default:
                mLastY = -1;
                // Letting go past the refresh height starts a refresh. Otherwise the header
                // closes, unless a refresh is running, in which case it stays open.
                if (mRefreshEnable && !mRefreshing && getHeaderHeight() >= mRefreshHeight) {
                    startRefresh();
                } else if (!mRefreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        // Every event is passed on, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a list that has been scrolled away from its top counts as having reached its end
        // by scrolling; a short list loads more through the footer.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && canScrollVertically(-1)) {
            // getCount includes the header and footer, so this fires when the footer row is on
            // screen. startLoadMore ignores it while disabled, loading or refreshing.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void startRefresh() {
        mRefreshing = true;
        // The header is held open at the refresh height until stopRefresh.
        setHeaderHeight(mRefreshHeight);
        mHeaderText.setText(TEXT_REFRESHING);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Only one load runs at a time, and none during a refresh. The next one waits for
        // stopLoadMore.
        if (mLoadMoreEnable && !mLoadingMore && !mRefreshing) {
            mLoadingMore = true;
            mFooterText.setText(TEXT_LOADING);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    private int getHeaderHeight() {
        // This reads the set height, not the measured one, so a closed header reads 0.
        return mHeaderText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderText.getLayoutParams();
        // Negative heights from pushing the header up are clamped to 0.
        params.height = Math.max(height, 0);
        mHeaderText.setLayoutParams(params);
    }
}
