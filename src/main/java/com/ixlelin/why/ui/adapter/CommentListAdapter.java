/*
 * Fills a ListView of top-level comments, one row per CommentModel.LISTBean in the caller's list,
 * with avatar, name, like count, time, text, an image grid, a praise strip and a nested reply
 * list. Each getView call reuses or inflates a row, binds its ViewHolder, and installs fresh
 * listeners that read list.get(position) at click time, so they act on the data current then.
 * Likes, deletes and opening the reply box go to CommentListPresenter, and expand or collapse taps
 * go to the RefreshAdapter callback; both are set through their setters. Like and reply taps from
 * a user who is not logged in open LoginActivity instead.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.presenter.activity.CommentListPresenter;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.comment.CommentDialog;
import com.ixlelin.why.widget.comment.CommentListView;
import com.ixlelin.why.widget.comment.JoyGridView;
import com.ixlelin.why.widget.comment.PraiseListView;
import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    Context context;
    /**
     * Time in ms of the last accepted like tap. It is shared by all rows, so the 300 ms guard in
     * getView throttles likes across the whole list, not per row.
     */
    long mLasttime = 0;
    /**
     * Holds only the holder of the row bound most recently; the click listeners never read it.
     */
    private ViewHolder holder;
    /**
     * The caller's own list, not a copy, so changes the caller makes show up the next time rows
     * are bound.
     */
    List<CommentModel.LISTBean> list;
    /**
     * Replaced each time a row with images is bound; every row's grid keeps the adapter instance
     * it was given.
     */
    private FriendsImgAdapter imgAdapter;
    CommentListPresenter presenter;
    /**
     * Receives taps on the total-replies label, so it has to be set before a user can tap that
     * label on a row with more than two replies.
     */
    RefreshAdapter mRefresh;

    public RefreshAdapter getmRefresh() {
        return mRefresh;
    }

    public void setmRefresh(RefreshAdapter mRefresh) {
        this.mRefresh = mRefresh;
    }



    public CommentListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    public CommentListAdapter(Context context, List<CommentModel.LISTBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * Each visibility, text and listener is set on both the new and the recycled path, because a
     * recycled row still carries the previous comment's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the exact string "1" shows the isShow icon; any other value, null included, hides
        // it.
        if ("1".equals(list.get(position).getHasInvestorsTag()))
        {
            holder.isShow.setVisibility(View.VISIBLE);
        }else {
            holder.isShow.setVisibility(View.GONE);
        }

        // The avatar URL is NetConst.img_url followed by the stored head path, and one drawable
        // serves as both placeholder and error image.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.commentHead, NetConst.img_url + list.get(position).getHeadURL())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context, 2))
                .build());

        // For the user's own comment the name is replaced by a fixed label and the delete link is
        // shown; tapping it asks the presenter to delete the comment at this row's position.
        if ("1".equals(list.get(position).getIfIsSelf())) {
            holder.userName.setText("我自己");
            holder.mDeleteTv.setVisibility(View.VISIBLE);
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteFatherComment(position);
                }
            });
        } else {
            holder.userName.setText(list.get(position).getUserName());
            holder.mDeleteTv.setVisibility(View.GONE);
        }

        holder.commentUpnum.setText(list.get(position).getLikeNum());

        if ("1".equals(list.get(position).getIsLiked())) {
            // setCompoundDrawables draws with whatever bounds the drawable already has, so they
            // are set to its minimum size first; with empty bounds the icon would not appear.
            Drawable drable = context.getResources().getDrawable(R.mipmap.comment_up_click);
            drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drable, null, null, null);
        } else {
            Drawable drable = context.getResources().getDrawable(R.mipmap.comment_up_normal);
            drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drable, null, null, null);
        }

        holder.commentUpnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    // Worked case: taps at 1000 ms and 1200 ms differ by 200, so the second is
                    // dropped; a tap at 1350 ms passes because mLasttime still holds 1000, since a
                    // dropped tap does not update it.
                    if (System.currentTimeMillis() - mLasttime >= 300) {
                        //与上次点击时间相差300ms以上，说明用户是非连续点击
                        mLasttime = System.currentTimeMillis();
                        if (null != presenter) {
                            // isLiked "0" adds a like and "1" removes it; any other value, or a
                            // null presenter, does nothing, even though mLasttime has already
                            // moved.
                            if ("0".equals(list.get(position).getIsLiked())) {
                                presenter.addFavort(position);
                            } else if ("1".equals(list.get(position).getIsLiked())) {
                                presenter.deleteFavort(position);
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    // fromPager hands LoginActivity the CommentActivity class name.
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        holder.commentNum.setText(list.get(position).getCommentNum());
        // Tapping the reply count opens a PUBLIC reply to this top-level comment, with parentId
        // set to its id and circlePosition to this row.
        holder.commentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.parentId = list.get(position).getId();
                    presenter.showEditTextBody(config);
                }
            }
        });

        holder.commentTime.setText(list.get(position).getPostTime());
        holder.commrntDetail.setText(list.get(position).getContent());
        // Returning false leaves the long press unconsumed, so releasing it also fires the click
        // listener below and opens the reply box after the text is copied.
        holder.commrntDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtils.copy(context, list.get(position).getContent());
                return false; //返回true 事件将停止冒泡
            }
        });
        // Same PUBLIC reply as the reply-count label above.
        holder.commrntDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.parentId = list.get(position).getId();
                    presenter.showEditTextBody(config);
                }
            }
        });
        // Images is one comma-separated string: "a.jpg,b.jpg" yields two entries, and
        // FriendsImgAdapter later prefixes each with NetConst.img_url. A null or empty string
        // hides the grid.
        if (list.get(position).getImages() != null && !"".equals(list.get(position).getImages())) {

            holder.commentImage.setVisibility(View.VISIBLE);
            List<String> ls = Arrays.asList(list.get(position).getImages().split(","));
            // Declared final so the item-click listener can send the full list to
            // ImagePagerActivity.
            final ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.addAll(ls);
            imgAdapter = new FriendsImgAdapter(context, imageUrls);
            holder.commentImage.setAdapter(imgAdapter);
            holder.commentImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Here position is the tapped image's index in the grid, shadowing the row
                    // position; it is sent as image_index together with every URL of the row.
                    Intent intent = new Intent(context,
                            ImagePagerActivity.class);
                    intent.putExtra("image_urls", imageUrls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("flag", "0");
                    context.startActivity(intent);

                }
            });

        } else {
            //列表自适应
            holder.commentImage.setVisibility(View.GONE);
        }

        //点赞列表和评论列表是否存在
        if (list.get(position).getUserCommentList().size() > 0 && list.get(position).getLikedPeople().size() > 0) {
            // linDig shows only when the row has both likes and replies. getUserCommentList and
            // getLikedPeople must return non-null lists here, since size() is called on both.
            holder.linDig.setVisibility(View.VISIBLE);
        } else {
            holder.linDig.setVisibility(View.GONE);
        }

        if (list.get(position).getUserCommentList().size() > 0 || list.get(position).getLikedPeople().size() > 0) {
            //显示评论或点赞布局
            if (list.get(position).getLikedPeople().size() > 0) {
                // Inside digCommentBody, the praise strip and the reply list are each shown only
                // when their own list is non-empty.
                holder.praiseListView.setDatas(list.get(position).getLikedPeople());
                holder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                holder.praiseListView.setVisibility(View.GONE);
            }

            if (list.get(position).getUserCommentList().size() > 0) {
                holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        // The reply is read from the current list at click time, so
                        // commentPosition indexes this row's present reply list.
                        CommentModel.LISTBean.UserCommentListBean bean = list.get(position).getUserCommentList().get(commentPosition);

                        if (MyApplication.getInstance().isLogin()) {
                            // When the logged-in user wrote this reply, a CommentDialog for it
                            // opens instead of the reply box.
                            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(bean.getUserId())) {
                                CommentDialog dialog = new CommentDialog(context,
                                        presenter, bean
                                        , position);
                                dialog.show();
                            } else {
                                if (null != presenter) {
                                    // A reply to another user's reply keeps the thread through
                                    // parentId, taken from the reply's parent eva id, and targets
                                    // the tapped reply through replayToId and the author's user id
                                    // in replayId.
                                    CommentConfig config = new CommentConfig();
                                    config.circlePosition = position;
                                    config.commentPosition = commentPosition;
                                    config.commentType = CommentConfig.Type.REPLY;
                                    config.replyUser = bean.getUserName();
                                    //替换一级评论的id

                                    config.replayId = bean.getUserId();
                                    config.parentId = bean.getParentEvaId();
                                    config.replayToId = bean.getEvaId();
                                    presenter.showEditTextBody(config);
                                }
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("fromPager", CommentActivity.class.getName());
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }

                    }
                });


                // A long press opens the CommentDialog for any reply, with neither the login check
                // nor the author check that the single tap applies.
                holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int index) {
                        CommentModel.LISTBean.UserCommentListBean bean = list.get(position).getUserCommentList().get(index);
                        CommentDialog dialog = new CommentDialog(context,
                                presenter, bean
                                , position);
                        dialog.show();
                    }
                });


                //评论的全部展开与收起
                if (list.get(position).getUserCommentList().size() > 2) {
                    // Worked case: with 5 replies and isShowAll "0", only replies 0 and 1 are set
                    // and the label states the total of 5; with "1", all 5 are set and the label
                    // offers to collapse. With 2 or fewer replies, all are shown and the label is
                    // hidden.
                    holder.totalComment.setVisibility(View.VISIBLE);
                    List<CommentModel.LISTBean.UserCommentListBean> data = new ArrayList<CommentModel.LISTBean.UserCommentListBean>();
                    data.add(list.get(position).getUserCommentList().get(0));
                    data.add(list.get(position).getUserCommentList().get(1));
                    if ("0".equals(list.get(position).getIsShowAll())) {
                        holder.commentList.setDatas(data);
                        holder.totalComment.setText("共" + list.get(position).getUserCommentList()
                                .size() + "条回复" + ">");
                    } else if ("1".equals(list.get(position).getIsShowAll())) {
                        holder.totalComment.setText("收起" + ">");
                        holder.commentList.setDatas(list.get(position).getUserCommentList());
                    }
                } else {
                    holder.totalComment.setVisibility(View.GONE);
                    holder.commentList.setDatas(list.get(position).getUserCommentList());
                }

                // Both known isShowAll values lead to the same call: nothing in this adapter
                // changes isShowAll, it only passes the row position to mRefresh.
                holder.totalComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(list.get(position).getIsShowAll())) {
                            mRefresh.refresh(position);
                        } else if ("1".equals(list.get(position).getIsShowAll())) {
                            mRefresh.refresh(position);
                        }
                    }
                });
                // The reply list is made visible only after its data and listeners are in place
                // for this row.
                holder.commentList.setVisibility(View.VISIBLE);
            } else {
                holder.commentList.setVisibility(View.GONE);
                holder.totalComment.setVisibility(View.GONE);
            }
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            //不显示评论或者点赞的布局
            holder.digCommentBody.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.lin_dig)
        View linDig;
        @Bind(R.id.comment_head)
        ImageView commentHead;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.comment_upnum)
        TextView commentUpnum;
        @Bind(R.id.comment_num)
        TextView commentNum;
        @Bind(R.id.comment_time)
        TextView commentTime;
        @Bind(R.id.commrnt_detail)
        TextView commrntDetail;
        @Bind(R.id.img_gridview)
        JoyGridView commentImage;
        @Bind(R.id.praiseListView)
        PraiseListView praiseListView;
        @Bind(R.id.commentList)
        CommentListView commentList;
        @Bind(R.id.total_comment)
        TextView totalComment;
        @Bind(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @Bind(R.id.comment_delete)
        TextView mDeleteTv;
        @Bind(R.id.is_inverstor)
        ImageView isShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Feeds one row's image grid from a list of relative image paths. A holder pattern limits the
     * ImageView lookup to the first inflation of each cell, and as an inner class it takes the
     * outer adapter's context for the round transform.
     */
    class FriendsImgAdapter extends BaseAdapter {
        private List<String> ls;
        private LayoutInflater inflater;

        public FriendsImgAdapter(Context context, List<String> ls) {

            this.ls = ls;
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int arg0) {
            return ls.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {

            ViewHolder vh;

            if (convertView == null) {
                // A fresh cell gets its own holder, stored as the tag so recycled cells reuse the
                // found ImageView.
                vh = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.comment_img_gridview_item, null);
                vh.img = (ImageView) convertView
                        .findViewById(R.id.item_img);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Each path is prefixed with NetConst.img_url, and fail_image serves as both
            // placeholder and error image.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(vh.img, NetConst.img_url + ls.get(position))
                    .placeholder(R.mipmap.fail_image)
                    .error(R.mipmap.fail_image)
                    .transformation(new GlideRoundTransform(context, 2))
                    .build());

            return convertView;
        }

        /**
         * Separate from the outer ViewHolder; it caches only the cell's ImageView.
         */
        class ViewHolder {
            ImageView img;
        }
    }

    /**
     * 评论展开与收起时的刷新回调
     */
    public interface RefreshAdapter {
        /**
         * position is the index in this adapter's list of the row whose total-replies label was
         * tapped.
         */
        void refresh(int position);
    }
}
