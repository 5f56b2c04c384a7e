/*
 * Fills one list row for each like notice: the liker's avatar and name, a line quoting the liked
 * content, the post time, and an optional first image, with every image path prefixed by
 * NetConst.img_url. Tapping the row sets the "isUpFavort" preference to 0 and opens
 * CommentDetailActivity for the related entry.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.hudong.ui.CommentDetailActivity;
import com.ixlelin.why.ui.model.UpFavortModel;
import com.ixlelin.why.utils.PrefsUtils;

import java.util.List;

public class UpFavortAdapter extends CommonAdapter<UpFavortModel.LISTBean> {
    /**
     * Holds the same list reference that the constructor hands to the base adapter.
     */
    private List<UpFavortModel.LISTBean> mDatas;

    public UpFavortAdapter(Context context, List<UpFavortModel.LISTBean> datas, int itemResourseId) {
        super(context, datas, itemResourseId);
        this.mDatas = datas;
    }

    @Override
    public void convert(ViewHolder holder, final UpFavortModel.LISTBean bean) {
        holder.setImageByUrl(R.id.person_avatar, NetConst.img_url+bean.getHeadURL());
        holder.setText(R.id.person_name,bean.getUserName());
        holder.setText(R.id.old_comment_note,"赞了你的论坛“ "+bean.getMyContent()+" ”");
        holder.setText(R.id.hudong_up_time, bean.getPostTime());
        // Only an exactly empty images string hides the thumbnail; any other value is treated as a
        // relative path and loaded into the view.
        if(!"".equals(bean.getImages())){
            holder.setVisible(R.id.comment_first_image, true);
            holder.setImageByUrl(R.id.comment_first_image, NetConst.img_url+bean.getImages());
        }else{
            holder.setVisible(R.id.comment_first_image,false);
        }
        holder.setOnClickListener(R.id.upfavort_linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the "isUpFavort" preference to 0 before the detail screen is started.
                PrefsUtils.INSTANCE.putInt("isUpFavort",0);
                Intent intent=new Intent();
                intent.putExtra("name",bean.getInvestorsName());
                intent.putExtra("code",bean.getInvestorsCode());
                // The extra key is spelled "partentId", and anything that reads this intent must
                // use that exact key.
                intent.putExtra("partentId",bean.getParentEvaId());
                intent.setClass(mContext, CommentDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
