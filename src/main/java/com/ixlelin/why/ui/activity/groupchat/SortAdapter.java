/*
 * Lists group members with a letter heading above the first member of each letter. getView binds a
 * member's nickname, avatar and level badge, then asks the SectionIndexer methods whether this row
 * opens its letter group. getSectionForPosition turns the row's sortLetters into a char code, and
 * getPositionForSection scans the list for the first row with that letter. Headings come out right
 * only when the list is already ordered so that equal letters are adjacent.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.model.GroupMemberModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * description：群聊成员
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Replaced by the caller's list in the constructor and in updateListView; the adapter keeps
     * that reference, so the list must not be null.
     */
    private List<GroupMemberModel.LISTBean> list = new ArrayList<GroupMemberModel.LISTBean>();
    private Context mContext;

    public SortAdapter(Context mContext, List<GroupMemberModel.LISTBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Swaps in a new list and redraws; the caller's list is used directly, not copied.
     */
    public void updateListView(List<GroupMemberModel.LISTBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final GroupMemberModel.LISTBean mContent = list.get(position);
        // A row view is inflated once and its child views cached in a ViewHolder tag, so recycled
        // rows skip the findViewById calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_chatgroupcontact, null);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_user_item_name);
            viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
            viewHolder.groupPersonHead = (ImageView) view.findViewById(R.id.group_person_head);
            viewHolder.userType = (ImageView) view.findViewById(R.id.iv_user_type);
            viewHolder.catalogLayout = (LinearLayout) view.findViewById(R.id.catalog_linear);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (mContent != null) {
            viewHolder.name.setText(mContent.getNickName());
            //加载圆形头像
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(viewHolder.groupPersonHead, NetConst.img_url + mContent.getGroupMemberAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(mContext, 1))
                    .build());
            // The level badge URL is the image base, the member level and ".png", e.g. level 3
            // gives base plus "3.png"; no placeholder is set for it.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(viewHolder.userType, NetConst.img_url + mContent.getGroupMemberLevel() + ".png")
                    .transformation(new GlideRoundTransform(mContext, 1))
                    .build());
            //根据position获取分类的首字母的Char ASCII值
            int section = getSectionForPosition(position);
            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                // Worked case: sortLetters A, B, B gives position 2 the section 66, whose first
                // position is 1, so row 2 hides the heading while row 1 shows B.
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(mContent.getSortLetters());
                viewHolder.catalogLayout.setVisibility(View.VISIBLE);
            } else {
                // Both heading views are hidden explicitly because a recycled row may still show a
                // heading from its previous position.
                viewHolder.catalog.setVisibility(View.GONE);
                viewHolder.catalogLayout.setVisibility(View.GONE);
            }
        }

        return view;
    }

    final static class ViewHolder {
        TextView catalog;
        TextView name;
        ImageView groupPersonHead;
        ImageView userType;
        LinearLayout catalogLayout;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char of sortLetters, e.g. 'B' gives 66; sortLetters must be
        // non-empty or charAt throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top, so it finds the first matching row at the cost of one pass per call,
        // once per getView. The first char is upper-cased before comparing, unlike in
        // getSectionForPosition; -1 means no row starts with that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the upper-cased first character of the trimmed string if it is A to Z, else "#":
     * "bob" gives "B" and "9x" gives "#". A string that is empty after trimming makes substring
     * throw.
     */
    public String getAlpha(String str) {
        str = str.trim();
        String sortStr = str.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
}
