package com.ixlelin.why.ui.fragment;

import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.fragment.CommentFgPresenter;
import com.ixlelin.why.ui.view.fragment.CommentFgView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

/**
 * The comment preview on a product's details page: the first six comments of the product named
 * by the screen's "name" and "code" extras, each with its likes and replies, liked or unliked by
 * a tap and deleted by its author; footers lead to all comments and to writing one.
 */
public class DetailsCommentFragment extends BaseFragment implements CommentFgView {

    private CommonStatusView statusView;
    private ListViewForScrollView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_comment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CommentFgPresenter(getActivity());
    }

    @Override
    protected void initView(View view) {
        statusView = (CommonStatusView) view.findViewById(R.id.status_view);
        list = (ListViewForScrollView) view.findViewById(R.id.comment_preview_list);
        // Both extras are read from the activity's intent, so any screen holding this fragment
        // must be started with "name" and "code".
        String name = getActivity().getIntent().getStringExtra("name");
        String code = getActivity().getIntent().getStringExtra("code");
        ((CommentFgPresenter) mPresenter).initPresenter(name, code);
        ((CommentFgPresenter) mPresenter).sendRequest();
    }

    @Override
    public CommonStatusView getStatusView() {
        // The status view and the list are set in initView. Before it runs, both getters return
        // null.
        return statusView;
    }

    @Override
    public ListViewForScrollView getList() {
        return list;
    }
}
