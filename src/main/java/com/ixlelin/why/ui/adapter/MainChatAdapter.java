/*
 * Backs a list of chat conversations, turning each ChatModel.LISTBean into one listview_item_chat
 * row with avatar, name, time, an unread badge and a bracketed label for the message type. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag, then binds that row's data from
 * list by position. Clicking the row body opens ChatActivity with the accepter id, name and
 * avatar. Clicking the avatar opens DetailsActivity, but only when the item has a code other than
 * "0".
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.chat.ChatActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.model.ChatModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

import java.util.List;

public class MainChatAdapter extends BaseAdapter {

    /**
     * Stored by reference from the constructor. getCount treats null as an empty list, so no row
     * is requested in that case.
     */
    List<ChatModel.LISTBean> list;

    Context context;

    /**
     * Reassigned to the current row's holder on every getView call, so it only describes the row
     * being bound at that moment.
     */
    private ViewHolder holder;

    private LayoutInflater inflater;

    /**
     * Caches one inflated row's child views so a recycled row skips findViewById. There is one
     * instance per row view, stored as its tag.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView chatText;
        TextView chatTime;
        TextView unreadView;
        LinearLayout chatLayout;
    }

    public MainChatAdapter(List<ChatModel.LISTBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Created once from the given context and reused for every new row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Matches the range of getItemViewType, 0 to 3, so the ListView keeps a separate recycling
     * pool for each combination of top mark and read mark.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Top "1" with read "1" gives 0, top "0" with read "1" gives 1, and top "1" with read "2"
        // gives 2. Everything else gives 3, for example top "0" with read "2", or null marks.
        // Calling equals on the constant keeps null marks from throwing.
        if ("1".equals(list.get(position).getMiaochatListTopMark()) && "1".equals(list.get(position).getMiaochatListReadMark()))
            return 0;
        if ("0".equals(list.get(position).getMiaochatListTopMark()) && "1".equals(list.get(position).getMiaochatListReadMark()))
            return 1;
        if ("1".equals(list.get(position).getMiaochatListTopMark()) && "2".equals(list.get(position).getMiaochatListReadMark()))
            return 2;
        return 3;
    }

    @Override
    public ChatModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and looked up. A recycled row gets its holder back from the
        // tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_chat, null);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.person_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.person_name);
            holder.chatText = (TextView) convertView.findViewById(R.id.chat_text);
            holder.chatTime = (TextView) convertView.findViewById(R.id.chat_time);
            holder.unreadView = (TextView) convertView.findViewById(R.id.chat_unread);
            holder.chatLayout = (LinearLayout) convertView.findViewById(R.id.chat_linear);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only rows whose top mark is "1" get the colorNormalBg background. Rows with other marks
        // are not touched here.
        if ("1".equals(list.get(position).getMiaochatListTopMark()))
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.color.colorNormalBg));
        // A new listener is set on every bind and replaces the previous item's listener, so a
        // click uses this call's position.
        holder.chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("userId", list.get(position).getMiaochatListAccepter());
                intent.putExtra("name", list.get(position).getInvestorsName());
                intent.putExtra("img", list.get(position).getInvestorsAvatar());
                intent.setClass(context, ChatActivity.class);
                context.startActivity(intent);
            }
        });
        // The URL is the image host prefix plus the item's avatar path. The default head image
        // serves as both placeholder and error image.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.avatar,
                NetConst.img_url + list.get(position).getInvestorsAvatar())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context, 1))
                .build();
        ImageLoaderManager.INSTANCE.showImage(options);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is skipped when the code is null or "0". For example, code "0" makes
                // an avatar click do nothing.
                if (list.get(position).getInvestorsCode() != null && !"0".equals(list.get(position).getInvestorsCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("name", list.get(position).getInvestorsName());
                    intent.putExtra("code", list.get(position).getInvestorsCode());
                    intent.setClass(context, DetailsActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        holder.name.setText(list.get(position).getInvestorsName());
        holder.chatTime.setText(list.get(position).getMiaochatTime());
        // The count must be empty or a decimal integer, since Integer.valueOf parses it. Empty or
        // "0" hides the badge. "5" shows 5 on chat_unread. "150" shows "99+" on chat_unread_two.
        final String unreadNum = list.get(position).getUnreadNum();
        if (!"".equals(unreadNum) && Integer.valueOf(unreadNum) > 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
            if (Integer.valueOf(unreadNum) < 100) {
                holder.unreadView.setText(unreadNum);
                holder.unreadView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.chat_unread));
            } else {
                holder.unreadView.setText("99+");
                holder.unreadView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.chat_unread_two));
            }
        } else
            holder.unreadView.setVisibility(View.GONE);
        // Shows a bracketed label for txt, img or audio instead of the message body. Any other
        // type leaves the text view as it was.
        if ("txt".equals(list.get(position).getMsgType()))
            holder.chatText.setText("[文字]");
        else if ("img".equals(list.get(position).getMsgType()))
            holder.chatText.setText("[图片]");
        else if ("audio".equals(list.get(position).getMsgType()))
            holder.chatText.setText("[语音]");
        return convertView;
    }
}
