/*
 * Fills a list of top-level comments for a detail screen, one row per CommentModel.LISTBean.
 * getView inflates or reuses a row and sets the avatar, name, like count and icon, time, text, up
 * to six images, liked people and replies, choosing each from "0"/"1" string flags on the item.
 * Clicks are passed outward: likes and deletes go to the CommentFgPresenter, expanding or
 * collapsing replies goes to the RefreshAdapter, and login and image viewing start new activities.
 * Both collaborators are set through setters after construction and must be in place before rows
 * are clicked, and the list given to the constructor is used directly rather than copied.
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
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.presenter.fragment.CommentFgPresenter;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.comment.CommentListView;
import com.ixlelin.why.widget.comment.JoyGridView;
import com.ixlelin.why.widget.comment.PraiseListView;
import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentListDetailAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row most recently built by getView and is reassigned on every call;
	 * the click listeners read list and position instead of it.
	 */
	private ViewHolder holder;
	/**
	 * Replaced with a new instance each time a row with images is bound.
	 */
	private FriendsImgAdapter imgAdapter;
	/**
	 * Time in milliseconds of the last accepted like tap, shared by all rows and used to drop taps
	 * less than 300 ms apart.
	 */
	long mLasttime = 0;
	RefreshAdapter mRefresh;
	Context context;
	List<CommentModel.LISTBean> list;
	CommentFgPresenter presenter;

    public RefreshAdapter getmRefresh() {
        return mRefresh;
    }

    public void setmRefresh(RefreshAdapter mRefresh) {
        this.mRefresh = mRefresh;
    }

    public CommentFgPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(CommentFgPresenter presenter) {
        this.presenter = presenter;
    }

    public CommentListDetailAdapter(Context context,
                                    List<CommentModel.LISTBean> list) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Reuses a recycled row when one is given. The holder travels with the row as its tag, so
		// the views are looked up only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_detail_comment, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set in both branches here and below, so a recycled row never keeps the
		// state of the item it showed before.
		if ("1".equals(list.get(position).getHasInvestorsTag())){
			holder.isShow.setVisibility(View.VISIBLE);
		}else {
			holder.isShow.setVisibility(View.GONE);
		}
		// The avatar URL is NetConst.img_url joined with the item's head path, and the same
		// placeholder image covers both loading and failure.
		ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.commentHead,NetConst.img_url+list.get(position).getHeadURL())
				.placeholder(R.mipmap.no_default_head_img)
				.error(R.mipmap.no_default_head_img)
				.transformation(new GlideRoundTransform(context,2))
				.build());
		// A flag of "1" marks the user's own comment: the name is replaced by a fixed label, and
		// the delete control is shown and passes the row position to the presenter.
		if ("1".equals(list.get(position).getIfIsSelf())) {
			holder.userName.setText("我自己");
			holder.mDeleteTv.setVisibility(View.VISIBLE);
			holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					presenter.deleteFatherComment(position);
				}
			});
		} else {
			holder.userName.setText(list.get(position).getUserName());
			holder.mDeleteTv.setVisibility(View.GONE);
		}

		holder.commentUpnum.setText(list.get(position) .getLikeNum());
		if ("1".equals(list.get(position).getIsLiked())) {// 点击过是登录用户点击过评论为红色
			Drawable drawable = context.getResources().getDrawable(R.mipmap.comment_up_click);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);
		} else {
			// 未点赞为灰色
			Drawable drawable = context.getResources().getDrawable(R.mipmap.comment_up_normal);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.commentUpnum.setCompoundDrawables(drawable, null, null, null);
		}
		holder.commentUpnum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { // 点赞
				if (MyApplication.getInstance().isLogin()) {
					// The throttle is shared across rows: taps at 1000 ms and 1200 ms are 200 ms
					// apart, which is below 300, so the second tap is ignored. The time is
					// recorded only for accepted taps.
					if (System.currentTimeMillis() - mLasttime < 300) {
						return;
					}
					mLasttime = System.currentTimeMillis();
					if (presenter != null) {
						// The action follows the flag at tap time; a value other than "0" or "1"
						// does nothing.
						if ("0".equals(list.get(position).getIsLiked())) {// 未点赞则点赞
							presenter.addFavort(position);
						} else if ("1".equals(list.get(position).getIsLiked())) {
							presenter.deleteFavort(position);
						}
					}
				} else {
					// A user who is not logged in is sent to the login screen, with the detail
					// screen's class name passed as fromPager.
					Intent intent=new Intent();
					intent.putExtra("fromPager", DetailsActivity.class.getName());
					intent.setClass(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		holder.commentNum.setText(list
				.get(position).getCommentNum());
		holder.commentTime.setText(list
				.get(position).getPostTime());
		// 评论
		holder.commrntDetail.setText(list
				.get(position).getContent());
		holder.commrntDetail.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				StringUtils.copy(context,list.get(position).getContent());
				return false;
			}
		});
		// 加载图片
		if(list.get(position).getImages() != null && !"".equals(list.get(position).getImages())){
			holder.commentImage.setVisibility(View.VISIBLE);
			// Images is a comma-separated string of paths and only the first six are kept, so
			// "a,b,c,d,e,f,g,h" shows a through f.
			List<String> thumbslist = Arrays.asList(list.get(position).getImages().split(","));
			final List<String> imageUrls = new ArrayList<String>();// 这是放大的图片
			if (thumbslist.size() > 6) {
				for(int i = 0 ; i < 6; i++){
					imageUrls.add(thumbslist.get(i));
				}
			}else{
				imageUrls.addAll(thumbslist);
			}
			imgAdapter = new FriendsImgAdapter(context, imageUrls);
			holder.commentImage.setAdapter(imgAdapter);
			holder.commentImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(context, ImagePagerActivity.class);
					intent.putExtra("image_urls", (Serializable) imageUrls);
					intent.putExtra("image_index", position);
					intent.putExtra("flag", "0");
					context.startActivity(intent);
				}
			});
		}else{
			holder.commentImage.setVisibility(View.GONE);
		}
		
		// linDig shows only when the item has both replies and likes.
		if ((list.get(position).getUserCommentList().size() > 0 && list
				.get(position).getLikedPeople().size() > 0)) {
			holder.linDig.setVisibility(View.VISIBLE);
		} else {
			holder.linDig.setVisibility(View.GONE);
		}
		holder.commentList.setIsDetail("1");
		holder.commentList.setClickable(false);
		// The reply and like block appears if either list is non-empty; with both empty, the whole
		// digCommentBody is hidden.
		if ((list.get(position).getUserCommentList().size() > 0 || list
				.get(position).getLikedPeople().size() > 0)) {

			if (list.get(position).getLikedPeople().size() > 0) {
				holder.praiseListView.setDatas(list
						.get(position).getLikedPeople());
				holder.praiseListView.setVisibility(View.VISIBLE);
			} else {
				holder.praiseListView.setVisibility(View.GONE);
			}

			if (list.get(position).getUserCommentList()
					.size() > 0) {
				// More than two replies shows the total link. With isShowAll "0", only the first
				// two replies appear and, for five replies, the link reads "共5条回复>"; with "1", all
				// replies appear and the link reads "收起>".
				if (list.get(position).getUserCommentList()
						.size() > 2) {
					holder.totalComment.setVisibility(View.VISIBLE);
					List<CommentModel.LISTBean.UserCommentListBean> datas = new ArrayList<CommentModel.LISTBean.UserCommentListBean>();
					datas.add(list.get(position)
							.getUserCommentList().get(0));
					datas.add(list.get(position)
							.getUserCommentList().get(1));
					if("0".equals(list.get(position).getIsShowAll())){
						holder.commentList.setDatas(datas);
						holder.totalComment.setText("共"
								+ list.get(position)
										.getUserCommentList().size()
								+ "条回复" + ">");
					}else if("1".equals(list.get(position).getIsShowAll())){
						holder.totalComment.setText("收起>");
						holder.commentList.setDatas(list
								.get(position).getUserCommentList());
					}
				} else {
					holder.totalComment.setVisibility(View.GONE);
					holder.commentList
							.setDatas(list.get(position)
									.getUserCommentList());
				}
				
				// For isShowAll "0" or "1" the row position goes to mRefresh. This adapter never
				// changes the flag itself, so the expanded state comes from the item data on the
				// next getView.
				holder.totalComment.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
                        if("0".equals(list.get(position).getIsShowAll())){
                            mRefresh.refresh(position);
                        }else if("1".equals(list.get(position).getIsShowAll())){
                            mRefresh.refresh(position);
                        }
					}

				});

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
	 * Callback the owner supplies to handle the reply-total link for a given row position.
	 */
	public interface RefreshAdapter{
        void refresh(int position);
    }

	/**
	 * Its fields are filled by the binder in the constructor, and every id must exist in
	 * list_item_detail_comment or binding fails.
	 */
	static class ViewHolder {
		@Bind(R.id.comment_head)
		ImageView commentHead;
		@Bind(R.id.is_inverstor)
		ImageView isShow;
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

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Grid adapter over the image paths of one comment. Each cell loads NetConst.img_url plus the
	 * path, using the same image for placeholder and error.
	 */
	class FriendsImgAdapter extends BaseAdapter {
		private List<String> ls;
		private LayoutInflater inflater;

		public FriendsImgAdapter(Context context, List<String> ls) {
			this.ls = ls;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return ls.size();
		}

		public Object getItem(int position) {
			return ls.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles cells through a tag holder, so findViewById runs once per inflated cell.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.comment_img_gridview_item, null);
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.item_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(viewHolder.img,NetConst.img_url + ls.get(position))
					.placeholder(R.mipmap.fail_image)
					.error(R.mipmap.fail_image)
					.build());
			return convertView;
		}

		class ViewHolder {
			ImageView img;
		}

	}

}
