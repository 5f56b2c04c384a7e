/*
 * Backs a ListView with the messages of one Hyphenate conversation, opened by the given id as a
 * group chat and created if it does not exist. Callers ask for a redraw through the refresh
 * methods, which queue work on the Handler. The Handler copies all messages into an array, marks
 * them read and rebuilds the list of remote image URLs. getView then picks one of eight layouts by
 * message type, direction and red-packet attribute, fills a ViewHolder and hands off to a per-type
 * handler. Those handlers turn system_content attributes into notice rows, rewrite earlier
 * messages named by sendMsgId, open red packets through an RxJava request and attach status
 * callbacks that redraw the list when a transfer ends.
 */
package com.ixlelin.why.ui.activity.customerchat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.ixlelin.why.ui.activity.groupchat.ContextMenu;
import com.ixlelin.why.ui.activity.groupchat.DataBaseSQL;
import com.ixlelin.why.ui.activity.redpacket.GrapRedActivity;
import com.ixlelin.why.ui.activity.redpacket.RedDetailActivity;
import com.ixlelin.why.ui.model.OpenRedModel;
import com.ixlelin.why.utils.SmileUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.approve.GlideCircleTransform;
import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 客服聊天适配器
 */

public class OrdinaryChatListAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType. They must stay in the range 0 to
     * getViewTypeCount() - 1, which is why getViewTypeCount returns 8 for these eight constants, 0
     * through 7.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_VOICE = 2;
    private static final int MESSAGE_TYPE_RECV_VOICE = 3;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    /**
     * 红包的发送与接收
     **/
    private static final int MESSAGE_TYPE_SEND_RED = 6;
    /**
     * The red-packet types apply only to text messages that carry a JSON attribute under
     * NetConst.RED_KEY; the message direction picks receive or send.
     */
    private static final int MESSAGE_TYPE_RECV_RED = 7;

    /**
     * Copy of the conversation taken by refreshList. getCount, getItem and getView read only this
     * array, so changes to the conversation appear only after the next refresh. While it is null
     * the list has no rows.
     */
    EMMessage[] messages = null;

    private List<EMMessage> pictureEmMessage = new ArrayList<>();

    /**
     * Remote URLs of the viewable images, in conversation order and rebuilt on every refresh. The
     * image click handler passes the whole list to the pager and looks up the clicked image's
     * position in it.
     */
    ArrayList<String> mImgUrl = new ArrayList<>();
    Activity activity;
    EMConversation conversation;
    /**
     * Used as the conversation id and also forwarded as "group_id" when a red packet is opened.
     */
    String groupId;
    private LayoutInflater inflater;
    ListView listView;
    /**
     * Backs the friend-table lookups in obtainHeadImg and obtainNickName.
     */
    private DataBaseSQL dataBaseAdapter;

    /**
     * Message codes for the handler. The refresh methods queue the reload before any select or
     * seek, so the selection is made against the new array.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;
    /**
     * Created lazily by addSubscription; it holds the subscription of every red-packet open
     * request.
     */
    private CompositeSubscription mCompositeSubscription;

    public OrdinaryChatListAdapter(Activity activity, String groupId,
                                   ListView listView) {
        this.listView = listView;
        this.activity = activity;
        this.groupId = groupId;
        inflater = LayoutInflater.from(activity);
        // Passing true makes the SDK create the conversation when none exists yet, so the adapter
        // can be built before any message has arrived.
        conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
        dataBaseAdapter = DataBaseSQL.getInstance(activity);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so every
     * reload, notifyDataSetChanged and setSelection runs on that thread. Building the adapter on
     * the main thread keeps all list updates there.
     */
    Handler handler = new Handler() {

        // Rebuilds the array and the image URL list together, so pager indexes match the current
        // messages. Example: three messages, two of them images, one of which carries
        // system_content, leave exactly one URL in mImgUrl.
        private void refreshList() {
            try {
                List<EMMessage> msgList = conversation.getAllMessages();
                messages = msgList.toArray(new EMMessage[msgList.size()]);
                // Runs on every refresh, so any message that reaches the list counts as read in
                // the conversation.
                conversation.markAllMessagesAsRead();

                // Clearing first keeps the list in step with the array; without it each refresh
                // would append the same URLs again and shift every pager index.
                if (mImgUrl != null && mImgUrl.size() > 0) {
                    mImgUrl.clear();
                }

                for (int i = 0; i < messages.length; i++) {
                    EMMessage emMessage = messages[i];
                    if (emMessage != null) {
                        if (emMessage.getType() == EMMessage.Type.IMAGE) {
                            // Images that carry system_content are drawn as notices, not pictures,
                            // so they stay out of the pager list; images with an empty remote URL
                            // are skipped as well.
                            String system_content = emMessage.getStringAttribute("system_content", "");
                            if (StringUtils.isEmpty(system_content)) {
                                if (!"".equals(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl())) {
                                    mImgUrl.add(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl());
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                // On any exception the previous array stays in place and notifyDataSetChanged is
                // skipped, so the list keeps its old contents.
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
                    // With no messages there is no last row, so no selection is made.
                    if (messages != null && messages.length > 0) {
                        listView.setSelection(messages.length - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    // arg1 carries the target row set by refreshSeekTo.
                    int position = message.arg1;
                    listView.setSelection(position);
                    break;
            }
        }
    };

    /**
     * Cancelling the pending reload before posting a new one 100 ms ahead collapses bursts: calls
     * at 0, 30 and 60 ms produce one reload, at about 160 ms.
     */
    public void refresh() {
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * The select message is posted after the reload with the same delay, so it is never due
     * earlier; the reload therefore finishes first and the last row is picked from the new array
     * length.
     */
    public void refreshSelectLast() {
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessageDelayed(msg, 100);
        Message msg2 = handler.obtainMessage(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendMessageDelayed(msg2, 100);
    }

    /**
     * Unlike the other two methods, this one posts immediately and cancels nothing, so a delayed
     * reload already queued still runs later. The seek follows this reload directly because both
     * messages are queued in order.
     */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg2 = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg2.arg1 = position;
        handler.sendMessage(msg2);
    }

    /**
     * 获取item数
     */
    @Override
    public int getCount() {
        return messages != null && messages.length > 0 ? messages.length : 0;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one pool of recycled rows per type, so convertView passed to getView
        // always comes from a row of the same type as the message being drawn.
        return 8;
    }

    /**
     * 获取item类型
     */
    @Override
    public int getItemViewType(int position) {
        // A text message is split by the red-key lookup: a present attribute gives a red type, and
        // the HyphenateException thrown by the lookup marks a plain text row. VOICE has its own
        // pair, and every other type, not only IMAGE, is treated as an image row.
        EMMessage message = getItem(position);
        if (message == null) {
            return -1;
        }

        if (message.getType() == EMMessage.Type.TXT) {
            try {
                if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RED : MESSAGE_TYPE_SEND_RED;
                }
            } catch (HyphenateException e) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
            }
            return -1;
        } else if (message.getType() == EMMessage.Type.VOICE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;

        } else {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
        }
    }

    @Override
    public EMMessage getItem(int position) {
        // Positions past the end give null instead of throwing; getItemViewType and the timestamp
        // check in getView rely on this.
        if (messages != null && position < messages.length) {
            return messages[position];
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Mirrors getItemViewType so the inflated layout matches the recycled type. Received rows use
     * the group_ layouts and sent rows the right-hand ones; a text message with a red attribute
     * gets the red layouts and one whose lookup throws gets the text layouts. A text message that
     * reaches break, like any unlisted type, falls through to the picture layouts at the end.
     */
    private View createViewByMessage(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chat_group_picture_left, null)
                        : inflater.inflate(R.layout.chat_picture_right, null);
            case VOICE:
                return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chatvoice_group_row_left, null)
                        : inflater.inflate(R.layout.chatvoice_row_right, null);
            case TXT:
                try {
                    if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chatred_group_row_left, null)
                                : inflater.inflate(R.layout.chatred_row_right, null);
                    }
                    break;
                } catch (HyphenateException e) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chattxt_group_row_left, null)
                            : inflater.inflate(R.layout.chattxt_row_right, null);
                }
            default:
                break;
        }
        return message.direct() == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.chat_group_picture_left, null)
                : inflater.inflate(R.layout.chat_picture_right, null);
    }

    /**
     * 获取item视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        final ViewHolder holder;
        // New views are built only when no recycled row is offered; a reused row already carries a
        // holder bound to the layout of its type.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByMessage(message);
            EMMessage.Type type = message.getType();
            if (type == EMMessage.Type.TXT) {
                // Which holder fields get set depends on the layout: ids the layout lacks give
                // null from findViewById, and the red views are looked up only for red messages.
                // That is why later code checks redChatLayout and redChangeText for null.
                try {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                    holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                    holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.changeText = (TextView) convertView.findViewById(R.id.num_change_text);
                    holder.redChangeText = (TextView) convertView.findViewById(R.id.num_change_red);
                    holder.nickname = (TextView) convertView.findViewById(R.id.group_nickname);
                    holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relative_content);
                    holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.relative_send);

                    // For a plain text message this lookup throws; the empty catch swallows it
                    // after the shared fields above are already set.
                    if (message.getJSONObjectAttribute(NetConst.RED_KEY) != null) {
                        holder.redChatLayout = (RelativeLayout) convertView.findViewById(R.id.relative_redchat);
                        holder.redHead = (ImageView) convertView.findViewById(R.id.red_head);
                    }

                } catch (Exception e) {
                }
            } else if (type == EMMessage.Type.VOICE) {
                try {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.avatar = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                    holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_voice);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_length);
                    holder.unreadVoice = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                    holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                    holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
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

                    holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    holder.percentage = (TextView) convertView.findViewById(R.id.percentage);

                    holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                    holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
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
            if (message.direct() == EMMessage.Direct.SEND) {
                // Sent rows show the logged-in user's avatar, built from the image base URL plus
                // the stored path, with a rounded transform of radius 4; any failure in this chain
                // is caught below and only logged.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                        .Builder(holder.avatar, NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
                        .placeholder(R.mipmap.no_default_head_img)
                        .error(R.mipmap.no_default_head_img)
                        .transformation(new GlideRoundTransform(activity, 4)).build());
            } else {
                // Received rows hide the nickname and show the bundled customer drawable instead
                // of a per-sender avatar.
                holder.nickname.setVisibility(View.GONE);
                String redId = "";
                try {
                    redId = message.getStringAttribute(NetConst.RED_ID, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar, R.drawable.customer)
                        .build());
                if (message.getType() == EMMessage.Type.TXT) {
                    // Text rows without a red id hide the red notice here; handleTxtMessage sets
                    // its visibility again in each branch.
                    if (holder.redChangeText != null && "".equals(redId)) {
                        holder.redChangeText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化红字为隐藏状态
        holder.changeText.setVisibility(View.GONE);


        try {
            // The SDK string may contain AM or PM markers; they are swapped for 上午 and 下午, so a
            // time ending in "PM" ends in "下午" instead.
            String timestamp = DateUtils.getTimestampString(new Date(message.getMsgTime())).replace("PM", "下午").replace("AM", "上午");
            holder.timestamp.setText(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Row 0 shows its time here; later rows show it only when DateUtils.isCloseEnough reports
        // that the gap to the previous message is too large, so a burst of messages shares one
        // stamp. Handlers below can still hide it.
        if (position == 0) {
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            EMMessage prevMessage = getItem(position - 1);
            if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                holder.timestamp.setVisibility(View.GONE);
            } else {
                holder.timestamp.setVisibility(View.VISIBLE);
            }
        }
        //处理图片
        switch (message.getType()) {
            case IMAGE:
                handleImageMessage(message, holder, position);
                break;
            //处理语音
            case VOICE:
                handleVoiceMessage(message, holder, position);
                break;
            case TXT:
                try {
                    // Same split as getItemViewType: the red handler when the attribute exists,
                    // the text handler when the lookup throws.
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
     * *处理红包信息
     */
    private void handleRedMessage(EMMessage message, ViewHolder holder) {
        try {
            JSONObject redJson = message.getJSONObjectAttribute(NetConst.RED_KEY);
            final String redId = redJson.getString("red_id");
            final String redNote = redJson.getString("red_note");
            String redHead = redJson.getString("red_head");

            if (!"".equals(redNote)) {
                holder.content.setText(redNote);
            }
            if (!"".equals(redHead)) {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.redHead, NetConst.img_url + redHead)
                        .placeholder(R.mipmap.no_default_head_img)
                        .error(R.mipmap.no_default_head_img)
                        .transformation(new GlideCircleTransform(activity))
                        .build());
            }

            holder.redChatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open request goes through addSubscription, so it runs on the io
                    // scheduler while these callbacks run on the main thread, where starting an
                    // activity and showing toasts is allowed.
                    addSubscription(RequestNormalService.normalApi.openRedRequest(redId), new RequestCallBack<OpenRedModel>() {
                        @Override
                        public void onSuccess(OpenRedModel response) {
                            // STATUS "0" with a non-empty code opens the grab screen with the
                            // packet id, note, group id, sender head and name, and the code; only
                            // code "1" also passes the seconds value as "time". Any other STATUS
                            // shows the server's MSG as a toast.
                            if ("0".equals(response.getSTATUS())) {
                                if (response.getOBJECT().getCode() != null && !"".equals(response.getOBJECT().getCode()) && !"".equals(response.getOBJECT().getCode())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("red_id", redId);
                                    intent.putExtra("red_note", redNote);
                                    intent.putExtra("group_id", groupId);
                                    intent.putExtra("head", response.getOBJECT().getHead().getUserAvatar());
                                    intent.putExtra("name", response.getOBJECT().getHead().getUserName());
                                    intent.putExtra("code", response.getOBJECT().getCode());
                                    if ("1".equals(response.getOBJECT().getCode())) {
                                        intent.putExtra("time", response.getOBJECT().getSeconds());
                                    }

                                    intent.setClass(activity, GrapRedActivity.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                ToastUtils.showShort(activity, response.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.showShort(activity, "网络拥堵,请稍后重试");
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            });
            // Attaches the status callback and sets the progress and failure indicators; for a
            // group-chat red message this also leaves the red layout clickable only after SUCCESS.
            updateMessageStatus(message, holder);
        } catch (Exception e) {

        }
    }

    /**
     * 处理文本消息
     */
    private void handleTxtMessage(final EMMessage message, ViewHolder holder, final int position) {
        // Renders the text with emoticon spans, then branches on attributes: sendMsgId, then
        // system_content, then, for received messages only, red_id. The first non-empty one
        // decides how the row looks.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = SmileUtils.getSmiledTextKafu(activity, txtBody.getMessage());

        holder.content.setText(span, TextView.BufferType.SPANNABLE);
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Long press opens ContextMenu for result with request code 100 and the row
                // position: type 1 plus the message time for sent text, type 0 for received text.
                // Returning false leaves the event unconsumed.
                if (message.direct() == EMMessage.Direct.SEND) {
                    activity.startActivityForResult(
                            (new Intent(activity, ContextMenu.class)).putExtra("position", position)
                                    .putExtra("type", 1).putExtra("time", message.getMsgTime()),
                            100);
                } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                    activity.startActivityForResult(
                            (new Intent(activity, ContextMenu.class)).putExtra("position", position)
                                    .putExtra("type", 0),
                            100);

                }
                return false;
            }

        });
        if (message.direct() == EMMessage.Direct.SEND) {
            // 设置myview父类容器显示
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            holder.redChangeText.setVisibility(View.GONE);
            String sendMsgId = "";
            String systemContent = "";
            try {
                sendMsgId = message.getStringAttribute("sendMsgId", "");
                systemContent = message.getStringAttribute("system_content", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A sent message carrying sendMsgId is taken out of the conversation and its row
            // collapsed; the array still holds it until the next refreshList.
            if (!StringUtils.isEmpty(sendMsgId)) {
                if (conversation != null) {
                    conversation.removeMessage(message.getMsgId());
                }
                holder.changeText.setVisibility(View.GONE);
                holder.sendLayout.setVisibility(View.GONE);
                holder.timestamp.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else if (!StringUtils.isEmpty(systemContent)) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(systemContent);
                holder.redChangeText.setVisibility(View.GONE);
                holder.sendLayout.setVisibility(View.GONE);
            }
            updateMessageStatus(message, holder);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            holder.redChangeText.setVisibility(View.GONE);
            String sendMsgId = "";
            String systemContent = "";
            String messageSend = "";
            String messageReceive = "";
            String redId = "";
            String sendId = "";
            String receiveId = "";
            try {
                sendMsgId = message.getStringAttribute("sendMsgId", "");
                systemContent = message.getStringAttribute("system_content", "");
                messageSend = message.getStringAttribute("message_send", "");
                messageReceive = message.getStringAttribute("message_receive", "");
                redId = message.getStringAttribute(NetConst.RED_ID, "");
                sendId = message.getStringAttribute("send_id", "");
                receiveId = message.getStringAttribute("receive_id", "");
            } catch (Exception e) {
            }
            // A received sendMsgId names an earlier message: that message gets this one's
            // system_content and is saved with updateMessage, so its own row then draws as a
            // notice, while this carrying message is removed. If the named message is not found,
            // the carrier is still removed but its row keeps showing its content.
            if (!StringUtils.isEmpty(sendMsgId)) {
                final EMMessage emMessage = conversation.getMessage(sendMsgId, true);
                try {
                    conversation.removeMessage(message.getMsgId());
                    if (emMessage != null) {
                        emMessage.setAttribute("system_content", systemContent);
                        EMClient.getInstance().chatManager().updateMessage(emMessage);
                        holder.changeText.setVisibility(View.GONE);
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.timestamp.setVisibility(View.GONE);
                        holder.redChangeText.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!StringUtils.isEmpty(systemContent)) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.redChangeText.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.changeText.setText(systemContent);
            } else if (!"".equals(redId)) {
                final String finalRedId = redId;
                if (receiveId.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())) {
                    holder.changeText.setVisibility(View.GONE);
                    holder.redChangeText.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.timestamp.setVisibility(View.GONE);
                    if (messageReceive.contains("红包")) {
                        // Only the first "红包" is colored. For "你领取了红包", indexOf gives 4 and the
                        // span covers 4 to 6.
                        int startIndex = messageReceive.indexOf("红包");
                        int endIndex = startIndex + "红包".length();
                        SpannableString sp = new SpannableString(messageReceive);
                        sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.redChangeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("red_id", finalRedId);
                                intent.setClass(activity, RedDetailActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                        holder.redChangeText.setText(sp);
                    }
                } else if (sendId.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserId())) {
                    holder.changeText.setVisibility(View.GONE);
                    holder.redChangeText.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.timestamp.setVisibility(View.GONE);
                    if (messageSend.contains("红包")) {
                        int startIndex = messageSend.indexOf("红包");
                        int endIndex = startIndex + "红包".length();
                        SpannableString sp = new SpannableString(messageSend);
                        sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.redChangeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("red_id", finalRedId);
                                intent.setClass(activity, RedDetailActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                        holder.redChangeText.setText(sp);
                    }
                } else {
                    holder.changeText.setVisibility(View.GONE);
                    holder.redChangeText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.timestamp.setVisibility(View.GONE);
                }
            }
            // Read receipts go out only for one-to-one chat messages not yet acknowledged; group
            // messages are skipped, and a HyphenateException is only logged.
            if (!message.isAcked()) {
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 图片处理
     */
    private void handleImageMessage(final EMMessage message, final ViewHolder holder, final int position) {
        // Wires tap and long press, then draws either a notice or the thumbnail. Received and sent
        // rows take separate branches, and the received branch returns early.
        final EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
        holder.contentImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 未找到对应图片时默认显示最后一张
                int index = mImgUrl.size() - 1;
                if (message != null && imgBody != null) {
                    for (int i = 0; i < mImgUrl.size(); i++) {
                        if (imgBody.getRemoteUrl().equals(mImgUrl.get(i))) {
                            index = i;
                            break;
                        }
                    }
                }

                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_urls", mImgUrl);
                intent.putExtra("image_index", index);
                intent.putExtra("flag","1");
                activity.startActivity(intent);
                // Opening a received image counts as reading it: a read ack is sent once if the
                // message is not yet acknowledged, with no check of chat type.
                if (message != null) {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {// 接收到，才更改状态
                        if (!message.isAcked()) {
                            try {
                                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        });
        holder.contentImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Only sent images offer the menu, with type 2 and the message time.
                if (message.direct() == EMMessage.Direct.SEND) {
                    activity.startActivityForResult(
                            (new Intent(activity, ContextMenu.class)).putExtra("position", position)
                                    .putExtra("type", 2).putExtra("time", message.getMsgTime()),
                            100);
                }
                return false;
            }
        });
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            String systemContent="";

            try{
                systemContent = message.getStringAttribute("system_content", "");
            }catch (Exception e) {
                e.printStackTrace();
            }

            if (!StringUtils.isEmpty(systemContent)) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(systemContent);
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                // While the thumbnail is still downloading or pending, a fixed placeholder is
                // shown and a status callback attached; when the SDK reports success or error the
                // list is redrawn and this row can then load thumbnailLocalPath.
                if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
                        || imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                            .Builder(holder.contentImage,R.mipmap.fail_image)
                            .build());
                    sendMsgInBackground(message, holder);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.percentage.setVisibility(View.GONE);
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                            .Builder(holder.contentImage, imgBody.thumbnailLocalPath())
                            .placeholder(R.mipmap.fail_image)
                            .error(R.mipmap.fail_image)
                            .build());
                }
            }

            return;
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            String systemContent="";
            try{
                systemContent = message.getStringAttribute("system_content", "");
            }catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtils.isEmpty(systemContent)) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(systemContent);
                holder.sendLayout.setVisibility(View.GONE);
            }
            // Sent images load from the local thumbnail path, even when a notice hides the bubble.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                    .Builder(holder.contentImage, imgBody.thumbnailLocalPath())
                    .placeholder(R.mipmap.fail_image)
                    .error(R.mipmap.fail_image)
                    .build());
            updateMessageStatus(message, holder);
        }
    }

    /**
     * 处理语音
     */
    private void handleVoiceMessage(final EMMessage message, final ViewHolder holder, final int position) {
        // Shows the length with a trailing quote mark, so a length of 7 reads 7". A tap builds a
        // fresh play listener for this message and delegates to it; the listener receives this
        // adapter and the row's icon views.
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        int len = voiceBody.getLength();
        holder.content.setText(len + "\"");

        holder.voiceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new EaseChatRowVoicePlayClickListener(message, holder.contentImage, holder.unreadVoice, OrdinaryChatListAdapter.this, activity)
                        .onClick(v);
            }
        });
        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (message.direct() == EMMessage.Direct.SEND) {
                    activity.startActivityForResult(
                            (new Intent(activity, ContextMenu.class)).putExtra("position", position)
                                    .putExtra("type", 3).putExtra("time", message.getMsgTime()),
                            100);
                }
                return false;
            }
        });

        // playMsgId and isPlaying are static on the play listener and shared by all rows, so after
        // a scroll or redraw the playing message gets its animated icon back while every other row
        // shows a still icon.
        if ((EaseChatRowVoicePlayClickListener.playMsgId != null && EaseChatRowVoicePlayClickListener.playMsgId.equals(message.getMsgId())) && EaseChatRowVoicePlayClickListener.isPlaying) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.contentImage.setImageResource(R.drawable.voice_from_icon);
            } else {
                holder.contentImage.setImageResource(R.drawable.voice_to_icon);
            }
            // The cast requires voice_from_icon and voice_to_icon to be animation drawables.
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.contentImage.getDrawable();
            voiceAnimation.start();
        } else {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.contentImage.setImageResource(R.mipmap.chatfrom_voice_playing);
            } else {
                holder.contentImage.setImageResource(R.mipmap.chatto_voice_playing);
            }
        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            String systemContent="";
            try{
                systemContent = message.getStringAttribute("system_content", "");
            }catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtils.isEmpty(systemContent)) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(systemContent);
                holder.contentLayout.setVisibility(View.GONE);
            }else{
                // The unread mark follows the SDK's listened flag, which the play listener can
                // change.
                if (message.isListened()) {
                    // 隐藏语音未听标志
                    holder.unreadVoice.setVisibility(View.GONE);
                } else {
                    holder.unreadVoice.setVisibility(View.VISIBLE);
                }
                // While the voice file is downloading or pending, the spinner shows and a status
                // callback redraws the list when the download ends; otherwise INVISIBLE hides the
                // spinner but keeps its space.
                if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
                        || voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    sendMsgInBackground(message, holder);
                } else {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            return;
        }

        // until here, deal with send voice msg
        if (message.direct() == EMMessage.Direct.SEND) {
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(View.GONE);
            String systemContent="";
            try{
                systemContent = message.getStringAttribute("system_content", "");
            }catch (Exception e) {
                e.printStackTrace();
            }

            if (!StringUtils.isEmpty(systemContent)) {
                holder.changeText.setVisibility(View.VISIBLE);
                holder.changeText.setText(systemContent);
                holder.sendLayout.setVisibility(View.GONE);
            }
            updateMessageStatus(message, holder);
        }
    }

    /**
     * 监听消息状态回调
     */
    public void sendMsgInBackground(final EMMessage message, final ViewHolder holder) {
        // Sends nothing itself: it attaches a status callback to the message. Success and error
        // both lead to updateSendedView, which redraws the whole list; progress values are posted
        // to the UI thread before they touch any view.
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
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (message.getType() == EMMessage.Type.IMAGE && holder.percentage != null) {
                            // Only picture rows have a percentage view, so a progress of 42 shows
                            // "42%" there and nothing elsewhere.
                            holder.percentage.setText(progress + "%");
                        }
                    }
                });

            }

        });
    }

    /**
     * A failure shows a toast. In every case the list is redrawn.
     */
    final void updateSendedView(final EMMessage message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure toast joins two string resources into one message.
                if (message.status() == EMMessage.Status.FAIL) {
                    ToastUtils.showLong(activity, activity.getString(R.string.send_fail)
                            + activity.getString(R.string.connect_failuer_toast));
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Attaches the status callback again on each draw, then sets the indicators from the current
     * status. SUCCESS hides the spinner and status icon; FAIL shows the status icon. For
     * group-chat red messages the red layout is clickable only on SUCCESS.
     */
    protected void updateMessageStatus(EMMessage message, ViewHolder holder) {
        sendMsgInBackground(message, holder);
        switch (message.status()) {
            case SUCCESS:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.redChatLayout != null) {
                    if (message.getType() == EMMessage.Type.TXT) {
                        if(message.getChatType()==EMMessage.ChatType.GroupChat){
                            holder.redChatLayout.setClickable(true);
                        }
                    }
                }
                // The percentage view exists only in picture layouts, hence both the null check
                // and the type check.
                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.INVISIBLE);
                }
                holder.statusIcon.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.redChatLayout != null) {
                    if (message.getType() == EMMessage.Type.TXT) {
                        if(message.getChatType()==EMMessage.ChatType.GroupChat){
                            holder.redChatLayout.setClickable(false);
                        }
                    }
                }
                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.INVISIBLE);
                }
                holder.statusIcon.setVisibility(View.VISIBLE);
                break;
            // In progress, the spinner is hidden and images show a numeric percent instead, so a
            // progress of 30 shows "30%".
            case INPROGRESS:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.VISIBLE);
                    holder.percentage.setText(message.progress() + "%");
                }
                holder.statusIcon.setVisibility(View.INVISIBLE);
                break;
            // Any other status, such as a message not yet sent, shows the status icon in the same
            // way as a failure.
            default:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.percentage != null && message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentage.setVisibility(View.INVISIBLE);
                }
                holder.statusIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Caches the child views of one row so recycled rows skip findViewById. Only fields whose ids
     * exist in the inflated layout are set; the rest stay null.
     */
    public static class ViewHolder {
        TextView timestamp;
        ImageView avatar;
        TextView content;
        //发送消息的progress
        ProgressBar progressBar;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;
        ImageView contentImage;
        TextView percentage;
        ImageView unreadVoice;

        /**
         * 语音消息布局
         */
        RelativeLayout voiceLayout;
        /**
         * 系统内容提醒
         */
        TextView changeText;
        /**
         * 红包变动提醒
         **/
        TextView redChangeText;

        TextView nickname;

        RelativeLayout contentLayout;

        RelativeLayout sendLayout;

        RelativeLayout redChatLayout;

        ImageView redHead;


    }

    /**
     * Looks up the friend row whose id matches. The query returns JSON text, and the exact string
     * "{data:[]}" means no match. The first row's headImg then replaces the fallback argument;
     * optString gives "" when that key is absent, and a parse error keeps the fallback.
     */
    private String obtainHeadImg(String userId, String userHeadImg) {
        String result = dataBaseAdapter.query("select * from tablefriend where id ='" + userId + "'");
        if (result != null && !result.equals("{data:[]}")) {
            try {
                JSONObject subObj;
                JSONObject obj = new JSONObject(result);
                if (obj != null) {
                    subObj = obj.optJSONArray("data").getJSONObject(0);
                    if (subObj != null) {
                        userHeadImg = subObj.optString("headImg");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userHeadImg;
    }

    /**
     * Same lookup as obtainHeadImg, but returns the first row's nickname, or the fallback argument
     * when there is no match or parsing fails.
     */
    private String obtainNickName(String userId, String userNickName) {
        String result = dataBaseAdapter.query("select * from tablefriend where id ='" + userId + "'");
        if (result != null && !result.equals("{data:[]}")) {
            try {
                JSONObject subObj;
                JSONObject obj = new JSONObject(result);
                if (obj != null) {
                    subObj = obj.optJSONArray("data").getJSONObject(0);
                    if (subObj != null) {
                        userNickName = subObj.optString("nickname");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userNickName;
    }

    /**
     * 添加取消订阅者
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // subscribeOn runs the request on the io scheduler; observeOn delivers the result on the
        // main thread, so subscriber callbacks can touch views and start activities.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

}
