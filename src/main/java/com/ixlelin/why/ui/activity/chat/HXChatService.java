/*
 * Runs as a sticky background service that listens for incoming chat SDK messages and routes each
 * one to whichever screen is open, using that screen's static handler and running flag. Messages
 * that no open screen takes instead update the launcher icon badge and post a notification. The
 * badge count is a stored per-user push count plus the unread count of the "customer"
 * conversation. Notices from "admin" also raise per-user comment and like counters kept in
 * preferences. A timer started in onCreate checks every five minutes that the service is still
 * running and starts it if not. onDestroy cancels that timer and removes the listener.
 */
package com.ixlelin.why.ui.activity.chat;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ixlelin.why.ui.activity.customerchat.OrdinaryChatActivity;
import com.ixlelin.why.ui.activity.groupchat.DataBaseSQL;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.LandSpaceDetailActivity;
import com.ixlelin.why.ui.fragment.PriceFragment;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

public class HXChatService extends Service {
    /**
     * Static flag other classes can read; onCreate sets it to true.
     */
    public static boolean service_isalive = false;
    private Timer timer = new Timer();
    private DataBaseSQL dataBaseAdapter;

    int time = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        service_isalive = true;
        // The first check runs after 300000 ms (five minutes), then every five minutes after that,
        // until onDestroy cancels the timer.
        timer.schedule(keepAliveTask, 300000, 300000);

