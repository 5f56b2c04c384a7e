/*
 * Fills a list of top-level comments, one row per CommentModel.LISTBean. Each row shows the
 * author, avatar, like count, text, image grid, the people who liked it and its nested replies.
 * getView binds a recycled row through ViewHolder and attaches the numbered CommentDetailAdapter$
 * listeners, each keeping the row position and later reading the adapter's list, context,
 * presenter, mLasttime and mRefresh. Likes, replies and deletes go to the presenter given by
 * setPresenter, and expanding or collapsing replies goes to the RefreshAdapter given by
 * setmRefresh.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.hudong.presenter.CommentDetailPresenter;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.comment.CommentListView;
import com.ixlelin.why.widget.comment.JoyGridView;
import com.ixlelin.why.widget.comment.PraiseListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentDetailAdapter extends BaseAdapter {

    /**
     * This stays null until setPresenter is called, and the listener classes read it directly.
     */
    CommentDetailPresenter presenter;
    Context context;
    /**
     * Holds the time in milliseconds of the last accepted like tap. It is one value for all rows,
     * so a tap on any row within 300 ms of it is ignored.
     */
    long mLasttime = 0;
    /**
     * The list is kept as given, not copied. Listeners index it with their saved positions, so it
     * must still match the rows getView last bound.
     */
    List<CommentModel.LISTBean> list;
    private FriendsImgAdapter imgAdapter;
    /**
     * Holds whichever row getView bound last; each call overwrites it.
     */
    private ViewHolder holder;

    /**
     * CommentDetailAdapter$9 calls this directly, so it must be set before any reply toggle is
     * tapped.
     */
    RefreshAdapter mRefresh;

    public RefreshAdapter getmRefresh() {

        return mRefresh;
    }

    public void setmRefresh(RefreshAdapter mRefresh) {
        this.mRefresh = mRefresh;
    }

    /**
     * Implemented outside this adapter; refresh receives the index of the row whose reply toggle
     * was tapped.
     */
    public interface RefreshAdapter {
        void refresh(int position);
    }

    public CommentDetailAdapter(Context context, List<CommentModel.LISTBean> list) {
        this.list = list;
        this.context = context;
    }


    public CommentDetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(CommentDetailPresenter presenter) {
        this.presenter = presenter;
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
        // Ids are just positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent drops the row root's layout params. Recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact string "1" shows the is_inverstor badge; null or any other value hides
        // it.
        if ("1".equals(list.get(position).getHasInvestorsTag())) {//是投资用户
            holder.isShow.setVisibility(View.VISIBLE);
        } else {
            holder.isShow.setVisibility(View.GONE);
        }

        // The avatar URL is NetConst.img_url followed directly by getHeadURL, with no separator
        // added.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.commentHead, NetConst.img_url + list.get(position).getHeadURL()).placeholder(R.mipmap.no_default_head_img) //设置图片加载或解码过程中的占位图
                .error(R.mipmap.no_default_head_img) //设置加载失败图片
                .transformation(new GlideRoundTransform(context, 2)).build());  //glide 特殊效果圆角

        // When getIfIsSelf is "1", the name becomes a fixed label and the delete label appears
        // with a handler for this position; other rows only hide the label.
        if ("1".equals(list.get(position).getIfIsSelf())) {
            holder.userName.setText("我自己");
            holder.mDeleteTv.setVisibility(View.VISIBLE);
            holder.mDeleteTv.setOnClickListener(new CommentDetailAdapter$1(this, position));
        } else {
            holder.userName.setText(list.get(position).getUserName());
            holder.mDeleteTv.setVisibility(View.GONE);
        }

        holder.commentUpnum.setText(list.get(position).getLikeNum());
        // setBounds is needed because setCompoundDrawables draws with the bounds as given. The
        // filled icon shows only when getIsLiked is "1".
        if ("1".equals(list.get(position).getIsLiked())) {
            Drawable drawable_news = context.getResources().getDrawable(R.mipmap.comment_up_click);
            drawable_news.setBounds(0, 0, drawable_news.getMinimumWidth(), drawable_news.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable_news, null, null, null);
        } else {
            Drawable drawable_news = context.getResources().getDrawable(R.mipmap.comment_up_normal);
            drawable_news.setBounds(0, 0, drawable_news.getMinimumWidth(), drawable_news.getMinimumHeight());
            holder.commentUpnum.setCompoundDrawables(drawable_news, null, null, null);
        }

        // Each bind attaches new listeners carrying this position, replacing those left from the
        // item the recycled row showed before.
        holder.commentUpnum.setOnClickListener(new CommentDetailAdapter$2(this, position));
        holder.commentNum.setText(list.get(position).getCommentNum());
        holder.commentNum.setOnClickListener(new CommentDetailAdapter$3(this, position));

        holder.commentTime.setText(list.get(position).getPostTime());
        holder.commrntDetail.setText(list.get(position).getContent());
        holder.commrntDetail.setOnLongClickListener(new CommentDetailAdapter$4(this, position));
        holder.commrntDetail.setOnClickListener(new CommentDetailAdapter$5(this, position));
        // getImages is a comma-separated list: "a.jpg,b.jpg" splits into two cells, each loaded
        // from NetConst.img_url plus its entry. Null or an empty string hides the grid.
        if (list.get(position).getImages() != null && !"".equals(list.get(position).getImages())) {
            holder.commentImage.setVisibility(View.VISIBLE);
            String images = list.get(position).getImages();
            String[] img = images.split(",");
            List asList = Arrays.asList(img);
            // Copied into an ArrayList that both the grid adapter and this row's pager listener
            // use.
            final ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.addAll(asList);
            imgAdapter = new FriendsImgAdapter(context, imageUrls);
            holder.commentImage.setAdapter(imgAdapter);
            holder.commentImage.setOnItemClickListener(new CommentDetailAdapter$6(this, imageUrls));
        } else {
            holder.commentImage.setVisibility(View.GONE);
        }

        //既有评论又有点赞时显示
        if (list.get(position).getUserCommentList().size() > 0 && list.get(position).getLikedPeople().size() > 0) {
            // lin_dig shows only when the row has both replies and likes. getUserCommentList and
            // getLikedPeople must not be null, since size is called on both.
            holder.linDig.setVisibility(View.VISIBLE);
        } else {
            holder.linDig.setVisibility(View.GONE);
        }
        //判断有否评论或点赞
        if (list.get(position).getUserCommentList().size() > 0 || list.get(position).getLikedPeople().size() > 0) {
            //是否有人点赞
            if (list.get(position).getLikedPeople().size() > 0) {
                holder.praiseListView.setDatas(list.get(position).getLikedPeople());
                holder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                holder.praiseListView.setVisibility(View.GONE);
            }
            //是否有人评论
            if (list.get(position).getUserCommentList().size() > 0) {
                // A tap on a nested reply goes to CommentDetailAdapter$7 and a long press to $8,
                // both carrying this row's position.
                holder.commentList.setOnItemClickListener(new CommentDetailAdapter$7(this, position));
                holder.commentList.setOnItemLongClickListener(new CommentDetailAdapter$8(this, position));
                // More than two replies are collapsed to the first two unless getIsShowAll is "1".
                // For example, five collapsed replies show two with the label 共5条回复>, and expanded
                // they show all five with 收起>.
                if (list.get(position).getUserCommentList().size() > 2) {
                    holder.totalComment.setVisibility(View.VISIBLE);
                    // A separate list holds the first two replies, so collapsing leaves the
                    // model's reply list untouched.
                    final List<CommentModel.LISTBean.UserCommentListBean> tempList = new ArrayList<>();
                    tempList.add(list.get(position).getUserCommentList().get(0));
                    tempList.add(list.get(position).getUserCommentList().get(1));
                    if ("0".equals(list.get(position).getIsShowAll())) {
                        holder.commentList.setDatas(tempList);
                        holder.totalComment.setText("共" + list.get(position).getUserCommentList().size() + "条回复>");
                    } else if ("1".equals(list.get(position).getIsShowAll())) {
                        holder.totalComment.setText("收起>");
                        holder.commentList.setDatas(list.get(position).getUserCommentList());
                    }
                } else {
                    holder.totalComment.setVisibility(View.GONE);
                    holder.commentList.setDatas(list.get(position).getUserCommentList());
                }
                // The toggle's handler only calls mRefresh with this position; it does not change
                // getIsShowAll itself.
                holder.totalComment.setOnClickListener(new CommentDetailAdapter$9(this, position));
                holder.commentList.setVisibility(View.VISIBLE);
            } else {
                holder.commentList.setVisibility(View.GONE);
                holder.totalComment.setVisibility(View.GONE);
            }
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * CommentDetailAdapter$ViewHolder$$ViewBinder assigns these package-private fields when the
     * constructor calls ButterKnife.bind, once per inflated row.
     */
    static class ViewHolder {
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
        @Bind(R.id.lin_dig)
        View linDig;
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
     * Grid adapter for one comment's image URLs. getView uses the outer adapter's context for the
     * rounded transform, and the constructor's context feeds only the inflater.
     */
    class FriendsImgAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<String> imageUrls;


        public FriendsImgAdapter(Context context, List<String> list) {
            this.imageUrls = list;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // This ViewHolder is the small inner class below, not the row holder; it caches only
            // the item_img view.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.comment_img_gridview_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.item_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.img, NetConst.img_url + imageUrls.get(position)).placeholder(R.mipmap.fail_image) //设置图片加载或解码过程中的占位图
                    .error(R.mipmap.fail_image) //设置加载失败图片
                    .transformation(new GlideRoundTransform(context, 2)).build());  //glide 特殊效果圆角
            return convertView;

        }

        class ViewHolder {
            ImageView img;
        }

    }
}
