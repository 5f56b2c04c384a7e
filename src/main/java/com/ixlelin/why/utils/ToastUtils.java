/*
 * Shows custom-layout toasts and posts status-bar notifications for incoming chat messages. Every
 * toast method goes through one shared static Toast: it cancels the toast still held, inflates a
 * fresh layout, stores the new toast and shows it, so a new message replaces the previous one
 * instead of queueing behind it. Exceptions raised while building or showing a toast are caught
 * and printed. The notification methods each build a sound-playing, auto-cancelling notification
 * that opens MainActivity. They all post under the same id, so each one replaces the last, and
 * their text comes from getMessageDigest or from the caller.
 */
package com.ixlelin.why.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.main.MainActivity;

import org.json.JSONObject;

public class ToastUtils {

    /**
     * The only toast this class keeps. It is cancelled and replaced on every show call, so at most
     * one toast from this class is visible at a time.
     */
    private static Toast toast = null;

    public static void showShort(Context context, String msg) {

        try {
            // A null or empty message returns at once and leaves any toast already showing
            // untouched.
            if (!TextUtils.isEmpty(msg)) {
                initToast(context, msg);
                // The duration is set here because the two-argument initToast leaves it at the
                // Toast default.
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLong(Context context, String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                initToast(context, msg);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The time value is handed straight to Toast.setDuration inside initToast.
     */
    public static void show(Context context, String msg, int time) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                initToast(context, msg, time);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, int resId) {
        try {
            // The string is resolved once for this check and again in initToast. An unknown id
            // throws Resources.NotFoundException, which the catch below absorbs.
            if (!TextUtils.isEmpty(context.getString(resId))) {
                initToast(context, resId);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAtCenter(Context context, int resId) {
        try {
            if (!TextUtils.isEmpty(context.getString(resId))) {
                initToast(context, resId);
                // This replaces the bottom gravity that initToast set, moving the toast to the
                // exact centre.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds its own toast instead of calling initToast because it uses a different layout, a
     * centred position with a -100 y offset and a long duration.
     */
    public static void showAtCenter(Context context, String mOrderState) {
        try {
            if (!TextUtils.isEmpty(mOrderState)) {
                if (toast != null) {
                    toast.cancel();
                }
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_order_layout_toast, null);
                toast = new Toast(context);
                toast.setView(toastRoot);
                toast.setGravity(Gravity.CENTER, 0, -100);
                toast.setDuration(Toast.LENGTH_LONG);
                // The inflated layout must contain a TextView with id message; if it does not,
                // setText throws and the catch swallows the failure.
                TextView message = (TextView) toast.getView().findViewById(R.id.message);
                message.setText(mOrderState);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same steps as the order-state variant, but with the optional-prompt layout and a short
     * duration.
     */
    public static void showOptionalAtCenter(Context context, String prompt) {
        try {
            if (!TextUtils.isEmpty(prompt)) {
                if (toast != null) {
                    toast.cancel();
                }
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_optional_layout_toast, null);
                toast = new Toast(context);
                toast.setView(toastRoot);
                toast.setGravity(Gravity.CENTER, 0, -100);
                toast.setDuration(Toast.LENGTH_SHORT);
                TextView message = (TextView) toast.getView().findViewById(R.id.message);
                message.setText(prompt);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initToast(Context context, int resId) {
        // Resolves the resource to a string and reuses the string path.
        initToast(context, context.getString(resId));
    }

    private static void initToast(Context context, String msg) {

        // The held toast is cancelled first so it disappears at once rather than staying up until
        // its own timeout.
        if (toast != null) {
            toast.cancel();
        }

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_layout_toast, null);
        toast = new Toast(context);
        toast.setView(toastRoot);
        // Places the toast at the bottom, raised 120 from the edge. The duration is left to the
        // caller, and so is show().
        toast.setGravity(Gravity.BOTTOM, 0, 120);
        TextView message = (TextView) toast.getView().findViewById(R.id.message);
        message.setText(msg);
    }

    /**
     * Same as the two-argument version but also applies the caller's duration; the caller still
     * calls show().
     */
    private static void initToast(Context context, String msg, int time) {

        if (toast != null) {
            toast.cancel();
        }

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_layout_toast, null);
        toast = new Toast(context);
        toast.setView(toastRoot);
        toast.setGravity(Gravity.BOTTOM, 0, 120);
        toast.setDuration(time);
        TextView message = (TextView) toast.getView().findViewById(R.id.message);
        message.setText(msg);
    }

    /**
     * 初始化通知栏
     */
    public static void initNotification(EMMessage message, Context context, int sessionid) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.name_app))
                .setContentText(getMessageDigest(message));
        mBuilder.setWhen(System.currentTimeMillis());
        Notification notification = mBuilder.build();
        // Plain assignment replaces any flags the builder set, leaving only auto-cancel, so a tap
        // on the notification removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Likewise keeps only the default sound among the defaults.
        notification.defaults = Notification.DEFAULT_SOUND;

        Intent resultIntent = new Intent(context, MainActivity.class);
        // Tapping launches MainActivity with extra jpush set to "1", so the activity can tell it
        // was opened from a notification.
        resultIntent.putExtra("jpush", "1");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        notification.contentIntent = pendingIntent;
        notification.tickerText = getMessageDigest(message);
        // A fixed id of 1 means this notification replaces any earlier one posted by the three
        // notification methods here.
        notificationManager.notify(1, notification);
    }

    /**
     * 初始化通知栏
     */
    public static void initNotificationHudong(Context context, int sessionid, String passG) {
        // Uses a fixed title, and the caller's text becomes both the content text and the ticker.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("秒啊")
                .setContentText(passG);
        mBuilder.setWhen(System.currentTimeMillis());
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;

        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.putExtra("jpush", "1");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        notification.contentIntent = pendingIntent;
        notification.tickerText = passG;
        notificationManager.notify(1, notification);
    }


    /**
     * get the notification text 获取通知信息
     */
    public static String getMessageDigest(EMMessage message) {
        // Starts as the empty string, so message types not listed below, and text messages whose
        // lookup returns null, yield "".
        String digest = "";
        switch (message.getType()) {
            case IMAGE: {
                digest = "收到一张图片";
                break;
            }
            case VOICE: {
                digest = "收到一段语音";
                break;
            }
            case TXT: {
                try {
                    // A non-null JSON attribute under NetConst.RED_KEY marks the text as a
                    // red-packet message.
                    JSONObject jsonObject = message.getJSONObjectAttribute(NetConst.RED_KEY);
                    if (jsonObject != null) {
                        digest = "你收到一个秒啊红包";
                    }
                } catch (HyphenateException e) {
                    // If the attribute lookup throws, the generic received-message text is used
                    // instead.
                    digest = "收到一条消息";
                }
                break;
            }
            default: {
                break;
            }
        }
        return digest;
    }

    /**
     * 初始化通知
     */
    public static void initNotificationJpush(EMMessage message, Context context, int sessionid) {
        // Builds the same notification as initNotification, with the digest text, the MainActivity
        // intent and id 1.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.name_app))
                .setContentText(getMessageDigest(message));
        mBuilder.setWhen(System.currentTimeMillis());
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;

        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.putExtra("jpush", "1");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        notification.contentIntent = pendingIntent;
        notification.tickerText = getMessageDigest(message);
        notificationManager.notify(1, notification);
    }
}
