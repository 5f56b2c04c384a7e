/*
 * Loads the comment threads for one code into the public list shown by CommentDetailAdapter, then
 * applies the user's edits to that list: posting comments or replies, expanding or collapsing full
 * text, liking, unliking and deleting. init must run first, because it stores the code that every
 * request sends and builds the adapter that every method notifies. Likes, unlikes and sub-comment
 * deletes change the list at once and then send the request. New comments and top-level deletes
 * wait for STATUS "0" before they touch the list. The presenter also registers itself as the
 * adapter's RefreshAdapter, so the adapter calls back into refresh(position).
 */
package com.ixlelin.why.ui.activity.hudong.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.hudong.adapter.CommentDetailAdapter;
import com.ixlelin.why.ui.activity.hudong.view.CommentDetailView;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.SinaModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.comment.DatasUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailPresenter extends BasePresenter<CommentDetailView> implements CommentDetailAdapter.RefreshAdapter {
    /**
     * Code passed to init; it is sent with the list request and with every write, like and unlike
     * request.
     */
    private String mCode;

    /**
     * List owned by the presenter and shared by reference with the adapter, so every change here
     * must be followed by notifyDataSetChanged.
     */
    public List<CommentModel.LISTBean> list=new ArrayList<>();
    CommentDetailAdapter adapter;
    Context mContext;

    public CommentDetailPresenter(Context context) {
        this.mContext = context;
    }

    public void init(String code) {
        this.mCode = code;
        // The adapter gets the same list instance, not a copy, so later clear and addAll calls
        // show up in it.
        adapter = new CommentDetailAdapter(getActivity(), list);
        adapter.setPresenter(this);
        adapter.setmRefresh(this);
        getView().getListView().setAdapter(adapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getView().getStatusView().showLoading();
                // Retry only reloads the list; it does not call init again, so mCode and the
                // adapter stay as they were.
                sendRequest();
            }
        });
    }

    /**
     * 请求数据的方法
     */
    public void sendRequest() {
        addSubscription(normalApi.commentListById(mCode), new RequestCallBack<CommentModel>() {
                    @Override
                    public void onSuccess(CommentModel data) {
                        // The status view leaves its loading state for any parsed response, before
                        // the STATUS value is checked.
                        getView().getStatusView().showContent();
                        if ("0".equals(data.getSTATUS())) {
                            // An empty result shows the empty view but leaves any rows already in
                            // the list untouched.
                            if (data.getLIST().size() > 0) {
                                if (list.size() > 0) {
                                    list.clear();
                                }
                                // A non-empty result replaces the whole list; for example, 3 old
                                // items and 5 new ones leave exactly the 5 new ones.
                                list.addAll(data.getLIST());
                                adapter.notifyDataSetChanged();
                            } else {
                               getView().getStatusView().showEmpty();
                            }
                        } else if ("3".equals(data.getSTATUS())) {
                            if (MyApplication.getInstance().isLogin()) {
                                // When logged in, the request is repeated only after a successful
                                // auto-login callback; if auto-login is not available, nothing
                                // else happens.
                                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                    AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {

                                        @Override
                                        public void callBack() {
                                            sendRequest();
                                        }
                                    });
                                }
                            } else {
                                // When not logged in, the login screen opens and the list stays as
                                // it was.
                                Intent intent = new Intent();
                                intent.putExtra("fromPager", CommentActivity.class.getName());
                                intent.setClass(getActivity(), LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort(mContext, data.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                        // The error view or the no-network view is chosen from the device's
                        // current connectivity.
                        if (NetConnectedUtils.isConnected(mContext)) {
                            getView().getStatusView().showError();
                        } else {
                            getView().getStatusView().showNoNetwork();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );

    }

    /**
     * 显示输入框
     */

    public void showEditTextBody(CommentConfig config) {
        getView().updateEditTextBodyVisible(View.VISIBLE, config);
    }

    /**
     * 发布评论
     */
    public void addComment(final String content, final CommentConfig config) {
        if (config.commentType == CommentConfig.Type.PUBLIC) {
            // A public comment sends empty strings for the reply user and reply id; the reply
            // branch below fills those two arguments from the config.
            addSubscription(normalApi.writeComment(config.parentId, "", "", mCode, content, "", ""), new RequestCallBack<SinaModel>() {
                @Override
                public void onSuccess(SinaModel data) {
                    if ("0".equals(data.getSTATUS())) {
                        // The new local entry carries the evaId the server returned, so a later
                        // deleteSongComment on it can send a real id.
                        CommentModel.LISTBean.UserCommentListBean comment = DatasUtil.createPublicComment(content, data.getOBJECT().getEvaId());
                        if (comment != null) {

                            CommentModel.LISTBean circleItem =list.get(config.circlePosition);
                            // The comment count is stored as a string, so it is parsed,
                            // incremented and written back; for example, "4" becomes "5".
                            circleItem.setCommentNum(String.valueOf(Integer.parseInt(circleItem.getCommentNum())+1));
                            circleItem.getUserCommentList().add(comment);
                            // This writes the same object back into its slot; the change already
                            // happened in place, and the notify call redraws it.
                            list.set(config.circlePosition, circleItem);
                            adapter.notifyDataSetChanged();

                        }
                        ToastUtils.showShort(mContext, "评论成功");
                    } else {
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                    // Puts the unsent text back in the input, which the final line of addComment
                    // had already cleared.
                    getView().getEditText().setText(content);
                }

                @Override
                public void onFinish() {

                }
            });
        } else if (config.commentType == CommentConfig.Type.REPLY) {
            addSubscription(normalApi.writeComment(config.parentId, config.replyUser, config.replayId, mCode, content, "", ""), new RequestCallBack<SinaModel>() {
                @Override
                public void onSuccess(SinaModel data) {
                    if ("0".equals(data.getSTATUS())) {
                        // The reply entry records the user being replied to, along with the
                        // content and the returned evaId.
                        CommentModel.LISTBean.UserCommentListBean reply = DatasUtil.createReplyComment(config.replyUser, content, data.getOBJECT().getEvaId());
                        if (reply != null) {
                            CommentModel.LISTBean circleItem =list.get(config.circlePosition);
                            circleItem.setCommentNum(String.valueOf(Integer.parseInt(circleItem.getCommentNum())+1));
                            circleItem.getUserCommentList().add(reply);
                            list.set(config.circlePosition, circleItem);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showShort(mContext, "回复成功");
                    } else {
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                    getView().getEditText().setText(content);
                }

                @Override
                public void onFinish() {

                }
            });
        }
        // Runs as soon as the request is queued, before any response arrives, so the input is
        // cleared even for a type that matches neither branch.
        getView().getEditText().setText("");

    }
    /**
     * 覆写接口方法，实现展开收起全文
     */

    @Override
    public void refresh(int circlePosition) {

        // Flips isShowAll between "0" and "1"; any other value is left as it is, but the list is
        // still redrawn.
        CommentModel.LISTBean circleItem = list.get(circlePosition);
        if ("0".equals(circleItem.getIsShowAll())) {
            circleItem.setIsShowAll("1");
        } else if ("1".equals(circleItem.getIsShowAll())) {
            circleItem.setIsShowAll("0");
        }
        list.set(circlePosition, circleItem);
        adapter.notifyDataSetChanged();

    }


    /**
     * 执行点赞的请求
     */
    public void addFavort(final int circlePosition) {
        final CommentModel.LISTBean circleItem = list.get(circlePosition);
        // The current user's name goes into likedPeople and the like count rises by one, for
        // example "7" to "8", before the server answers.
        circleItem.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        circleItem.setIsLiked("1");
        circleItem.setLikeNum(String.valueOf(Integer.parseInt(circleItem.getLikeNum()) + 1));
        list.set(circlePosition, circleItem);
        adapter.notifyDataSetChanged();


        // The "y" flag marks a like; deleteFavort sends "n" for the same comment id.
        addSubscription(normalApi.likeComment(mCode, circleItem.getId(), "y"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                   ToastUtils.showShort(mContext,"点赞成功");
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * 取消点赞
     */
    public void deleteFavort(final int circlePosition) {
        final CommentModel.LISTBean circleItem = list.get(circlePosition);
        // List.remove(Object) takes out the first matching name. If the name is absent nothing is
        // removed, but likeNum is still lowered by one, for example "8" to "7".
        circleItem.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        circleItem.setIsLiked("0");
        circleItem.setLikeNum(String.valueOf(Integer.parseInt(circleItem.getLikeNum()) - 1));
        list.set(circlePosition, circleItem);

        adapter.notifyDataSetChanged();
        addSubscription(normalApi.likeComment(mCode, circleItem.getId(), "n"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext, "取消点赞");
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });


    }


    /**
     * 删除动态下的评论
     */

    public void deleteSongComment(final int circlePosition, final CommentModel.LISTBean.UserCommentListBean comment) {
        CommentModel.LISTBean circleItem = list.get(circlePosition);
        // The sub-comment is removed by object equality from its thread, and this happens before
        // the server is asked to delete it.
        circleItem.getUserCommentList().remove(comment);
        list.set(circlePosition, circleItem);
        adapter.notifyDataSetChanged();
        // Sub-comments are deleted by their evaId, while deleteFatherComment sends the top-level
        // item's id.
        addSubscription(normalApi.deleteEvaluate(comment.getEvaId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext, "删除成功");
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Unlike deleteSongComment, the row is removed only after the server confirms the delete.
     * The item at position is captured now, so the same item is removed later.
     */
    public void deleteFatherComment(final int position) {
        final CommentModel.LISTBean item = list.get(position);
        addSubscription(normalApi.deleteEvaluate(item.getId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    // Removes by object, not by index, so the captured item is the one taken out
                    // even if positions have shifted since the call.
                    list.remove(item);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showShort(mContext, "删除成功");
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {
                // Removal sits in the STATUS "0" branch, so it depends on the returned status.
            }
        });
    }
}
