/*
 * Shows the first six comments for one item, known by a name and a code, in a list view with
 * footers, and handles expanding, liking, unliking and deleting single comments. initPresenter
 * must be called first: it stores the name and code, builds the adapter over the shared list and
 * registers this presenter with it, both as presenter and as its RefreshAdapter. sendRequest loads
 * the first page and attaches each footer at most once, guarded by two flags. Row taps and the
 * show-more footer open the full comment screen, while the other footer opens the comment editor.
 */
package com.ixlelin.why.ui.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.comment.WriteCommentActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.adapter.CommentListDetailAdapter;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.view.fragment.CommentFgView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CommentFgPresenter extends BasePresenter<CommentFgView> implements CommentListDetailAdapter.RefreshAdapter {
    Context mContext;
    /**
     * Backing list shared with the adapter. The positions passed to refresh, addFavort,
     * deleteFavort and deleteFatherComment index into it.
     */
    List<CommentModel.LISTBean> list = new ArrayList<>();
    CommentListDetailAdapter adapter;
    TextView showMore;
    String mCode;
    ImageView footHead;
    /**
     * Guards the show-more footer, which is added only when a full page of six arrives. It is
     * never reset, so repeated loads cannot stack copies.
     */
    boolean isHaveFooter = false; // 是否加过脚布局
    /**
     * Guards the write-comment footer, which is added on the first non-empty load.
     */
    boolean isHaveFooter1 = false; // 是否加过脚布局
    TextView footText;
    String mName;
    public CommentFgPresenter(Context context) {
        mContext = context;
    }

    public void initPresenter(final String name, String code) {
        mCode = code;
        mName = name;
        adapter = new CommentListDetailAdapter(getActivity(), list);
        adapter.setPresenter(this);
        adapter.setmRefresh(this);
        getView().getList().setAdapter(adapter);
        // Every row tap opens the full comment list for this item, whichever row was tapped. The
        // name comes from the final parameter and the code from the field.
        getView().getList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("code", mCode);
                intent.setClass(getActivity(), CommentActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    public void sendRequest() {
        getView().getStatusView().showLoading();
        // Requests page "1" with page size "6", matching the size test below that decides whether
        // to offer more comments.
        addSubscription(normalApi.commentList(mCode, "1", "6"), new RequestCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel commentModel) {
                getView().getStatusView().showContent();
                if ("0".equals(commentModel.getSTATUS())) {
                    // Old rows are cleared on every status "0" reply, even an empty one, before
                    // new rows are appended.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    if (commentModel.getLIST().size() > 0) {
                        // The invite footer shows the item name and code. When the user is logged
                        // in, its avatar comes from NetConst.img_url plus the user's avatar path
                        // with a rounded transform. Otherwise the default head image is set as the
                        // background.
                        if (!isHaveFooter1) {
                            View footvView = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_comment_footer1, null);
                            footText = (TextView) footvView.findViewById(R.id.show_more);
                            footHead = (ImageView) footvView.findViewById(R.id.head);
                            footText.setText("聊聊你对" + mName + " (" + mCode + ") 的看法");
                            if (MyApplication.getInstance().isLogin()) {
                                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(footHead, NetConst.img_url + MyApplication
                                        .getInstance().getLoginModel().getOBJECT().getUserAvatar())
                                        .placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img)
                                        .transformation(new GlideRoundTransform(mContext, 2))
                                        .build());
                            } else {
                                footHead.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.no_default_head_img));
                            }
                            footText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("name", mName);
                                    intent.putExtra("code", mCode);
                                    intent.setClass(getActivity(), WriteCommentActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            getView().getList().addFooterView(footvView);
                            isHaveFooter1 = true;
                        }
                        // A reply of exactly the page size is taken to mean more comments may
                        // exist: 6 adds the show-more footer, 5 does not.
                        if (commentModel.getLIST().size() == 6) {
                            if (!isHaveFooter) {
                                View footvView = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_comment_footer, null);
                                showMore = (TextView) footvView.findViewById(R.id.show_more);
                                showMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("name", mName);
                                        intent.putExtra("code", mCode);
                                        intent.setClass(getActivity(), CommentActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                                getView().getList().addFooterView(footvView);
                                isHaveFooter = true;
                            }
                        }
                        list.addAll(commentModel.getLIST());
                        adapter.notifyDataSetChanged();
                    } else {
                        getView().getStatusView().showEmpty();
                    }
                } else if ("3".equals(commentModel.getSTATUS())) {
                    // Status "3" sends a logged-in user through AutoLogin, whose callback reruns
                    // sendRequest. A logged-out user goes to the login screen with the details
                    // screen as "fromPager".
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", DetailsActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, commentModel.getMSG());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Every transport failure toasts a fixed busy-network message, then picks the
                // error or no-network state by current connectivity.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                if (NetConnectedUtils.isConnected(mContext)) {
                    getView().getStatusView().showError();
                } else {
                    getView().getStatusView().showNoNetwork();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void refresh(int position) {
        // Toggles the row's expand flag between "0" and "1". Any other value is left as it is, and
        // the adapter is refreshed either way.
        CommentModel.LISTBean model = list.get(position);
        if ("0".equals(model.getIsShowAll())) {
            model.setIsShowAll("1");
        } else if ("1".equals(model.getIsShowAll())) {
            model.setIsShowAll("0");
        }
        // Stores the same object back, since the setter above has already changed it in place.
        list.set(position, model);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    public void addFavort(int position) {

        // The row is updated before the request. The current user's name joins the liked names,
        // the liked flag becomes "1" and the count string goes up by one, e.g. "4" becomes "5".
        // The count must parse as an int, or parseInt throws NumberFormatException.
        CommentModel.LISTBean model = list.get(position);
        //改变model数据，刷新ui
        model.getLikedPeople().add(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        model.setIsLiked("1");
        model.setLikeNum(String.valueOf(Integer.parseInt(model.getLikeNum()) + 1));
        list.set(position, model);
        adapter.notifyDataSetChanged();
        //加载网络
        addSubscription(normalApi.likeComment(mCode,
                model.getId(), "y"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // Only status "0" gives a toast. Other statuses and transport failures leave the
                // row as already updated.
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "点赞成功");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取消点赞
     */
    public void deleteFavort(int position) {
        // Mirror of addFavort: it removes the user's name, sets the liked flag to "0" and lowers
        // the count, e.g. "5" becomes "4", then sends likeComment with "n".
        CommentModel.LISTBean model = list.get(position);
        model.getLikedPeople().remove(MyApplication.getInstance().getLoginModel().getOBJECT().getUserName());
        model.setIsLiked("0");
        model.setLikeNum(String.valueOf(Integer.parseInt(model.getLikeNum()) - 1));
        list.set(position, model);
        adapter.notifyDataSetChanged();
        addSubscription(normalApi.likeComment(mCode,
                model.getId(), "n"), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "取消点赞");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The row is removed only after the server answers status "0". The position is the index at
     * call time, kept final so the callback can use it. Other statuses toast the server message,
     * and transport failures are silent.
     */
    public void deleteFatherComment(final int position) {
        addSubscription(normalApi.deleteEvaluate(list.get(position).getId()), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "删除成功");
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, baseModel.getMSG());

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }
}
