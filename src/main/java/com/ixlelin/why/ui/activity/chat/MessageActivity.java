/*
 * Builds the messages screen in initData: it finds the views, wires the header taps, and fills the
 * group rows from the login model's LIST. onResume rereads the unread counts from PrefsUtils,
 * redraws the groups and requests the chat list again, so every return to the screen refreshes it.
 * The static handler lets other screens trigger the same redraws while this one is alive. The
 * one-to-one rows live in the list field, which MainChatAdapter and the ChatFgView getters share.
 */
package com.ixlelin.why.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.activity.groupchat.GroupHeaderListAdapter;
import com.ixlelin.why.ui.activity.main.HaveStrokeActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.ui.adapter.MainChatAdapter;
import com.ixlelin.why.ui.model.ChatModel;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.ui.view.fragment.ChatFgView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the messages screen. At the top the notices (NotifyActivity) and the interaction entry
 * (CommentAndFavortActivity) with their unread counts, then the user's groups, then the one-to-one
 * chats from the server, each opening its chat. The chat service and the group screens reach it
 * through {@link #handler}.
 */
public class MessageActivity extends BaseActivity implements ChatFgView {
    /** A reply or like of the user's comments arrived: the interaction count is redrawn. */
    public static final int chat_hudong_refresh = 1;
    /** A group screen closed: the group rows are redrawn. */
    public static final int chat_group_refresh = 2;
    /** The user left a group (its id in obj): the group's row goes. */
    public static final int chat_delete_group_refresh = 3;
    /** Set while the screen exists, null after onDestroy. */
    public static Handler handler;

    TextView notifyUnread;
    TextView hudongUnread;
    ListView groupList;
    SwipeMenuListView chatList;
    GroupHeaderListAdapter groupAdapter;
    MainChatAdapter chatAdapter;
    /**
     * These are the rows MainChatAdapter shows; getChatList changes the contents of this one list
     * object, so the adapter and the getList caller keep the same reference.
     */
    List<ChatModel.LISTBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        notifyUnread = (TextView) findViewById(R.id.message_notify_unread);
        hudongUnread = (TextView) findViewById(R.id.message_hudong_unread);
        groupList = (ListView) findViewById(R.id.message_group_list);
        chatList = (SwipeMenuListView) findViewById(R.id.message_chat_list);

        findViewById(R.id.ll_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(MessageActivity.this);
            }
        });
        findViewById(R.id.message_notify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, NotifyActivity.class));
            }
        });
        findViewById(R.id.message_hudong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, CommentAndFavortActivity.class));
            }
        });

        // The held codes whose issuers can be chatted with, the user's group chats above them.
        findViewById(R.id.message_stroke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, HaveStrokeActivity.class).putExtra("isChat", "1"));
            }
        });

        groupAdapter = new GroupHeaderListAdapter(this);
        LoginModel loginModel = MyApplication.getInstance().getLoginModel();
        // A missing login model or a null group list leaves the group adapter empty.
        if (loginModel != null && loginModel.getLIST() != null) {
            groupAdapter.changeData(loginModel.getLIST());
        }
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoginModel.LISTBean bean = groupAdapter.getItem(position);
                // Passes the group's nickname, and its group id under the "userId" key, to the
                // group chat.
                startActivity(new Intent(MessageActivity.this, GroupChatActivity.class)
                        .putExtra("group_nickName", bean.getNickName()).putExtra("userId", bean.getGroupId()));
            }
        });

        // The adapter is built on the list field itself, so clearing and refilling that list
        // followed by notifyDataSetChanged is all a reload needs.
        chatAdapter = new MainChatAdapter(list, this);
        chatList.setAdapter(chatAdapter);

        // The handler is created last, after both adapters exist, so a message never finds
        // groupAdapter null. It lives until onDestroy, so senders must check for null. msg.what
        // picks the action, and unknown values are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == chat_hudong_refresh) {
                    refreshUnread();
                } else if (msg.what == chat_group_refresh) {
                    groupAdapter.notifyDataSetChanged();
                } else if (msg.what == chat_delete_group_refresh) {
                    // chat_delete_group_refresh expects the group id as a String in obj; any other
                    // object makes the cast throw.
                    groupAdapter.deleteData((String) msg.obj);
                    groupAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a chat or the notices the counts and the chats may have changed.
        refreshUnread();
        groupAdapter.notifyDataSetChanged();
        // A new request goes out on every resume. The rows are replaced only when a status "0"
        // reply arrives, so a failed request leaves the old rows showing.
        getChatList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Senders that read handler after this see null and cannot reach this screen's views.
        handler = null;
    }

    /**
     * Unread notices, and unread replies plus likes, as the chat service counts them per user.
     */
    void refreshUnread() {
        // The counters are kept per user under the prefix plus the saved userId; e.g. userId "42"
        // reads "JpushNum42", and with no saved userId the bare prefix is read.
        String userId = PrefsUtils.INSTANCE.get("userId", "");
        showCount(notifyUnread, PrefsUtils.INSTANCE.getInt("JpushNum" + userId, 0));
        // The interaction badge is the sum of the two counters, e.g. 2 unread replies and 3 likes
        // show 5.
        showCount(hudongUnread, PrefsUtils.INSTANCE.getInt("isComment" + userId, 0)
                + PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0));
    }

    private static void showCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        // A zero or negative count hides the badge; any positive count is shown as it is, with no
        // cap.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    final void getChatList() {
        addSubscription(RequestNormalService.normalApi.getChatList(), new RequestCallBack<ChatModel>() {
            @Override
            public void onSuccess(ChatModel model) {
                // Status "0" replaces the rows, and a null LIST empties the screen; any status
                // other than "0" or "3" shows the server MSG.
                if ("0".equals(model.getSTATUS())) {
                    list.clear();
                    if (model.getLIST() != null) {
                        list.addAll(model.getLIST());
                    }
                    chatAdapter.notifyDataSetChanged();
                } else if ("3".equals(model.getSTATUS())) {
                    // After an auto-login the whole request is made again; when the user is not
                    // logged in or auto-login is not allowed, nothing is shown.
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                getChatList();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(MessageActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(MessageActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The three ChatFgView getters hand out the live list, list view and adapter rather than
     * copies, so changes made through them appear once the adapter is notified.
     */
    @Override
    public List<ChatModel.LISTBean> getList() {
        return list;
    }

    @Override
    public SwipeMenuListView getListView() {
        return chatList;
    }

    @Override
    public MainChatAdapter getAdapter() {
        return chatAdapter;
    }
}
