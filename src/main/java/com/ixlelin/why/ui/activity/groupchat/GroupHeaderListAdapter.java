package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;
import com.ixlelin.why.R;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.SmileUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.widget.groupimageview.NineGridImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Rows for the groups the user belongs to. Each row shows the avatar grid, the name, the last
 * message, the time and the unread state.
 */
public class GroupHeaderListAdapter extends BaseAdapter {
    private Context context;
    public List<LoginModel.LISTBean> list = new ArrayList<>();
    private ViewHolder holder;
    private Map<String, LoginModel.LISTBean> listMap;

    public GroupHeaderListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so calling this twice duplicates entries.
     */
    public void changeData(List<LoginModel.LISTBean> mListData) {
        if (list == null) {
            list = new ArrayList<LoginModel.LISTBean>();
        }
        list.addAll(mListData);
    }

    public void addData(LoginModel.LISTBean bean) {
        if (list == null) {
            list = new ArrayList<LoginModel.LISTBean>();
        }
        list.add(bean);
    }

    /**
     * Removes only the first entry whose group id matches. The break also avoids indexing past the
     * shortened list.
     */
    public void deleteData(String picId) {
        try {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    LoginModel.LISTBean bean = list.get(i);
                    if (bean != null) {
                        if (bean.getGroupId().equals(picId)) {
                            list.remove(bean);
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public LoginModel.LISTBean getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_chat_groupchat, null);
            holder.headImage = (NineGridImageView) convertView.findViewById(R.id.groupchat_headImg);
            holder.contentText = (TextView) convertView.findViewById(R.id.groupchat_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.groupchat_time);
            holder.unreadText = (TextView) convertView.findViewById(R.id.groupchat_unread);
            holder.unreadDot = (ImageView) convertView.findViewById(R.id.groupchat_unread2);
            holder.nameText = (TextView) convertView.findViewById(R.id.groupchat_name);
            holder.atText = (TextView) convertView.findViewById(R.id.groupchat_text_at);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoginModel.LISTBean bean = list.get(position);
        if (null != bean) {
            // A new image adapter is set on every bind, so a recycled row never shows the previous
            // group's avatars.
            GroupHeaderListAdapter$1 adapter = new GroupHeaderListAdapter$1(this);
            holder.headImage.setAdapter(adapter);
            holder.headImage.setImagesData(bean.getGroupAvatar());
            holder.nameText.setText(bean.getGroupName());
            refleshGroupChat(bean.getGroupId(), holder.atText, holder.contentText, holder.unreadText, holder.timeText, holder.unreadDot);
        }


        return convertView;
    }

    private void refleshGroupChat(String mId, TextView atText, TextView contentText, TextView unreadText, TextView timeText, ImageView unreadDot) {
        try {
            String digest = "";
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mId, EMConversation.EMConversationType.GroupChat, true);
            EMMessage lastMessage = conversation.getLastMessage();
            int unreadMsgsCount = conversation.getUnreadMsgCount();
            if (unreadMsgsCount > 0) {
                unreadText.setVisibility(View.VISIBLE);
                // The per-group key is groupId followed by userId and defaults to true. While it
                // is true, only the dot is shown instead of the count.
                if (PrefsUtils.INSTANCE.get(mId + PrefsUtils.INSTANCE.get("userId", ""), true)) {
                    unreadDot.setVisibility(View.VISIBLE);
                    unreadText.setVisibility(View.GONE);
                } else {
                    unreadDot.setVisibility(View.GONE);
                    unreadText.setVisibility(View.VISIBLE);
                    // 1 to 99 is shown as a number on the small badge. From 100 up, "99+" is shown
                    // on the wider badge.
                    if (unreadMsgsCount < 100) {
                        unreadText.setText(String.valueOf(unreadMsgsCount));
                        unreadText.setBackgroundDrawable(context.getResources().getDrawable(
                                R.mipmap.chat_unread));
                    } else {
                        unreadText.setBackgroundDrawable(context.getResources().getDrawable(
                                R.mipmap.chat_unread_two));
                        unreadText.setText("99+");
                    }

                }

            } else {
                unreadDot.setVisibility(View.GONE);
                unreadText.setVisibility(View.GONE);
            }

            if (null != lastMessage) {
                try {
                    // A non-empty system_content attribute takes priority over the message body as
                    // the preview text.
                    digest = lastMessage.getStringAttribute("system_content", "");
                    timeText.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())).replace("PM", "下午").replace("AM", "上午"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(digest)) {
                    contentText.setText(digest);
                } else if (lastMessage.getType() == EMMessage.Type.TXT) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) lastMessage.getBody();
                    String str = txtBody.getMessage();
                    // atMe_isLook is one flag shared by all groups. An @ in any group keeps the
                    // marker visible wherever it is set, until a group with no unread messages
                    // clears it.
                    if (parseIsAtMessage(lastMessage) && conversation.getUnreadMsgCount() > 0) {
                        //当前用户被@了
                        PrefsUtils.INSTANCE.put("atMe_isLook", true);
                        atText.setVisibility(View.VISIBLE);
                    } else {

                        if (conversation.getUnreadMsgCount() == 0) {
                            //当前用户所有未读消息都被看了
                            PrefsUtils.INSTANCE.put("atMe_isLook", false);
                        }
                        if (PrefsUtils.INSTANCE.get("atMe_isLook", false)) {
                            atText.setVisibility(View.VISIBLE);
                        } else {
                            atText.setVisibility(View.GONE);
                        }

                    }
                    contentText.setText(SmileUtils.getSmiledText(context, str), TextView.BufferType.SPANNABLE);

                } else if (lastMessage.getType() == EMMessage.Type.IMAGE) {
                    contentText.setText("图片");
                } else if (lastMessage.getType() == EMMessage.Type.VOICE) {
                    contentText.setText("语音");
                }

            } else {
                unreadText.setVisibility(View.GONE);
                contentText.setText("暂无聊天消息");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean parseIsAtMessage(EMMessage message) {
        try {
            JSONArray atArray = message.getJSONArrayAttribute("isAtMessage");
            for (int i = 0; i < atArray.length(); i++) {
                String strAtStr = atArray.getString(i);
                if (EMClient.getInstance().getCurrentUser().equals(strAtStr)) {
                    return true;
                }
            }
        } catch (Exception e) {
            String strAt = message.getStringAttribute("isAtMessage", null);
            if (!StringUtils.isEmpty(strAt)) {
                if (strAt.equals("@所有人"))
                    return true;
            }
        }
        return false;
    }

    private static class ViewHolder {
        TextView contentText;
        TextView nameText;
        TextView atText;
        TextView timeText;
        TextView unreadText;
        NineGridImageView headImage;
        ImageView unreadDot;
    }
}