        // The message listener is added here and removed in onDestroy, so routing happens only
        // between those two calls.
        dataBaseAdapter = DataBaseSQL.getInstance(getApplicationContext());
        // 注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    /**
     * Scans at most 300 running services reported by ActivityManager. Returns false for an empty
     * list and true at the first exact class-name match.
     */
    final boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(300);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    // 定时检查服务是否在运行，未运行则重新启动
    TimerTask keepAliveTask = new TimerTask() {

        @Override
        public void run() {
            // The class name is matched as a full literal. If the class is moved or renamed
            // without updating this string, the check never matches and startService runs on every
            // tick.
            if (!isServiceRunning(HXChatService.this, "com.ixlelin.why.ui.activity.chat.HXChatService")) {
                startService(new Intent(HXChatService.this, HXChatService.class));
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }


    /**
     * 环信消息监听
     */
    EMMessageListener messageListener = new EMMessageListener() {

        public void onMessageReceived(List<EMMessage> messages) {
            // Only the "customer" branch sets this to false, and the customer and admin branches
            // set it back to true. Other branches leave it as it is, so a false value carries over
            // to later messages in the same batch.
            boolean isTipSound = true;
            for (int i = 0; i < messages.size(); i++) {
                // 处理新消息
                EMMessage message = messages.get(i);
                String from = message.getFrom();
                EMMessage.ChatType chatType = message.getChatType();
                // This is checked inside the loop, so for a batch of more than 20 it fires on the
                // first message. The whole batch then goes to notifyNewMessages with no
                // per-message routing; for example, 21 messages give one badge update from the
                // last one.
                if (messages.size() > 20) {
                    notifyNewMessages(messages);

                    return;
                }
                if (chatType == EMMessage.ChatType.ChatRoom) {
                    // A chat room message whose "type" is "1" carries a DetailModel as JSON in
                    // "data". Its chat room id is set to the sender and it is sent as
                    // second_refresh to DetailsActivity if that is running, otherwise to
                    // LandSpaceDetailActivity.
                    if ("1".equals(message.getStringAttribute("type", ""))) {
                        if (!"".equals(message.getStringAttribute("data", ""))) {
                            DetailModel detailModelPraiseEvent = new Gson().fromJson(message.getStringAttribute("data", ""), DetailModel.class);
                            if (detailModelPraiseEvent != null) {
                                if (DetailsActivity.handler != null && DetailsActivity.isRun) {
                                    detailModelPraiseEvent.getOBJECT().getInvestors().setChatRoomId(message.getFrom());
                                    Message msg = DetailsActivity.handler.obtainMessage();
                                    msg.obj = detailModelPraiseEvent;
                                    msg.what = DetailsActivity.second_refresh;
                                    DetailsActivity.handler.sendMessage(msg);
                                } else if (LandSpaceDetailActivity.handler != null && LandSpaceDetailActivity.isRun) {
                                    detailModelPraiseEvent.getOBJECT().getInvestors().setChatRoomId(message.getFrom());

                                    Message msg = LandSpaceDetailActivity.handler.obtainMessage();
                                    msg.obj = detailModelPraiseEvent;
                                    msg.what = LandSpaceDetailActivity.second_refresh;
                                    LandSpaceDetailActivity.handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                } else if ("customer".equals(from)) {
                    // If the open one-to-one chat is not with "customer", or that screen is not
                    // running, the price screen is told to refresh and the badge is updated below.
                    // Otherwise the open chat is told to load the new message.
                    if ("".equals(OrdinaryChatActivity.toChatUsername)
                            || !OrdinaryChatActivity.toChatUsername.equals(from)
                            || OrdinaryChatActivity.handler == null
                            || !OrdinaryChatActivity.isRunning) {
                        if (PriceFragment.handler != null) {
                            PriceFragment.handler.sendEmptyMessage(1);
                        }
                        isTipSound = false;
                    } else {
                        OrdinaryChatActivity.handler.sendEmptyMessage(OrdinaryChatActivity.update_accept_new);
                        isTipSound = true;
                    }
                } else if ("admin".equals(from)) {
                    // notifyType "1" means a reply and "2" means a like. Each one adds 1 to the
                    // counter "isComment" or "isUpFavort" plus the user id; for example, a stored
                    // 2 becomes 3.
                    for (Map.Entry<String, Object> entry : message.ext().entrySet()
                            ) {
                        if ("notifyType".equals(entry.getKey())) {
                            String text = "收到一条互动消息";
                            if ("1".equals(entry.getValue().toString())) {
                                text = "有人回复了你的评论";
                                PrefsUtils.INSTANCE.putInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""),
                                        PrefsUtils.INSTANCE.getInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""), 0) + 1);
                            } else if ("2".equals(entry.getValue().toString())) {
                                text = "有人赞了你的评论";
                                PrefsUtils.INSTANCE.putInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""),
                                        PrefsUtils.INSTANCE.getInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0) + 1);
                            }
                            // When the comment screen is running, it receives the message itself.
                            // Otherwise the message list or the price screen is refreshed and a
                            // notification with the matching text is posted.
                            if (CommentAndFavortActivity.isRunning && CommentAndFavortActivity.handler != null) {
                                Message msg = CommentAndFavortActivity.handler.obtainMessage();
                                msg.obj = message;
                                msg.what = CommentAndFavortActivity.refresh_commentAndUp;
                                CommentAndFavortActivity.handler.sendMessage(msg);
                            } else {
                                if (MessageActivity.handler != null) {
                                    MessageActivity.handler.sendEmptyMessage(MessageActivity.chat_hudong_refresh);
                                } else if (PriceFragment.handler != null) {
                                    PriceFragment.handler.sendEmptyMessage(1);
                                }
                                ToastUtils.initNotificationHudong(getApplicationContext(), i, text);
                                // Because the argument is null, refreshShortcutBadger returns at
                                // its first check, so this call leaves the badge unchanged.
                                refreshShortcutBadger(null);
                            }

                        }
                    }
                    isTipSound = true;
                } else if (chatType == EMMessage.ChatType.Chat && from.equals(ChatActivity.toChatUsername) && ChatActivity.handler != null) {
                    // A one-to-one message from the party whose chat is open goes to that chat.
                    ChatActivity.handler.sendMessage(ChatActivity.handler.obtainMessage(ChatActivity.update_accept_new, message));
                } else if (chatType == EMMessage.ChatType.GroupChat && message.getTo().equals(GroupChatActivity.toChatUsername) && GroupChatActivity.handler != null) {
                    // A message of the group whose chat is open goes to that chat.
                    GroupChatActivity.handler.sendEmptyMessage(GroupChatActivity.update_accept_new);
                }
                // The badge is computed from the last message of the batch, not the current one,
                // and it can be refreshed once per remaining message.
                if (!isTipSound) {
                    refreshShortcutBadger(messages.get(messages.size() - 1));
                }
            }
        }

        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        public void onMessageRead(List<EMMessage> messages) {
        }

