/*
 * Supplies rows for a list of BranchsModel.OBJECTBean entries, each row showing an avatar, user
 * name, phone and two reward values. Callers append entries through setData and then call
 * notifyDataSetChanged. getView reads from the same public list and reuses row views through a
 * ViewHolder kept in each view's tag.
 */
package com.ixlelin.why.ui.activity.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.model.BranchsModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds the entry bound most recently by getView; it is only read within that one call.
     */
    private BranchsModel.OBJECTBean branchs;

    /**
     * Holds the holder of the row bound most recently; it is reassigned on every getView call
     * instead of being kept per row.
     */
    private ViewHolder holder;

    public List<BranchsModel.OBJECTBean> list = new ArrayList<>();

    public RecommendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same three entries yields six
     * rows. A null field is recreated first so that addAll has a target.
     */
    void setData(List<BranchsModel.OBJECTBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public BranchsModel.OBJECTBean getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are looked up once and stored in the tag. Recycled rows skip findViewById by
        // reading the tag back.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.distribution_recommend_list, null);
            holder.head = (ImageView) view.findViewById(R.id.user_head);
            holder.nick = (TextView) view.findViewById(R.id.user_nick);
            holder.phone = (TextView) view.findViewById(R.id.user_phone);
            holder.todayIncome = (TextView) view.findViewById(R.id.today_income);
            holder.totalIncome = (TextView) view.findViewById(R.id.total_income);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        branchs = list.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (branchs != null) {
            // The avatar URL is NetConst.img_url followed by the entry's avatar path. The default
            // head image shows while the image loads and also when loading fails.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.head, NetConst.img_url + branchs.getUserAvatar()).placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img).build());
            holder.nick.setText(branchs.getUserName());
            holder.phone.setText(branchs.getuserTel());
            holder.todayIncome.setText(branchs.getTReward());
            holder.totalIncome.setText(branchs.getAReward());

        }
        return view;
    }

    private static class ViewHolder {
        // 头像
        ImageView head;
        // 昵称
        TextView nick;
        // 手机号
        TextView phone;
        // 今日收益
        TextView todayIncome;
        // 总收益
        TextView totalIncome;
    }
}
