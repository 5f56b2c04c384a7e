/*
 * Loads a paged list of comments for the item identified by mCode and lets the user post, reply
 * to, like, unlike and delete comments. init must run first: it stores the code, builds the
 * adapter over the shared list and wires the retry button. All later changes edit that list in
 * place and then call notifyDataSetChanged so the adapter redraws. Network calls go through
 * addSubscription with normalApi, and most outcomes end in a toast. A status of "0" is treated as
 * success, and "3" starts the login path.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.adapter.CommentListAdapter;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.SinaModel;
import com.ixlelin.why.ui.view.activity.CommentView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.comment.DatasUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's RefreshAdapter, so the adapter can call refresh(position) to expand or
 * collapse one comment's replies.
 */
public class CommentListPresenter extends BasePresenter<CommentView> implements CommentListAdapter.RefreshAdapter {
    Context mContext;
    /**
     * The adapter was built with this same list reference, and every method here edits it in place
     * before calling notifyDataSetChanged.
     */
    public List<CommentModel.LISTBean> list = new ArrayList<>();
    CommentListAdapter adapter;
    /**
     * Set by init and sent with every list, post and like request.
     */
    private String mCode;

    public CommentListPresenter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * Must be called before sendRequest or any mutation method, because until then the adapter and
     * mCode are unset. The retry listener shows the loading state and reloads from the first page.
     */
    public void init(String code) {
        this.mCode=code;
        adapter = new CommentListAdapter(getActivity(), list);
        adapter.setPresenter(this);
        adapter.setmRefresh(this);
        getView().getListView().setAdapter(adapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().getStatusView().showLoading();
                sendRequest("1");
            }
        });
    }

    /**
     * A requestType of "1" means a fresh load that replaces the list. Any other value appends to
     * it. The page size is fixed at "10". For example, "1" returning 10 items clears the list and
     * refills it, while "2" returning an empty LIST keeps the current items and shows the
     * bottom-reached toast.
     */
    public void sendRequest(final String requestType) {
        addSubscription(normalApi.commentList(mCode,requestType,"10"), new RequestCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel data) {
                // Called before the status is checked, so the loading or error screen is hidden
                // even when the server returns a failure status.
                getView().getStatusView().showContent();
                if ("0".equals(data.getSTATUS())) {
                    if (data.getLIST().size() > 0) {
                        if ("1".equals(requestType)) {
                            list.clear();
                        }
                        list.addAll(data.getLIST());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the empty screen, while an empty later page
                        // only shows a toast.
                        if ("1".equals(requestType)) {
                            getView().getStatusView().showEmpty();
                        } else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }

                    }
                } else if ("3".equals(data.getSTATUS())) {
                    if(MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()){
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(requestType);
                                }
                            });
                        }
                    }else{
                        Intent intent=new Intent();
                        // Tells LoginActivity which screen started the login.
                        intent.putExtra("fromPager", CommentActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The toast always appears. The status view then shows the error screen if a
                // network connection exists, or the no-network screen if not.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                if (NetConnectedUtils.isConnected(mContext)) {
                    getView().getStatusView().showError();
                } else {
                    getView().getStatusView().showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                // Stops whichever indicator matches the request: the pull-to-refresh for "1",
                // otherwise load-more. This happens whether the request succeeded or failed.
                if ("1".equals(requestType)) {
                    getView().getListView().stopRefresh();
                } else {
                    getView().getListView().stopLoadMore();
                }
            }
        });
    }

    /**
     * Hands the config to the view along with the visibility change, so the view knows what the
     * next comment will be attached to.
     */
    public void showEditTextBody(CommentConfig config) {
        getView().updateEditTextBodyVisible(View.VISIBLE, config);
    }

    /**
     * Only the PUBLIC and REPLY types send a request. For any other type, nothing is sent, but the
     * input is still cleared below.
     */
    public void addComment(final String content, final CommentConfig config) {
        if (config.commentType == CommentConfig.Type.PUBLIC) {
            // A top-level comment carries only parentId, mCode and content. The reply fields are
            // sent as empty strings.
            addSubscription(normalApi.writeComment(config.parentId, "", "", mCode, content, "", ""), new RequestCallBack<SinaModel>() {
                @Override
                public void onSuccess(SinaModel data) {
                    if ("0".equals(data.getSTATUS())) {
                        // Builds the local item using the evaId returned by the server, so the new
                        // comment can be deleted later.
                        CommentModel.LISTBean.UserCommentListBean newItemData = DatasUtil.createPublicComment(content,data.getOBJECT().getEvaId());
                        if (newItemData != null) {
                            // circlePosition indexes the parent entry in list. Its commentNum
                            // string is parsed, incremented and stored back, so "4" becomes "5". A
                            // non-numeric count would make parseInt throw.
                            CommentModel.LISTBean commentItemData = list.get(config.circlePosition);
                            commentItemData.setCommentNum(String.valueOf(Integer.parseInt(commentItemData.getCommentNum()) + 1));
                            commentItemData.getUserCommentList().add(newItemData);
                            list.set(config.circlePosition, commentItemData);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showShort(mContext,"评论成功");
                    }else{
                        ToastUtils.showShort(mContext,data.getMSG());
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                    // Puts the text back into the input box that was emptied when the request was
                    // sent.
                    getView().getEditText().setText(content);
                }

                @Override
                public void onFinish() {

                }
            });
        } else if (config.commentType == CommentConfig.Type.REPLY) {
            // A reply also sends the replied-to user, replayId and replayToId.
            addSubscription(normalApi.writeComment(config.parentId, config.replyUser, config.replayId, mCode, content, "", config.replayToId), new RequestCallBack<SinaModel>() {
                @Override
                public void onSuccess(SinaModel data) {
                    if ("0".equals(data.getSTATUS())) {
                        // Like the public case, but the local item also records which user is
                        // being replied to.
                        CommentModel.LISTBean.UserCommentListBean newItemData = DatasUtil.createReplyComment(config.replyUser, content,data.getOBJECT().getEvaId());
                        if (newItemData != null) {
                            CommentModel.LISTBean commentItemData = list.get(config.circlePosition);
                            commentItemData.setCommentNum(String.valueOf(Integer.parseInt(commentItemData.getCommentNum()) + 1));
                            commentItemData.getUserCommentList().add(newItemData);
                            list.set(config.circlePosition, commentItemData);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showShort(mContext,"回复成功");
                    }else{
                        ToastUtils.showShort(mContext,data.getMSG());
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                    getView().getEditText().setText(content);
                }

                @Override
                public void onFinish() {

                }
            });
        }
        // The input is cleared as soon as the request is sent, not when it succeeds. If the
        // request fails, the typed text is put back.
        getView().getEditText().setText("");
    }

    /**
     * Switches isShowAll between "0" and "1". Any other value is left unchanged, but the adapter
     * is still notified.
     */
    @Override
    public void refresh(int position) {
        CommentModel.LISTBean newItemData = list.get(position);
        if("0".equals(newItemData.getIsShowAll())){
            newItemData.setIsShowAll("1");
        }else if("1".equals(newItemData.getIsShowAll())){
            newItemData.setIsShowAll("0");
        }
        list.set(position,newItemData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the entry as liked on screen before the request is sent. The server reply only decides
     * whether a toast appears, and the local change stays whatever the outcome.
     */
    public void addFavort(int position) {
        CommentModel.LISTBean newItemData = list.get(position);
        // Requires a logged-in user, because the name comes from the stored login model.
        newItemData.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        newItemData.setIsLiked("1");
        // The like count is kept as a string, so "7" becomes "8".
        newItemData.setLikeNum(String.valueOf(Integer.parseInt(newItemData.getLikeNum())+1));
        list.set(position,newItemData);
        adapter.notifyDataSetChanged();
        // "y" records a like. deleteFavort sends "n" to remove it.
        addSubscription(normalApi.likeComment(mCode, newItemData.getId(), "y"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext,"点赞成功");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void deleteFavort(int position) {
        CommentModel.LISTBean newItemData = list.get(position);
        // List.remove(Object) removes only the first entry equal to the current user's name.
        newItemData.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        newItemData.setIsLiked("0");
        // The reverse of addFavort: "8" becomes "7".
        newItemData.setLikeNum(String.valueOf(Integer.parseInt(newItemData.getLikeNum())-1));
        list.set(position,newItemData);
        adapter.notifyDataSetChanged();
        addSubscription(normalApi.likeComment(mCode, newItemData.getId(), "n"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext,"取消点赞");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Removes the child comment from its parent's reply list on screen first, then asks the server
     * to delete it by its evaId.
     */
    public void deleteSongComment(int position, CommentModel.LISTBean.UserCommentListBean newItemData) {
        CommentModel.LISTBean commentItemData = list.get(position);
        commentItemData.getUserCommentList().remove(newItemData);
        list.set(position, commentItemData);
        adapter.notifyDataSetChanged();
        // The list is not restored if this request fails.
        addSubscription(normalApi.deleteEvaluate(newItemData.getEvaId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext,"删除成功");
                }else{
                    ToastUtils.showShort(mContext,data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Unlike deleteSongComment, the parent entry stays in the list until the server reports
     * success.
     */
    public void deleteFatherComment(final int position) {
        CommentModel.LISTBean newItemData = list.get(position);
        // Top-level comments are deleted by their id field rather than an evaId.
        addSubscription(normalApi.deleteEvaluate(newItemData.getId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext,"删除成功");
                    // Removing by index shifts every later entry down by one, so positions held
                    // elsewhere for those entries move as well.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShort(mContext,data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