        public void onMessageDelivered(List<EMMessage> message) {
        }

        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消定时任务
        if (timer != null) {
            // Cancelling the timer stops further restart attempts after the service is destroyed.
            timer.cancel();
        }
        // Removing the listener stops the SDK from calling into this destroyed instance.
        if (messageListener != null)
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);

    }

    /**
     * 更新相应角标
     */
    final void refreshShortcutBadger(EMMessage message) {
        // Does nothing for a null message, or for a group message whose preference (group id plus
        // user id, default true) is true. Otherwise the badge is the stored "JpushNum" count plus
        // customer unread; for example, 3 + 2 shows 5. It is left alone while the price screen is
        // running and cleared when the count is 0.
        String username = PrefsUtils.INSTANCE.get("userId", "");
        if (null == message ||
                // 消息为空，或是群聊且该群对应的偏好值为true时，不处理
                (message.getChatType() == EMMessage.ChatType.GroupChat && PrefsUtils.INSTANCE.get(message.getTo() + username, true))) {
            return;
        }
        int count = PrefsUtils.INSTANCE.getInt("JpushNum" + username, 0) + obtainCustomer();
        if (PriceFragment.handler != null && PriceFragment.isRunning) {
            return;
        }
        if (count > 0) {

            ShortcutBadger.applyCount(getApplicationContext(), count);
            if (message != null)
                ToastUtils.initNotification(message, getApplicationContext(), 0);

        } else {
            ShortcutBadger.removeCount(getApplicationContext());
        }
    }

    /**
     * 消息过多时，只根据最后一条消息更新角标和通知
     */
    void notifyNewMessages(List<EMMessage> messages) {
        // Applies the same gates as refreshShortcutBadger but only to the last message. Any
        // exception, such as get(-1) on an empty list, is caught and printed.
        String username = PrefsUtils.INSTANCE.get("userId", "");
        try {
            EMMessage message = messages.get(messages.size() - 1);
            if (message != null && (message.getChatType() != EMMessage.ChatType.GroupChat || !PrefsUtils.INSTANCE.get(message.getTo() + username, true))) {
                int count = PrefsUtils.INSTANCE.getInt("JpushNum" + username, 0) + obtainCustomer();
                if (PriceFragment.handler != null && PriceFragment.isRunning) {
                    return;
                }

                // Here a count of 0 leaves the badge as it is, whereas refreshShortcutBadger
                // removes it.
                if (count > 0) {
                    if (count > 0) {
                        ShortcutBadger.applyCount(getApplicationContext(), count);
                        ToastUtils.initNotification(message, getApplicationContext(), 0);
                    } else {
                        ShortcutBadger.removeCount(getApplicationContext());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取接收人未读客服消息
     */
    private int obtainCustomer() {
        int count = 0;
        try {
            // The true argument asks the SDK to create the "customer" conversation if it does not
            // exist. Any exception leaves the count at 0.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation("customer", EMConversation.EMConversationType.Chat, true);
            // 获取此会话的未读消息数
            count = conversation.getUnreadMsgCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 获取最新互动
     */
    private int obtainAdmin(List<EMMessage> messages) {
        // Increments the reply and like counters for each admin notice in the list, then returns
        // their sum for the current user. For example, stored 1 and 2 plus one new reply returns 2
        // + 2 = 4.
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            String from = message.getFrom();
            if ("admin".equals(from)) {
                for (Map.Entry<String, Object> entry : message.ext().entrySet()
                        ) {
                    if ("notifyType".equals(entry.getKey())) {
                        if ("1".equals(entry.getValue().toString())) {
                            PrefsUtils.INSTANCE.putInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""),
                                    PrefsUtils.INSTANCE.getInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""), 0) + 1);
                        } else if ("2".equals(entry.getValue().toString())) {
                            PrefsUtils.INSTANCE.putInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""),
                                    PrefsUtils.INSTANCE.getInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0) + 1);
                        }
                    }
                }
            }
        }
        return PrefsUtils.INSTANCE.getInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""), 0) +
                PrefsUtils.INSTANCE.getInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0);
    }

}
