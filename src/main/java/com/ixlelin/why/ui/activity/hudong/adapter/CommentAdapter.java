/*
 * Fills each list row from one reply record. A row shows the replier's avatar, the "name回复:
 * content" line with the marker in blue, the quoted original post, the post time and an optional
 * image. Tapping the row opens CommentDetailActivity for that thread. Tapping confirm_replay asks
 * the hosting CommentAndFavortActivity to show its reply box, prefilled to answer this reply. Both
 * click handlers read the row's own bean, captured as final in convert.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentDetailActivity;
import com.ixlelin.why.ui.model.ReplayModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.comment.CommentConfig;

import java.util.List;

public class CommentAdapter extends CommonAdapter<ReplayModel.LISTBean> {
/**
 * Kept as the concrete Activity so the reply button can call back into CommentAndFavortActivity.
 */
Activity mActivity;
    private List<ReplayModel.LISTBean> mDatas;

    public CommentAdapter(Activity activity, List<ReplayModel.LISTBean> datas, int layoutId) {
        super(activity, datas, layoutId);
        this.mActivity = activity;
        this.mDatas=datas;
    }

    @Override
    public void convert(ViewHolder holder, final ReplayModel.LISTBean bean) {
        // 头像
        holder.setImageByUrl(R.id.person_avatar, NetConst.img_url+bean.getHeadURL());
        // 内容
        String note = bean.getUserName() + "回复: " + bean.getContent();
        // This finds the first "回复:" in the assembled text. For user "Tom", end is 3 and the span
        // covers indexes 3–5, so only "回复:" is colored, not the name or the content.
        int end=note.indexOf("回复:");
          SpannableStringBuilder builder = new SpannableStringBuilder(note);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue));
        // The span is exactly three characters long, matching the length of the marker.
        builder.setSpan(blueSpan, end, (end+3), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.setTextStyle(R.id.comment_note, builder);
        // 被评论的内容
        holder.setText(R.id.old_comment_note, "回复了你的论坛“ " + bean.getMyContent() + " ”");
        // 回复的时间
        String time=bean.getPostTime();
        holder.setText(R.id.hudong_comment_time,time);
        // 如果有图片
        if(!"".equals(bean.getImages())){
            holder.setVisible(R.id.comment_first_image, true);
            holder.setImageByUrl(R.id.comment_first_image, NetConst.img_url + bean.getImages());
        }else{
            holder.setVisible(R.id.comment_first_image, false);}
        //跳转回复详情页面
        holder.setOnClickListener(R.id.replay_linear, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "isComment" is reset to 0 in preferences before the detail screen starts.
                PrefsUtils.INSTANCE.putInt("isComment",0);
                Intent intent = new Intent();
                intent.putExtra("name",bean.getInvestorsName());
                intent.putExtra("code",bean.getInvestorsCode());
                // The investor name, investor code and parent evaluation id are what the detail
                // screen is given to locate the thread.
                intent.putExtra("partentId", bean.getParentEvaId());
                intent.setClass(mContext, CommentDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.confirm_replay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instanceof check also rejects null. In any other host activity the reply
                // button does nothing.
                if(mActivity!=null&&mActivity instanceof CommentAndFavortActivity){

                    // The config targets this reply: the replier's name and id, the same parent
                    // thread and code, and this reply's evaId as replayToId.
                    CommentConfig	config = new CommentConfig();
                    config.replyUser = bean.getUserName();
                    config.replayId =bean.getUserId();
                    config.parentId = bean.getParentEvaId();
                    config.code = bean.getInvestorsCode();
                    config.replayToId=bean.getEvaId();
                    ((CommentAndFavortActivity)mActivity).updateEditTextBodyVisible(View.VISIBLE, config);
                }
            }
        });
        }



}
