/*
 * Renders one group conversation from the Hyphenate chat SDK as list rows. A Handler rebuilds an
 * array snapshot of the conversation's messages, and getView picks one of eight row layouts from
 * the message type (text, voice, image, or text carrying a red-packet JSON attribute) and its
 * direction, then hands the row to a per-type handler. Sender nicknames and avatars come first
 * from a local friend table and fall back to message attributes. Text messages with special
 * attributes act as notices or commands that hide rows, delete local messages or turn another
 * message into a notice line. Red-packet taps, unmuting and SDK status callbacks go out
 * asynchronously and redraw the list on the main thread.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.customerchat.EaseChatRowVoicePlayClickListener;
import com.ixlelin.why.ui.activity.redpacket.GrapRedActivity;
import com.ixlelin.why.ui.activity.redpacket.RedDetailActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.OpenRedModel;
import com.ixlelin.why.utils.SmileUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.approve.GlideCircleTransform;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 显示聊天数据的适配器
 */

public class GroupChatListAdapter extends BaseAdapter {

    /**
     * Host screen. It is the context for inflating rows, showing dialogs, toasts and launching
     * screens. The avatar listeners cast it to GroupChatActivity for the mute and mention checks,
     * so those listeners need that activity as host.
     */
    Activity activity;
    // 文字正常接收
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    // 文字正常发送
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    // 语音正常发送
    private static final int MESSAGE_TYPE_SENT_VOICE = 2;
    // 语音正常接收
    private static final int MESSAGE_TYPE_RECV_VOICE = 3;
    // 图片正常发送
    private static final int MESSAGE_TYPE_SENT_IMAGE = 4;
    // 图片正常接收
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    //红包发送
    private static final int MESSAGE_TYPE_SEND_RED = 6;
    //红包接收
    private static final int MESSAGE_TYPE_RECV_RED = 7;
    /**
     * Local database that holds tablefriend. obtainHeadImg and obtainNickName query it once per
     * received row bind, so every getView of a received message runs a query.
     */
    private DataBaseSQL dataBaseAdapter;

    /**
     * Codes for the inner handler. REFRESH_LIST re-reads the conversation into the snapshot,
     * SELECT_LAST scrolls to the newest row, and SEEK_TO scrolls to the row index carried in arg1.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * Chat id passed to the constructor. It is also forwarded to the red-packet screen, the unmute
     * request and the forbid screen.
     */
    String groupId;
    /**
     * Holds the RxJava request subscriptions. It is created lazily on the first addSubscription
     * call.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Snapshot of the conversation, taken only by refreshList. It is null until the first refresh
     * runs, so getCount is 0 before then. getItem, the positions sent to the context menu and the
     * scroll targets all index this array, not the live conversation.
     */
    EMMessage[] messages = null;
    private LayoutInflater inflater;

