package com.ixlelin.why.widget.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hears incoming text messages and passes the verification code in them (the first run of four to
 * six digits) to its listener; null when a message holds no code.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Lookarounds keep a match out of longer numbers: in "ref 12345678 code 4821" only 4821 is
     * taken.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private MessageListener messageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A long message arrives in several parts; joining them first keeps a code split across
        // parts whole.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(message.getMessageBody());
        }
        Matcher matcher = CODE.matcher(body);
        if (messageListener != null) {
            messageListener.onReceived(matcher.find() ? matcher.group() : null);
        }
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Told the code of each incoming message.
     */
    public interface MessageListener {
        void onReceived(String message);
    }
}
