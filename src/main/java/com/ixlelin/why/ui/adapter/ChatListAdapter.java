/*
 * Binds a list of chat records to a ListView, choosing a text, image or voice row by message type
 * and by seat. Seat 2 rows use the left layouts and the peer's head image; other seats use the
 * right layouts and the logged-in user's avatar. getView inflates or reuses a row and caches its
 * views in a ViewHolder. It then sets the avatar, billing and read-state labels from issuerFlag
 * and the record's status, and passes the row to handleTxtMessage, handleImageMessage or
 * handleVoiceMessage. Locked content sends what=1 to ChatActivity.handler. Voice playback state is
 * static and shared. The add methods change the list silently; a refresh call must follow.
 */
package com.ixlelin.why.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.chat.ChatActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.SmileUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.chat.FileUtils;
import com.ixlelin.why.widget.chat.HttpDownload;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    /**
     * What codes for the internal handler: redraw the list, jump to the last row, or jump to the
     * row carried in arg1.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;
    /**
     * Row view types returned by getItemViewType; all six values lie in 0..5 to match
     * getViewTypeCount, because ListView keeps one recycle pool per type index.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_VOICE = 2;
    private static final int MESSAGE_TYPE_RECV_VOICE = 3;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;

    /**
     * Backing records, null until the first add call creates the list; getCount reports a null
     * list as zero rows.
     */
    public List<ChatListModel.LISTBean> list;
    Activity context;
    ListView listView;
    /**
     * voiceExtension is used both to recognise a voice URL and to name the cached file; fileDir is
     * the folder under FileUtils.SDCardRoot where downloaded clips are kept.
     */
    String voiceExtension = ".amr";
    String fileDir = "/voice/";

    /**
     * 是否正在播放语音
     */
    public static boolean isPlay;

    /**
     * Static so the player outlives a single adapter; stopPlayVoice stops, releases and nulls it,
     * and playVoice replaces it with a new instance.
     */
    public static MediaPlayer mMediaPlayer;
    private LayoutInflater inflater;

    /**
     * Set by playVoice to the adapter that last started a clip, after prepare has succeeded.
     */
    public static ChatListAdapter chatListAdapter = null;

    /**
     * Icon of the row now playing; PlayingThread sets it, showAnimation swaps in the animated
     * drawable, and stopPlayVoice(false) restores the still icon.
     */
    ImageView voiceImage;
    private AnimationDrawable voiceAnimation = null;

    /**
     * currentSeat pairs with voiceImage; lastSeat, lastPosition and lastVoiceImage are written at
     * the end of PlayingThread.run so that the next stopPlayVoice(true) can reset the previously
     * played row and the next tap can tell whether the same row was tapped again.
     */
    int currentSeat;
    private String toChatUserId;
    int lastSeat;
    int lastPosition;
    ImageView lastVoiceImage;
    private ViewHolder holder;
    int issuerFlag;//对方是否是发行者1
    private String userNick;
    private String mHead;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so list
     * updates posted through refresh and refreshSeekTo run on that thread in the order they were
     * sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    notifyDataSetChanged();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Guards the empty list, where size() - 1 would be -1.
                    if (list.size() > 0) {
                        listView.setSelection(list.size() - 1);
                    }
                    break;

                case HANDLER_MESSAGE_SEEK_TO:
                    // Row index put into arg1 by refreshSeekTo.
                    int position = msg.arg1;
                    listView.setSelection(position);
                    break;
            }
        }
    };

    public ChatListAdapter(Activity context, String toChatUserId, ListView listView, int issuerFlag, String userNick, String mHead) {
        this.listView = listView;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.toChatUserId = toChatUserId;
        this.issuerFlag = issuerFlag;
        // Keeps only the part before the first bracket, ASCII checked before full-width; for
        // example "Lee(VIP)" becomes "Lee". A null userNick throws here.
        if (userNick.contains("(")){
            this.userNick = userNick.substring(0,userNick.indexOf("("));
        }else if (userNick.contains("（")){
            this.userNick = userNick.substring(0,userNick.indexOf("（"));
        }else {
            this.userNick = userNick;
        }
        this.mHead = mHead;
    }

    /**
     * Appends without redrawing; the caller must follow with refresh or refreshSelectLast for the
     * rows to show.
     */
    public void addListData(List<ChatListModel.LISTBean> mlist) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(mlist);
    }


    /**
     * Inserts older history at the top, then queues a redraw and a jump. The jump lands on
     * mlist.size() - 2, so 20 prepended records select row 18. An empty or one-record batch gives
     * a negative index.
     */
    public void addListDataHead(List<ChatListModel.LISTBean> mlist) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(0, mlist);
        refreshSeekTo(mlist.size() - 2);
    }

    /**
     * Appends a single record; like addListData it does not redraw.
     */
    public void addData(ChatListModel.LISTBean chatListModel) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(chatListModel);
    }

    /**
     * Coalesces requests: while a redraw is still queued no second one is sent, so a burst of
     * calls yields one notifyDataSetChanged.
     */
    public void refresh() {
        if (!handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs at once rather than through the handler, so it must be called on the UI thread and
     * after list has been created, since list is not null-checked here.
     */
    public void refreshSelectLast() {
        if (list.size() > 0) {
            listView.setSelection(list.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Queues the redraw before the jump, so the handler applies the selection to the updated data
     * set; unlike refresh, it does not skip duplicates.
     */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero rows, so ListView never calls getView before data
        // arrives.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Seat 2 maps to types 1, 4 and 2, and any other seat maps to 0, 5 and 3. An unknown type
        // returns -1, which ListView treats as a row it does not recycle. A null type throws in
        // the string switch.
        switch (list.get(position).getMsgType()) {
            case "txt":
                return 2 == list.get(position).getMiaochatSeat() ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT;
            case "img":
                return 2 == list.get(position).getMiaochatSeat() ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE;
            case "audio":
                return 2 == list.get(position).getMiaochatSeat() ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE;
        }
        return -1;// invalid
    }

    /**
     * Seat 2 gets the _left layouts and other seats the _right ones. Any type other than img and
     * audio falls back to the text layouts. The split matches getItemViewType, so a recycled view
     * always has the layout its holder expects.
     */
    private View createViewByMessage(ChatListModel.LISTBean chatRecordModel) {
        switch (chatRecordModel.getMsgType()) {
            case "img":
                return 2 == chatRecordModel.getMiaochatSeat() ? inflater.inflate(
                        R.layout.chat_picture_left, null) : inflater.inflate(
                        R.layout.chat_picture_right, null);
            case "audio":
                return 2 == chatRecordModel.getMiaochatSeat() ? inflater.inflate(
                        R.layout.chatvoice_row_left, null) : inflater.inflate(
                        R.layout.chatvoice_row_right, null);
            default:
                return 2 == chatRecordModel.getMiaochatSeat() ? inflater.inflate(
                        R.layout.chattxt_row_left, null) : inflater.inflate(
                        R.layout.chattxt_row_right, null);
        }
    }

    @Override
    public ChatListModel.LISTBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids shift when addListDataHead inserts rows above.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatListModel.LISTBean chatListModel = getItem(position);
        String msgType = chatListModel.getMsgType();
        ViewHolder holder;
        // A new row gets a holder filled only with the views its type has; the fields for other
        // types stay null, and the code below touches them only for the matching type.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByMessage(chatListModel);
            switch (msgType) {
                case "txt":// 文本
                    try {
                        holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                        holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                        holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                        holder.statusImage = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
                        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                        holder.countText = (TextView) convertView.findViewById(R.id.num_change_text);
                        holder.textLayout = (RelativeLayout) convertView.findViewById(R.id.relative_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "audio":// 语音
                    try {
                        holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                        holder.mediaImage = (ImageView) convertView.findViewById(R.id.iv_voice);
                        holder.contentText = (TextView) convertView.findViewById(R.id.tv_length);
                        holder.unreadImage = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                        holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                        holder.statusImage = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
                        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                        holder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.relative_voice);
                        holder.countText = (TextView) convertView.findViewById(R.id.num_change_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "img":// 图片
                    try {
                        holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_imgImg_left);
                        holder.mediaImage = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
                        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                        holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
                        holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
                        holder.statusImage = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
                        holder.countText = (TextView) convertView.findViewById(R.id.num_change_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The tag carries the holder, so a recycled row skips the findViewById calls. ListView
            // only hands back a view of the same item type, so the holder fits the layout.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind and read from list at click time, so the listener follows the row's
        // current record; DetailsActivity opens only when investorsCode is non-null and not "0".
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).getInvestorsCode()!=null&&!"0".equals(list.get(position).getInvestorsCode())){
                    Intent intent = new Intent();
                    intent.putExtra("name",list.get(position).getInvestorsName());
                    intent.putExtra("code",list.get(position).getInvestorsCode());
                    intent.setClass(context,DetailsActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // Peer rows load NetConst.img_url plus mHead; other rows load the logged-in user's avatar
        // path. Both use a rounded transform of radius 4 and the default head image while loading
        // or on error.
        if (chatListModel.getMiaochatSeat() == 2) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatarImage,
                    NetConst.img_url + mHead)
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(context, 4))
                    .build());
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatarImage,
                    NetConst.img_url + MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(context, 4))
                    .build());
        }

        // Hidden on every bind because a recycled row may still show it; the billing branches
        // below show it again where needed.
        holder.countText.setVisibility(View.GONE);
        // First restores the seat-dependent state that a recycled row may carry. A peer text
        // bubble goes back to wrap_content with the left background, a peer image shows a locked
        // placeholder, and the peer audio unread dot is hidden. Own rows hide both the ack and
        // delivered labels.
        if (chatListModel.getMiaochatSeat() == 2) {
            if (chatListModel.getMsgType().equals("txt")) {
                //如果是收到的消息
                holder.contentText.setClickable(false);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.textLayout.getLayoutParams();
                textParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                textParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                holder.textLayout.setLayoutParams(textParams);
                holder.contentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_left));
            } else if (chatListModel.getMsgType().equals("img")) {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.mediaImage,
                        R.mipmap.say_lock).build());
            } else if (chatListModel.getMsgType().equals("audio")) {
                holder.unreadImage.setVisibility(View.GONE);

            }
        } else {
            holder.ackText.setVisibility(View.GONE);
            holder.deliveredText.setVisibility(View.GONE);
        }
        // issuerFlag 0 selects the billing rules; any other value uses the income rules in the
        // else branch.
        if (issuerFlag == 0) {
            if (chatListModel.getMiaochatStatus() == 1) {//未扣费
                if (chatListModel.getMiaochatSeat() == 2) {
                    if (chatListModel.getMsgType().equals("txt")) {
                        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.textLayout.getLayoutParams();
                        // Sizes the blank bubble by content length: 10 characters give 10 * 2 +
                        // 220 = 240 pixels, and null content gives 220. The text itself is cleared
                        // so the message stays hidden until paid.
                        int width = chatListModel.getMiaochatContent() != null ? (chatListModel.getMiaochatContent().length() * 2) + 220
                                : 220;
                        textParams.width = width;
                        holder.textLayout.setLayoutParams(textParams);
                        holder.contentText.setText("");
                    } else if (chatListModel.getMsgType().equals("img")) {
                        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.mediaImage,
                                R.mipmap.tips_image).build());
                    } else if (chatListModel.getMsgType().equals("audio")) {
                        holder.unreadImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ackText.setVisibility(View.GONE);
                    holder.deliveredText.setVisibility(View.VISIBLE);
                }
            } else if (chatListModel.getMiaochatStatus() == 2) {//已扣费
                holder.countText.setVisibility(View.VISIBLE);
                if (chatListModel.getMiaochatSeat() == 2) {
                    holder.countText.setText("您已查看了对方的消息，扣除时间1秒");
                } else {
                    holder.countText.setText("对方阅读了您的消息，扣除时间1秒");
                    holder.ackText.setVisibility(View.VISIBLE);
                    holder.deliveredText.setVisibility(View.GONE);
                }
            }
        } else {
            // The received-time notice depends only on incomeStatus, so it can show together with
            // any status branch below.
            if ("2".equals(chatListModel.getIncomeStatus())) {//收到消息
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText("你收到时间1秒");
            }
            // Statuses 1 and 3 are treated alike: a peer voice row keeps its unread dot, and an
            // own row shows delivered.
            if (chatListModel.getMiaochatStatus() == 1 || chatListModel.getMiaochatStatus() == 3) {//1等待支付2支付成功3支付取消
                if (chatListModel.getMiaochatSeat() == 2) {
                    if (chatListModel.getMsgType().equals("audio")) {
                        holder.unreadImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ackText.setVisibility(View.GONE);
                    holder.deliveredText.setVisibility(View.VISIBLE);
                }
            } else if (chatListModel.getMiaochatStatus() == 2) {//已读
                if (chatListModel.getMiaochatSeat() == 1) {//自己发出的，才会有。
                    holder.ackText.setVisibility(View.VISIBLE);
                    holder.deliveredText.setVisibility(View.GONE);
                }
            }
        }
        // Shows the time label only for a non-null, non-empty time, so a recycled row never keeps
        // an earlier timestamp.
        if (chatListModel.getMiaochatTime() != null && !"".equals(chatListModel.getMiaochatTime())) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(chatListModel.getMiaochatTime());
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        // Type-specific binding comes last so it can override the shared state set above; an
        // unknown type gets only the shared parts.
        switch (msgType) {
            case "txt":// 文本
                handleTxtMessage(chatListModel, holder, position);
                break;
            case "img":// 图片
                handleImageMessage(chatListModel, holder, position);
                break;
            case "audio":// 语音
                handleVoiceMessage(chatListModel, holder, position);
                break;
        }
        return convertView;
    }

    /**
     * 文本
     */
    private void handleTxtMessage(final ChatListModel.LISTBean chatListModel, ViewHolder holder, final int position) {
        // Locked means unpaid (status 1), sent by the peer (seat 2), and issuerFlag 0, the same
        // test getView uses to blank the bubble.
        if (chatListModel.getMiaochatStatus() == 1 && chatListModel.getMiaochatSeat() == 2 && issuerFlag == 0) {
            //未查看
            holder.contentText.setClickable(true);
            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time on the same record object, so a record whose
                    // status has since changed no longer triggers payment.
                    if (chatListModel.getMiaochatStatus() == 1 && chatListModel.getMiaochatSeat() == 2 && issuerFlag == 0) {
                        // The first-time prompt is keyed per user as "isShowPay" plus the stored
                        // userId. It shows only while that value is 0 and the alert flag is "2",
                        // and it writes 1 before showing, so later taps skip it. Flag "1" shows
                        // the plain prompt on every tap, and any other case sends the request at
                        // once.
                        if (PrefsUtils.INSTANCE.getInt("isShowPay" + PrefsUtils.INSTANCE.get("userId",""), 0) == 0 && "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {//首次
                            PrefsUtils.INSTANCE.putInt("isShowPay" + PrefsUtils.INSTANCE.get("userId",""), 1);
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessage("您需要支付1秒才可以查看消息\n该提醒仅首次出现,您可以前往设置里查看");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", chatListModel.getMiaochatId());
                                    // ChatActivity.handler is static and must exist here; it
                                    // receives what=1 with the row position and the message id,
                                    // and the dialog closes after the send.
                                    Message message = ChatActivity.handler.obtainMessage();
                                    message.setData(bundle);
                                    message.what = 1;
                                    ChatActivity.handler.sendMessage(message);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else if("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())){
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessage("您需要支付1秒才可以查看消息");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", chatListModel.getMiaochatId());
                                    Message message = ChatActivity.handler.obtainMessage();
                                    message.setData(bundle);
                                    message.what = 1;
                                    ChatActivity.handler.sendMessage(message);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }else {
                            // No prompt in this case: the pay request goes straight to
                            // ChatActivity.handler with the same bundle.
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("messageId", chatListModel.getMiaochatId());
                            Message message = ChatActivity.handler.obtainMessage();
                            message.setData(bundle);
                            message.what = 1;
                            ChatActivity.handler.sendMessage(message);
                        }
                    }
                }
            });
        } else {
            // Renders emoticon codes into a Spannable; the span is captured so the long-click
            // copies exactly the displayed text.
            Spannable span = SmileUtils.getSmiledText(context, chatListModel.getMiaochatContent());
            holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
            holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reads the record from list at click time and copies only when its status is
                    // not 1. Returning false leaves the long click unconsumed.
                    if (list.get(position).getMiaochatStatus() != 1) {
                        StringUtils.copy(context, span.toString());
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 图片
     */
    private void handleImageMessage(final ChatListModel.LISTBean chatListModel, ViewHolder holder, final int position) {
        // 判断消息发出者
        if (chatListModel.getMiaochatStatus() == 1 && chatListModel.getMiaochatSeat() == 2 && issuerFlag == 0) {
            //未查看
            holder.mediaImage.setOnClickListener(new View.OnClickListener() {
                // Same locked test and payment flow as the text row, with the image as the click
                // target.
                @Override
                public void onClick(View view) {
                    if (chatListModel.getMiaochatStatus() == 1 && chatListModel.getMiaochatSeat() == 2 && issuerFlag == 0) {
                        // Same per-user first-time rule as the text row: the pref is set to 1
                        // before the dialog appears.
                        if (PrefsUtils.INSTANCE.getInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 0) == 0&& "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {//首次
                            PrefsUtils.INSTANCE.putInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 1);
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessage("您需要支付1秒才可以查看消息\n该提醒仅首次出现,您可以前往设置里查看");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", chatListModel.getMiaochatId());
                                    Message message = ChatActivity.handler.obtainMessage();
                                    message.setData(bundle);
                                    message.what = 1;
                                    ChatActivity.handler.sendMessage(message);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else if("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())){
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessage("您需要支付1秒才可以查看消息");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", chatListModel.getMiaochatId());
                                    Message message = ChatActivity.handler.obtainMessage();
                                    message.setData(bundle);
                                    message.what = 1;
                                    ChatActivity.handler.sendMessage(message);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("messageId", chatListModel.getMiaochatId());
                            Message message = ChatActivity.handler.obtainMessage();
                            message.setData(bundle);
                            message.what = 1;
                            ChatActivity.handler.sendMessage(message);
                        }
                    }
                }
            });
        } else {
            // A one-item URL list, opened at index 0 with flag "1", so the pager shows only this
            // message's image.
            List<String> imageUrls = new ArrayList<>();
            imageUrls.add(chatListModel.getMiaochatContent());
            holder.mediaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    intent.putExtra("image_urls", (ArrayList<String>) imageUrls);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("flag", "1");
                    context.startActivity(intent);
                }
            });
            // The record's content is used directly as the image URL, with fail_image both while
            // loading and on error.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.mediaImage,
                    chatListModel.getMiaochatContent())
                    .placeholder(R.mipmap.fail_image)
                    .error(R.mipmap.fail_image)
                    .build());
        }
    }


    /**
     * True only for MEDIA_MOUNTED, so a read-only or removed card returns false.
     */
    public static boolean checkSDCard() {
        String flag = Environment.getExternalStorageState();
        return android.os.Environment.MEDIA_MOUNTED.equals(flag);
    }

    /**
     * run() is called directly rather than on a Thread, so playback starts on the caller's thread.
     * The constructor writes currentSeat and voiceImage on the adapter, which showAnimation and
     * stopPlayVoice then use.
     */
    class PlayingThread {
        public PlayingThread(String url, ImageView imageView, int position, int seat) {
            fileName = url;
            this.position = position;
            currentSeat = seat;
            voiceImage = imageView;
        }

        String fileName;
        int position;

        /**
         * While a clip is playing, tapping the same row stops it. Tapping another row stops the
         * current clip and then plays the new one. When nothing is playing, it just plays.
         */
        public void run() {
            try {
                if (isPlay) {
                    if (lastPosition == position) {
                        if (mMediaPlayer != null) {
                            stopPlayVoice(true);
                        }
                    } else {
                        if (mMediaPlayer != null) {
                            stopPlayVoice(true);
                        }
                        playVoice(fileName);
                    }
                } else {
                    playVoice(fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recorded even if playback threw, so the next stopPlayVoice(true) resets this row's
            // icon.
            lastPosition = position;
            lastSeat = currentSeat;
            lastVoiceImage = voiceImage;
        }
    }

    /**
     * isInit true resets the row played last, which is used before switching clips. False resets
     * the current row, which is used by the completion listener. Seat 1 gets the chatto icon and
     * other seats the chatfrom icon. When no player exists, only the icon and flag are reset.
     */
    public void stopPlayVoice(boolean isInit) {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
        if (isInit) {
            if (lastVoiceImage != null) {
                if (lastSeat == 1) {
                    lastVoiceImage.setImageResource(R.mipmap.chatto_voice_playing);
                } else {
                    lastVoiceImage.setImageResource(R.mipmap.chatfrom_voice_playing);
                }
            }
        } else {
            if (voiceImage != null) {
                if (currentSeat == 1) {
                    voiceImage.setImageResource(R.mipmap.chatto_voice_playing);
                } else {
                    voiceImage.setImageResource(R.mipmap.chatfrom_voice_playing);
                }
            }
        }
        isPlay = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 显示语音图标按钮动画
     */
    private void showAnimation() {
        // 播放动画
        if (currentSeat == 2) {
            voiceImage.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceImage.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
        voiceAnimation.start();
    }

    /**
     * The new player is stored in the static field before setup. Audio goes to the speaker on the
     * ring stream, and prepare() runs synchronously on the calling thread. isPlay and
     * chatListAdapter are set only after prepare succeeds. If setDataSource or prepare throws, the
     * exception is printed and isPlay stays false.
     */
    public void playVoice(String filePath) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMediaPlayer = new MediaPlayer();
        audio.setMode(AudioManager.MODE_NORMAL);
        audio.setSpeakerphoneOn(true);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            isPlay = true;
            chatListAdapter = ChatListAdapter.this;
            mMediaPlayer.start();
            showAnimation();
            // 设置播放结束监听
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音
     */
    private void handleVoiceMessage(ChatListModel.LISTBean chatListModel, ViewHolder holder,
                                    final int position) {
        // The bubble grows 4 pixels per second from a base of 220, so a 5-second clip is 240 wide
        // and labelled 5".
        RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) holder.voiceLayout.getLayoutParams();
        voiceParams.width = 220 + (chatListModel.getSpeechLength() * 4);
        holder.voiceLayout.setLayoutParams(voiceParams);
        holder.contentText.setText(chatListModel.getSpeechLength() + "\"");
        if (chatListModel.getMiaochatSeat() == 1) {
            holder.mediaImage.setImageResource(R.mipmap.chatto_voice_playing);
        } else {
            holder.mediaImage.setImageResource(R.mipmap.chatfrom_voice_playing);
        }
        // The same locked test as the other types: an unpaid peer clip triggers payment instead of
        // playback.
        if (chatListModel.getMiaochatStatus() == 1 && chatListModel.getMiaochatSeat() == 2 && issuerFlag == 0) {
            //未支付
            holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chatListModel.getMiaochatStatus() == 1 && chatListModel.getMiaochatSeat() == 2 && issuerFlag == 0) {
                        // Same per-user first-time prompt rule as the text and image rows.
                        if (PrefsUtils.INSTANCE.getInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 0) == 0&& "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {//首次
                            PrefsUtils.INSTANCE.putInt("isShowPay" + PrefsUtils.INSTANCE.get("userId", ""), 1);
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessage("您需要支付1秒才可以查看消息\n该提醒仅首次出现,您可以前往设置里查看");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", chatListModel.getMiaochatId());
                                    Message message = ChatActivity.handler.obtainMessage();
                                    message.setData(bundle);
                                    message.what = 1;
                                    ChatActivity.handler.sendMessage(message);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else if("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())){
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessage("您需要支付1秒才可以查看消息");
                            builder.setRelationShip(false);
                            builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putString("messageId", chatListModel.getMiaochatId());
                                    Message message = ChatActivity.handler.obtainMessage();
                                    message.setData(bundle);
                                    message.what = 1;
                                    ChatActivity.handler.sendMessage(message);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("messageId", chatListModel.getMiaochatId());
                            Message message = ChatActivity.handler.obtainMessage();
                            message.setData(bundle);
                            message.what = 1;
                            ChatActivity.handler.sendMessage(message);
                        }
                    }
                }
            });
        } else {
            //已支付
            holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paid clips need a mounted card and a content URL containing ".amr". The
                    // cache name is the message id with ".amr" appended unless already present, so
                    // id "m1" becomes "m1.amr". A missing file is downloaded first; a cached file
                    // plays at once.
                    if (checkSDCard()) {
                        if (chatListModel.getMiaochatContent().contains(voiceExtension)) {
                            String fileName = chatListModel.getMiaochatId();
                            if (!fileName.contains(voiceExtension)) {
                                fileName += voiceExtension;
                            }
                            if (!new FileUtils().isFileExist(fileDir, fileName)) {//文件夹里面没有该文件
                                VoiceTask mInternetTask = new VoiceTask();
                                // Argument order is URL, file name, image view, position and seat;
                                // downloadVoice casts params 0 to 4 in exactly this order.
                                mInternetTask.execute(chatListModel.getMiaochatContent(), fileName,
                                        holder.mediaImage, Integer.valueOf(position), Integer.valueOf(chatListModel.getMiaochatSeat()));
                            } else {//文件夹有该录音文件
                                String filePath = new FileUtils().SDCardRoot + fileDir + fileName;
                                new PlayingThread(filePath, holder.mediaImage, position, chatListModel.getMiaochatSeat()).run();
                            }
                        } else {
                            ToastUtils.showLong(context, "不是语音格式的文件，无法播放");
                        }
                    } else {
                        ToastUtils.showLong(context, "找不到SD卡，请先插入SD卡");
                    }
                }
            });
        }
    }

    /**
     * Caches row views; fields are null when the row's layout lacks them, so each field may be
     * used only for the types whose case assigns it.
     */
    public static class ViewHolder {
        TextView timeText;
        TextView ackText;
        ImageView avatarImage;
        ImageView statusImage;
        ImageView mediaImage;
        ImageView unreadImage;
        TextView contentText;
        ProgressBar progressBar;
        TextView percentText;
        TextView deliveredText;
        RelativeLayout voiceLayout;
        RelativeLayout textLayout;
        TextView countText;
    }


    /**
     * Raw AsyncTask. onPreExecute shows a toast, doInBackground downloads on a worker thread, and
     * onPostExecute plays on the UI thread. The task fields carry the row details between the two.
     */
    class VoiceTask extends AsyncTask {
        String voiceUrl;
        String fileName;
        ImageView voiceImage;
        int pos;
        int voiceSeat;

        @Override
        protected Integer doInBackground(Object... params) {
            return downloadVoice(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            playDownloadedVoice((Integer) result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((Void[]) values);
        }

        @Override
        protected void onPreExecute() {
            ToastUtils.showLong(context, "正在下载语音...");
        }

        protected void updateProgress(Void... values) {

        }

        /**
         * Unpacks the arguments in the order handleVoiceMessage passes them; a wrong order or type
         * throws ClassCastException on the worker thread.
         */
        protected Integer downloadVoice(Object... params) {
            voiceUrl = (String) params[0];
            fileName = (String) params[1];
            voiceImage = (ImageView) params[2];
            pos = (Integer) params[3];
            voiceSeat = (Integer) params[4];
            // The int returned by HttpDownload.downFile becomes the task result.
            int rs = new HttpDownload().downFile(voiceUrl, fileDir, fileName);
            return rs;
        }

        protected void playDownloadedVoice(Integer result) {
            // Only a result of 0 leads to playback; any other code ends silently after the
            // download toast.
            if (result == 0) {
                String filePath = new FileUtils().SDCardRoot + fileDir + fileName;
                new PlayingThread(filePath, voiceImage, pos, voiceSeat).run();
            }
        }
    }
}