    /**
     * Fetched in the constructor with the create flag set to true, so it is present for the
     * adapter's whole life.
     */
    EMConversation conversation;
    private List<EMMessage> pictureEmMessage = new ArrayList<EMMessage>();
    /**
     * Remote URLs of viewable image messages, in conversation order. It is rebuilt on each
     * refresh, handed whole to the image pager, and searched by handleImageMessage to find the
     * index to open at.
     */
    ArrayList<String> mImgUrl = new ArrayList<String>();
    ListView listView;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * adapter. The adapter therefore has to be constructed on the main thread, because
     * notifyDataSetChanged and setSelection run inside handleMessage.
     */
    Handler handler = new Handler() {
        // Rebuilds the array snapshot and the image URL list together, so both reflect the same
        // state of the conversation. It then marks everything read and announces the change.
        private void refreshList() {

            try {
                // getAllMessages returns the messages the SDK currently holds for this
                // conversation. The array copy freezes them, so later deletions only show after
                // the next refresh.
                List<EMMessage> msgList = conversation.getAllMessages();
                messages = (EMMessage[]) msgList.toArray(new EMMessage[msgList.size()]);
                // Any message on screen counts as read once the list is rebuilt.
                conversation.markAllMessagesAsRead();
                // The list is cleared before the rebuild so URLs do not pile up across refreshes.
                if (mImgUrl != null && mImgUrl.size() > 0) {
                    mImgUrl.clear();
                }
                for (int i = 0; i < messages.length; i++) {
                    EMMessage msg = messages[i];
                    if (msg != null && msg.getType() == EMMessage.Type.IMAGE) {
                        // Images that carry a notice text are drawn as text rows by
                        // handleImageMessage. Skipping them here keeps pager indices counting only
                        // pictures that are actually shown.
                        String system_content = msg.getStringAttribute("system_content", "");
                        if (!(StringUtils.isEmpty(system_content))) {
                            continue;
                        }

                        // Images with an empty remote URL are left out, so the URL list can be
                        // shorter than the number of image rows.
                        if (!"".equals(((EMImageMessageBody) msg.getBody()).getRemoteUrl())) {
                            mImgUrl.add(((EMImageMessageBody) msg.getBody()).getRemoteUrl());
                        }
                    }
                }
                // Only this call makes the ListView re-read getCount and getView with the new
                // array.
                notifyDataSetChanged();
            } catch (Exception e) {
                // A failure is only logged. If it happens after the array was replaced, the change
                // is not announced to the list.
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Guards an empty or unset snapshot. With n messages, the last row is n - 1.
                    if (messages != null && messages.length > 0) {
                        listView.setSelection(messages.length - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    // Row index supplied by refreshSeekTo. It is not checked against the snapshot
                    // length.
                    int position = message.arg1;
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the host, the list and the chat id. It opens, or creates, the group conversation and
     * the local database helper. No snapshot is taken here, so the list stays empty until one of
     * the refresh methods runs.
     */
    public GroupChatListAdapter(Activity activity, String chatId, ListView listView) {
        this.listView = listView;
        this.activity = activity;
        this.groupId = chatId;
        inflater = LayoutInflater.from(activity);
        // The final true creates the conversation if it does not exist yet, so conversation is not
        // null afterwards.
        conversation = EMClient.getInstance().chatManager().getConversation(chatId, EMConversation.EMConversationType.GroupChat, true);
        dataBaseAdapter = DataBaseSQL.getInstance(activity);
    }

    /**
     * Debounce: a pending refresh is dropped and a new one is posted 100 ms out. Bursts of calls,
     * such as several rows calling refresh during one layout pass in handleTxtMessage, collapse
     * into one rebuild.
     */
    public void refresh() {
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Both messages use the same 100 ms delay, and the refresh is posted first. Handler runs
     * messages due at the same time in posting order, so the snapshot is rebuilt before the scroll
     * reads messages.length.
     */
    public void refreshSelectLast() {
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessageDelayed(msg, 100);
        Message msg1 = handler.obtainMessage(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendMessageDelayed(msg1, 100);
    }

    public void refreshSeekTo(int position) {
        // Unlike refresh, this is sent at once and not debounced. The refresh is queued ahead of
        // the seek, so the seek uses the rebuilt snapshot.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    @Override
    public int getCount() {
        // Row count is the snapshot length; a null or empty array gives 0.
        return messages != null && messages.length > 0 ? messages.length : 0;
    }


    @Override
    public int getViewTypeCount() {
        // Matches the eight MESSAGE_TYPE values, 0 through 7. getItemViewType must stay inside
        // this range for ListView to recycle rows.
        return 8;
    }

    @Override
    public EMMessage getItem(int position) {
        // A position at or beyond the snapshot length yields null instead of throwing.
        if (messages != null && position < messages.length) {
            return messages[position];
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from message type and direction. Example: a received voice message
        // gives 3, and a sent red-packet text gives 6.
        EMMessage message = getItem(position);
        if (message == null) {
            return -1;
        }
        if (message.getType() == EMMessage.Type.TXT) {
            // For text, a non-null red-packet JSON attribute selects the red layouts. The plain
            // text types are returned only from the catch, that is, when the attribute lookup
            // throws HyphenateException.
            try {
                if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RED : MESSAGE_TYPE_SEND_RED;
                }
            } catch (HyphenateException e) {
                // Plain text: a received message gives 0, and a sent one gives 1.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
            }
        } else {
            // Every non-text message that is not voice is treated as an image. A sent file message
            // would map to 4, for example.
            return message.getType() == EMMessage.Type.VOICE ? message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE : message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE :
                    MESSAGE_TYPE_SENT_IMAGE;
        }
        // -1 is ListView's ignore type, so a row of this type is not recycled.
        return -1;// invalid
    }

    /**
     * Must pick the same layout family that getItemViewType reports, because a recycled
     * convertView is matched only by view type. Received rows use group layouts that include a
     * nickname field, while sent rows use the plain right-side layouts. Views are inflated without
     * a parent.
     */
    private View createViewByMessage(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chat_group_picture_left, null) : inflater.inflate(R.layout.chat_picture_right, null);
            case VOICE:
                return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chatvoice_group_row_left, null) : inflater.inflate(R.layout.chatvoice_row_right, null);
            case TXT:
                // Uses the same exception-driven split as getItemViewType: a red attribute selects
                // the red layouts, and a lookup that throws selects the plain text layouts.
                try {
                    if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chatred_group_row_left, null) : inflater.inflate(R.layout.chatred_row_right, null);
                    }

                } catch (HyphenateException e) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chattxt_group_row_left, null) : inflater.inflate(R.layout.chattxt_row_right, null);
                }

            default:
                // Any other message type gets the picture layout.
                return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chat_group_picture_left, null) : inflater.inflate(R.layout.chat_picture_right, null);
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Binding runs in three stages. First the holder is built or reused, then the avatar,
        // nickname and timestamp are set up for every type, and finally a per-type handler fills
        // in content and status.
        final EMMessage message = getItem(position);
        ViewHolder holder;
        // The holder is created only for freshly inflated views. Recycled views reuse the holder
        // bound at inflation, which is valid only because the view type matches.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByMessage(message);
            EMMessage.Type type = message.getType();
            // Each branch looks up views by id in the layout just inflated. An id that is absent
            // from that layout leaves its field null. For example, redLayout stays null on plain
            // text rows, which updateMessageStatus checks before use.
            if (type == EMMessage.Type.TXT) {
                try {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                    holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                    holder.statusImage = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.changeText = (TextView) convertView.findViewById(R.id.num_change_text);
                    holder.redChangeText = (TextView) convertView.findViewById(R.id.num_change_red);
                    holder.nickname = (TextView) convertView.findViewById(R.id.group_nickname);
                    holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
                    holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
                    //红包信息
                    if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
                        holder.redLayout = (RelativeLayout) convertView.findViewById(R.id.relative_redchat);
                        holder.redHead = (ImageView) convertView.findViewById(R.id.red_head);
                    }
                } catch (Exception e) {
                }
            } else if (type == EMMessage.Type.VOICE) {
                try {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                    holder.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
                    holder.content = ((TextView) convertView.findViewById(R.id.tv_length));
                    holder.unreadVoice = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                    holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                    holder.statusImage = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.relative_voice);
                    holder.changeText = (TextView) convertView.findViewById(R.id.num_change_text);
                    holder.nickname = (TextView) convertView.findViewById(R.id.group_nickname);
                    holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
                    holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                    holder.iv = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));
                    // Image layouts use their own progress bar id, and they are the only type that
                    // binds percentage.
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    holder.percentage = ((TextView) convertView.findViewById(R.id.percentage));
                    holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                    holder.statusImage = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
                    holder.changeText = (TextView) convertView.findViewById(R.id.num_change_text);
                    holder.nickname = (TextView) convertView.findViewById(R.id.group_nickname);
                    holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
                    holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Sent rows always show the logged-in user's avatar, prefixed with the image base URL
            // and drawn with rounded corners.
            if (message.direct() == EMMessage.Direct.SEND) {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar,
                        NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
                        .placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img)
                        .transformation(new GlideRoundTransform(activity, 4)).build());
            } else {
                // Received rows start from empty defaults, so a missing attribute still yields a
                // usable empty string.
                String headImg = "";
                String nick = "";
                String from = message.getFrom();
                String redId = "";
                try {
                    headImg = message.getStringAttribute("headImg", "");
                    nick = message.getStringAttribute("nickname", "");
                    redId = message.getStringAttribute(NetConst.RED_ID, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The local friend-table nickname wins over the nickname attribute carried in the
                // message.
                holder.nickname.setText(obtainNickName(from, nick));

                // The head image from the friend table or the message is passed without the base
                // URL prefix that sent rows use.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar,
                        obtainHeadImg(from, headImg)).placeholder(R.mipmap.no_default_head_img)
                        .error(R.mipmap.no_default_head_img)
                        .transformation(new GlideRoundTransform(activity, 4)).build());
                // Long-pressing a member's avatar posts message code 1 to GroupChatActivity's
                // static handler, carrying the member id and display name. Nothing is posted if
                // that member is already in isAtMeList. The message is re-read through getItem at
                // press time, and returning true consumes the gesture so no click follows.
                holder.avatar.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        EMMessage emMessage = getItem(position);
                        //被at用户id
                        String hxId = emMessage.getFrom();

                        //被at用户昵称
                        String nickName = "";
                        try {
                            nickName = emMessage.getStringAttribute("nickname", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (GroupChatActivity.handler != null && !((GroupChatActivity) activity).isAtMeList(hxId)) {
                            Message message = GroupChatActivity.handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("hxId", hxId);
                            bundle.putString("nickname", obtainNickName(hxId, nickName));
                            message.setData(bundle);
                            message.what = 1;
                            GroupChatActivity.handler.sendMessage(message);
                        }
                        return true;
                    }
                });

                //头像单击事件（禁言）
                if (GroupChatActivity.isGroupManager) {
                    holder.avatar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            EMMessage emMessage = getItem(position);
                            final String hxId = emMessage.getFrom();

                            String attributeNickName;
                            try {
                                attributeNickName = emMessage.getStringAttribute("nickname", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                attributeNickName = "";
                            }
                            final String nickName = attributeNickName;
                            // A result of 1 from isInMuteList asks for confirmation and then
                            // unmutes through updateGroupInfo. A result of 2 opens GroupSetForbid
                            // with the group id, display name and member id. Any other result does
                            // nothing.
                            if (((GroupChatActivity) activity).isInMuteList(hxId) == 1) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                                builder.setMessage("确定是否解除禁言?");
                                builder.setRelationShip(false);
                                builder.setPositiveButton("确定",
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                updateGroupInfo(hxId, obtainNickName(hxId, nickName));
                                                dialog.dismiss();
                                            }
                                        });
                                builder.setNegativeButton("取消",
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            } else if (((GroupChatActivity) activity).isInMuteList(hxId) == 2) {
                                activity.startActivity(new Intent(activity, GroupSetForbid.class)
                                        .putExtra("groupId", groupId)
                                        .putExtra("nickname",obtainNickName(hxId, nickName))
                                        .putExtra("forbid_groupId", hxId));
                            }
                        }
                    });
                }
                // A received text without a red id hides the red-packet notice line.
                if (message.getType() == EMMessage.Type.TXT && holder.redChangeText != null) {
                    if ("".equals(redId)) {
                        holder.redChangeText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset before the type handlers run, so a recycled row does not keep a notice left over
        // from its previous message. The handlers show it again when needed.
        holder.changeText.setVisibility(View.GONE);
        // 设置时间
        try {
            // Timestamps use the SDK formatter, with the English markers swapped for Chinese ones,
            // so a string ending in "PM" ends in "下午" instead.
            String st = DateUtils.getTimestampString(new Date(message.getMsgTime())).replace("PM", "下午").replace("AM", "上午");
            holder.timestamp.setText(st);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first row always shows its time.
        if (position == 0) {
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            EMMessage prevMessage = getItem(position - 1);
            // Later rows show a time only when this message is not close enough in time to the
            // previous one, as judged by the SDK's isCloseEnough.
            if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                holder.timestamp.setVisibility(View.GONE);
            } else {
                holder.timestamp.setVisibility(View.VISIBLE);
            }
        }
        // Dispatch uses the same type split as getItemViewType. Text with a red attribute goes to
        // handleRedMessage, and text whose lookup throws goes to handleTxtMessage.
        switch (message.getType()) {
            case IMAGE:
                handleImageMessage(message, holder, position);
                break;
            case VOICE:
                handleVoiceMessage(message, holder, position);
                break;
            case TXT:
                try {
                    if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
                        handleRedMessage(message, holder);
                    }

                } catch (HyphenateException e) {
                    handleTxtMessage(message, holder, position);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Draws a red-packet bubble from the JSON attribute and makes the bubble request to open the
     * packet. It ends by updating the send status.
     */
    private void handleRedMessage(EMMessage message, ViewHolder holder) {
        try {
            // getString throws when a key is missing. The empty catch at the end then abandons the
            // rest of this method, so the row gets no click handler and no status update.
            JSONObject object = message.getJSONObjectAttribute(NetConst.RED_KEY);
            final String redId = object.getString("red_id");
            final String redNote = object.getString("red_note");
            String redImg = object.getString("red_head");
            // The note and head image are applied only when non-empty. Otherwise the views keep
            // whatever the layout or a recycled row already shows.
            if (!"".equals(redNote)) {
                holder.content.setText(redNote);
            }
            if (!"".equals(redImg)) {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.redHead,
                        NetConst.img_url + redImg).placeholder(R.mipmap.default_head_img)
                        .error(R.mipmap.default_head_img).transformation(new GlideCircleTransform(activity))
                        .build());
            }
            // Each tap sends a new open request for this packet id. Responses arrive on the main
            // thread through addSubscription.
            holder.redLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击发起抢红包请求
                    addSubscription(RequestNormalService.normalApi.openRedRequest(redId), new RequestCallBack<OpenRedModel>() {
                        @Override
                        public void onSuccess(OpenRedModel openRedModel) {
                            // STATUS "0" leads on to the code check. Any other status shows the
                            // server's message text as a toast.
                            if ("0".equals(openRedModel.getSTATUS())) {
                                //红包状态的判断
                                if (openRedModel.getOBJECT().getCode() != null && !"".equals(openRedModel.getOBJECT().getCode())) {
                                    if (!"".equals(openRedModel.getOBJECT().getCode())) {
                                        Intent intent = new Intent();
                                        intent.putExtra("red_id", redId);
                                        intent.putExtra("red_note", redNote);
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("head", openRedModel.getOBJECT().getHead().getUserAvatar());
                                        intent.putExtra("name", openRedModel.getOBJECT().getHead().getUserName());
                                        intent.putExtra("code", openRedModel.getOBJECT().getCode());
                                        if ("1".equals(openRedModel.getOBJECT().getCode())) {
                                            intent.putExtra("time", openRedModel.getOBJECT().getSeconds());
                                        }
                                        intent.setClass(activity, GrapRedActivity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(activity, openRedModel.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Any transport failure shows a fixed busy-network toast.
                            ToastUtils.showShort(activity, "网络拥堵,请稍后重试");
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            });
            //更新界面
            updateMessageStatus(message, holder);
        } catch (Exception e) {

        }

    }

    /**
     * Draws a plain text row, or turns it into a notice line, a hidden command row or a red-packet
     * notice, depending on the attributes the message carries.
     */
    private void handleTxtMessage(final EMMessage message, ViewHolder holder, final int position) {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Emoji codes in the body are converted into image spans before display.
        Spannable span = SmileUtils.getSmiledText(activity, (txtBody.getMessage()));
        // 设置内容
        holder.content.setText(span, TextView.BufferType.SPANNABLE);

        // A long press opens ContextMenu for result with request code 100. Sent messages pass type
        // 1 and their time, and received ones pass type 0. The position is a row index into the
        // snapshot. Returning false leaves the long press unconsumed.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (message.direct() == EMMessage.Direct.SEND) {
                    activity.startActivityForResult(new Intent(activity, ContextMenu.class).putExtra("position",
                            position).putExtra("type", 1).putExtra("time", message.getMsgTime()), 100);
                } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                    activity.startActivityForResult((new Intent(activity, ContextMenu.class).putExtra("position", position).putExtra(
                            "type", 0)), 100);
                }
                return false;
            }
        });
        // For sent rows, the bubble is shown and both notice lines are hidden first, so a recycled
        // row starts clean.
        if (message.direct() == EMMessage.Direct.SEND) {
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            holder.redChangeText.setVisibility(View.GONE);
            String sendMsgId = "";
            String system_content = "";
            // Both attributes default to empty. An exception is only logged and leaves the
            // remaining defaults in place.
            try {
                sendMsgId = message.getStringAttribute("sendMsgId", "");
                system_content = message.getStringAttribute("system_content", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A sent message carrying sendMsgId is removed from the local conversation at once and
            // its views are hidden. A refresh is then posted so the snapshot is rebuilt without it.
            if (!(StringUtils.isEmpty(sendMsgId))) {
                if (conversation != null) {
                    conversation.removeMessage(message.getMsgId());
                }
                holder.changeText.setVisibility(View.GONE);
                //快速删除存在的本地消息
                holder.sendLayout.setVisibility(View.GONE);
                holder.timestamp.setVisibility(View.GONE);
                refresh();

            } else if (!(StringUtils.isEmpty(system_content))) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(system_content);
                holder.redChangeText.setVisibility(View.GONE);
                holder.sendLayout.setVisibility(View.GONE);
            }
            //更新界面
            updateMessageStatus(message, holder);
        } else {
            // For received rows, the bubble is shown and both notice lines are reset before the
            // attributes decide what to display.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            holder.redChangeText.setVisibility(View.GONE);
            String sendMsgId = "";
            String system_content = "";

            String message_send = "";
            String message_receive = "";
            String red_id = "";

            String send_id = "";
            String receive_id = "";
            // Every attribute defaults to empty. Because the catch is empty, one failing read
            // leaves all later reads at their defaults.
            try {
                sendMsgId = message.getStringAttribute("sendMsgId", "");
                system_content = message.getStringAttribute("system_content", "");
                //红包消息
                message_send = message.getStringAttribute("message_send", "");
                message_receive = message.getStringAttribute("message_receive", "");
                red_id = message.getStringAttribute(NetConst.RED_ID, "");

                send_id = message.getStringAttribute("send_id", "");
                receive_id = message.getStringAttribute("receive_id", "");
            } catch (Exception e) {

            }
            // A received message with sendMsgId acts as a command that refers to another message.
            // Here the referenced message gets this message's system_content stored on it and
            // saved through updateMessage, and the command message is deleted locally. On its next
            // bind, the referenced message draws as a notice line. The true flag marks the
            // referenced message as read when it is fetched.
            if (!(StringUtils.isEmpty(sendMsgId))) {
                EMMessage eMMessage = conversation.getMessage(sendMsgId, true);
                try {
                    conversation.removeMessage(message.getMsgId());
                    if (eMMessage != null) {
                        eMMessage.setAttribute("system_content", system_content);
                        EMClient.getInstance().chatManager().updateMessage(eMMessage);
                        holder.changeText.setVisibility(View.GONE);
                        //快速删除存在的本地消息
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.timestamp.setVisibility(View.GONE);
                        holder.redChangeText.setVisibility(View.GONE);
                        // This redraws from the existing array. The deleted command message stays
                        // in the snapshot until the next refresh, which is why its views are
                        // hidden here.
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //提示信息显示
            } else if (!(StringUtils.isEmpty(system_content))) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.redChangeText.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.changeText.setText(system_content);
                //红包抢的消息显示
            } else if (!"".equals(red_id)) {
                final String finalRedId = red_id;
                // The current user is the receiver, so message_receive is shown, without a
                // timestamp.
                if (receive_id.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())) {
                    holder.changeText.setVisibility(View.GONE);
                    holder.redChangeText.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.timestamp.setVisibility(View.GONE);
                    // Only the first "红包" is coloured. For "你领取了红包", indexOf gives 4, so the span
                    // covers characters 4 to 6. The text and click handler are set only when that
                    // word is present.
                    if (message_receive.contains("红包")) {
                        int start = message_receive.indexOf("红包");
                        int end = start + "红包".length();
                        SpannableString spannableString = new SpannableString(message_receive);
                        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // A tap opens the packet's detail screen.
                        holder.redChangeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("red_id", finalRedId);
                                intent.setClass(activity, RedDetailActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                        holder.redChangeText.setText(spannableString);
                    }
                } else if (send_id.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())) {
                    holder.changeText.setVisibility(View.GONE);
                    holder.redChangeText.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.timestamp.setVisibility(View.GONE);
                    if (message_send.contains("红包")) {
                        int start = message_send.indexOf("红包");
                        int end = start + "红包".length();
                        SpannableString spannableString = new SpannableString(message_send);
                        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.redChangeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("red_id", finalRedId);
                                intent.setClass(activity, RedDetailActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                        holder.redChangeText.setText(spannableString);
                    }
                } else {
                    holder.changeText.setVisibility(View.GONE);
                    holder.redChangeText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.timestamp.setVisibility(View.GONE);
                }
            }
            // Read receipts go out only for messages of one-to-one chat type that are not yet
            // acked.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Binds an image row: tapping opens the pager over all conversation images, a long press on a
     * sent image opens the context menu, and the thumbnail or a notice is shown depending on
     * direction, download state and attributes.
     */
    private void handleImageMessage(final EMMessage message, ViewHolder holder, final int position) {
        final EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
        holder.iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Defaults to the last image. The loop replaces it with the index of this
                // message's remote URL when found. An image left out of mImgUrl therefore opens at
                // the last picture, and an empty list gives -1.
                int idx = mImgUrl.size() - 1;
                if (message != null) {
                    EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
                    if (imgBody != null) {
                        for (int i = 0; i < mImgUrl.size(); i++) {
                            if (imgBody.getRemoteUrl().equals(mImgUrl.get(i))) {
                                idx = i;
                                break;
                            }
                        }
                    }
                }
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                // The full URL list is passed, so the pager can swipe across every image in the
                // conversation.
                intent.putExtra("image_urls", mImgUrl);
                intent.putExtra("image_index", idx);
                intent.putExtra("flag", "1");
                activity.startActivity(intent);
                // Opening a received image sends its read receipt once.
                if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Only sent images get a context menu, with type 2 and the message time.
        holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                if (message.direct() == EMMessage.Direct.SEND) {
                    activity.startActivityForResult((new Intent(activity, ContextMenu.class).putExtra("position",
                            position).putExtra("type", 2).putExtra("time", message.getMsgTime())), 100);
                }
                return false;
            }
        });

        // 接收方向的消息
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // For received images, the bubble is shown and the notice line hidden before checking
            // for notice text.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            String system_content = "";
            try {
                system_content = message.getStringAttribute("system_content", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A notice image shows only its text and returns early, so no thumbnail or download
            // state is touched.
            if (!(StringUtils.isEmpty(system_content))) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(system_content);
                holder.contentLayout.setVisibility(View.GONE);
                return;
            }
            // "正在下载"情况处理
            if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING || imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                // While the thumbnail is pending or downloading, a fallback picture is shown. The
                // status callback is attached so the list redraws when the transfer finishes and
                // the percentage updates meanwhile.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.iv, R.mipmap.fail_image)
                        .placeholder(R.mipmap.fail_image).error(R.mipmap.fail_image).build());
                sendMsgInBackground(message, holder);
            } else {
                // 消息已下载
                holder.progressBar.setVisibility(View.GONE);
                // Once the thumbnail is downloaded, progress views are hidden and it loads from
                // its local path.
                holder.percentage.setVisibility(View.GONE);
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.iv,
                        imgBody.thumbnailLocalPath()).placeholder(R.mipmap.fail_image).error(R.mipmap.fail_image).build());
            }
        } else {
            // 发送的消息
            holder.sendLayout.setVisibility(View.VISIBLE);
            // For sent images, the notice line is reset first. Unlike received rows, there is no
            // early return, so a notice row still loads its thumbnail and status.
            holder.changeText.setVisibility(View.GONE);
            String system_content = "";
            try {
                system_content = message.getStringAttribute("system_content", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!(StringUtils.isEmpty(system_content))) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(system_content);
                holder.sendLayout.setVisibility(View.GONE);
            }
            // Sent images load their local thumbnail path.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.iv,
                    imgBody.thumbnailLocalPath()).placeholder(R.mipmap.fail_image).error(R.mipmap.fail_image).build());
            // 显示消息状态
            updateMessageStatus(message, holder);
        }
    }

    /**
     * Binds a voice row: duration text, play and long-press handlers, the playing animation, the
     * unread dot and download or send status.
     */
    private void handleVoiceMessage(final EMMessage message, final ViewHolder holder, final int position) {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        voiceBody.getLength();
        // Length is shown in seconds with a double-quote mark, so 5 becomes 5".
        holder.content.setText(voiceBody.getLength() + "\"");
        holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new play listener is built on every tap, with this adapter passed in so
                // playback changes can redraw the list.
                EaseChatRowVoicePlayClickListener voicePlay = new EaseChatRowVoicePlayClickListener(message, holder.iv, holder.unreadVoice, GroupChatListAdapter.this, activity);
                voicePlay.onClick(v);

            }
        });
        // Only sent voice messages get a context menu, with type 3 and the message time.
        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (message.direct() == EMMessage.Direct.SEND) {
                    activity.startActivityForResult((new Intent(activity, ContextMenu.class)).putExtra("position",
                            position).putExtra("type", 3).putExtra("time", message.getMsgTime()), 100);
                }
                return false;
            }
        });

        // 判断是否正在播放
        if (EaseChatRowVoicePlayClickListener.playMsgId != null
                && EaseChatRowVoicePlayClickListener.playMsgId.equals(message.getMsgId() )
                && EaseChatRowVoicePlayClickListener.isPlaying) {
            // The play listener's static fields mark the message currently playing. Only that row
            // swaps in an animated drawable and starts it, so the cast needs these resources to be
            // animation drawables.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.iv.setImageResource(R.drawable.voice_from_icon);
            } else {
                holder.iv.setImageResource(R.drawable.voice_to_icon);
            }
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.iv.getDrawable();
            voiceAnimation.start();
        } else {
            // Every other row shows the static speaker icon for its direction.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.iv.setImageResource(R.mipmap.chatfrom_voice_playing);
            } else {
                holder.iv.setImageResource(R.mipmap.chatto_voice_playing);
            }
        }

        // 接收方向的消息音频图标和进度条
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // For received voice rows, the bubble is shown and the notice line reset before
            // checking attributes.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            String system_content = "";
            try {
                system_content = message.getStringAttribute("system_content", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!(StringUtils.isEmpty(system_content))) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(system_content);
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                // The unread dot follows the SDK's listened flag, which playing the message
                // updates.
                if (message.isListened()) {
                    // 隐藏语音未读标志
                    holder.unreadVoice.setVisibility(View.GONE);
                } else {
                    holder.unreadVoice.setVisibility(View.VISIBLE);
                }
                // While the audio is pending or downloading, the progress bar shows and the status
                // callback is attached so the list redraws when the download ends.
                if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING || voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                    // 语音下载中
                    holder.progressBar.setVisibility(View.VISIBLE);
                    sendMsgInBackground(message, holder);
                } else {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // 发送的消息
            holder.sendLayout.setVisibility(View.VISIBLE);
            // For sent voice rows, the notice line is reset, notice text replaces the bubble, and
            // the send status is then applied.
            holder.changeText.setVisibility(View.GONE);
            String system_content = "";
            try {
                system_content = message.getStringAttribute("system_content", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!(StringUtils.isEmpty(system_content))) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(system_content);
                holder.sendLayout.setVisibility(View.GONE);
            }
            updateMessageStatus(message, holder);
        }
    }

    /**
     * 异步下载
     *
     * @param message 消息
     * @param holder  Viewholder
     */
    public void sendMsgInBackground(final EMMessage message, final ViewHolder holder) {
        // Starts no transfer itself. It attaches a status callback to the message that captures
        // the given holder. Success and error both redraw through updateSendedView, and progress
        // updates the percentage of image rows.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateSendedView(message);
            }

            @Override
            public void onError(int code, String error) {
                updateSendedView(message);
            }

            @Override
            public void onProgress(final int progress, String status) {
                // Views are touched only on the UI thread, so the percentage update is posted
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (message.getType() == EMMessage.Type.IMAGE && holder.percentage != null) {
                            // A progress value of 40 shows as "40%".
                            holder.percentage.setText(progress + "%");
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新消息发送状态
     *
     * @param msg Emessage
     */
    final void updateSendedView(final EMMessage msg) {
        // A failure shows a toast. In every case the list is redrawn.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg.status() == EMMessage.Status.FAIL) {
                    ToastUtils.showLong(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast));
                }
                GroupChatListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * 更新ui上消息发送状态
     *
     * @param message Emessage
     * @param holder  Viewholder
     */
    protected void updateMessageStatus(EMMessage message, ViewHolder holder) {
        // The callback is attached before the current status is drawn, so any status change after
        // this bind triggers a redraw.
        sendMsgInBackground(message, holder);
        // Maps the current send status onto the row. The progress bar is hidden in every case, the
        // failure icon shows for FAIL and unknown states, and image percentage shows only while in
        // progress.
        switch (message.status()) {
            case SUCCESS:
                holder.progressBar.setVisibility(View.INVISIBLE);
                // A group red-packet bubble becomes clickable only after a successful send, and
                // stays unclickable after a failure.
                if (holder.redLayout != null && message.getType() == EMMessage.Type.TXT && message.getChatType() == EMMessage.ChatType.GroupChat) {
                    holder.redLayout.setClickable(true);
                }
                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.INVISIBLE);
                }
                holder.statusImage.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.redLayout != null && message.getType() == EMMessage.Type.TXT && message.getChatType() == EMMessage.ChatType.GroupChat) {
                    holder.redLayout.setClickable(false);
                }
                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.INVISIBLE);
                }
                holder.statusImage.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.progressBar.setVisibility(View.INVISIBLE);

                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.VISIBLE);
                    // In-progress images show the SDK progress, so 40 shows as "40%".
                    holder.percentage.setText(message.progress() + "%");
                }
                holder.statusImage.setVisibility(View.INVISIBLE);
                break;
            default:
                // Any other status, such as one not yet sent, hides the progress views and shows
                // the status icon.
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.INVISIBLE);
                }
                holder.statusImage.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Looks up the member by id in tablefriend. The query returns a JSON string, and "{data:[]}"
     * is compared literally as the no-match result. On a match, the first row's headImg replaces
     * the fallback. optString returns "" for a missing column, so a row without headImg yields an
     * empty value rather than the fallback.
     */
    private String obtainHeadImg(String hxId, String headImg) {
        // single quotes are doubled so the id stays inside the SQL string literal
        String queryById = dataBaseAdapter.query("select * from tablefriend where id =" + "'" + String.valueOf(hxId).replace("'", "''") + "'");

        if (null != queryById && !queryById.equals("{data:[]}")) {
            try {
                JSONObject json = new JSONObject(queryById);
                JSONArray array = json.optJSONArray("data");
                // Only the first matching row is read. Parse errors are logged and leave the
                // fallback in place.
                JSONObject object = array.getJSONObject(0);
                if (object != null) {
                    headImg = object.optString("headImg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return headImg;
    }


    /**
     * Same lookup as obtainHeadImg, returning the first row's nickname. For example, a row
     * {"nickname":"Tom"} wins over the message attribute. With no row, the given nickname is
     * returned unchanged.
     */
    final String obtainNickName(String hxId, String nickName) {
        // single quotes are doubled so the id stays inside the SQL string literal
        String queryById = dataBaseAdapter.query("select * from tablefriend where id =" + "'" + String.valueOf(hxId).replace("'", "''") + "'");

        if (null != queryById && !queryById.equals("{data:[]}")) {
            try {
                JSONObject json = new JSONObject(queryById);
                JSONArray array = json.optJSONArray("data");
                JSONObject object = array.getJSONObject(0);
                if (object != null) {
                    nickName = object.optString("nickname");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return nickName;
    }

    /**
     * Row views cached on each inflated row. Which fields are filled depends on the row's layout,
     * and any field whose id is absent from that layout stays null.
     */
    public static class ViewHolder {
        TextView timestamp;
        ImageView iv, statusImage, avatar, redHead;
        TextView percentage;
        TextView ackText;
        TextView deliveredText;
        TextView content, nickname, changeText, redChangeText;
        ImageView unreadVoice;
        RelativeLayout voiceLayout, contentLayout, sendLayout, redLayout;
        ProgressBar progressBar;
    }

    /**
     * 订阅
     *
     * @param observable 被观察者
     * @param subscriber 订阅者
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Created on first use. Every request made by this adapter is added to the same composite.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The request runs on the IO scheduler, and the subscriber's callbacks run on the main
        // thread, so they can touch views and show toasts directly.
        mCompositeSubscription.add(observable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(subscriber));
    }

    /**
     * Called from the unmute confirmation dialog with the member's id and display name. A success
     * toast appears only when STATUS is "0". Failures are silent.
     */
    public void updateGroupInfo(String hxId, String name) {
        addSubscription(RequestNormalService.normalApi.muteGroup(groupId, "2", hxId, 0L, name, ""), new RequestCallBack<BaseModel>() {

            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showLong(activity, "解禁成功");
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
