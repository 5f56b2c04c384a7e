/* Stand-in for the Hyphenate chat SDK's EMMessage (the SDK is not served by any registry). */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One chat message: who sent it to whom, when, its body, its attributes (extra values the app
 * attaches) and its state. Messages the app sends are built with the create...SendMessage calls;
 * a message from another party is built with createReceiveMessage, setFrom, setTo and addBody,
 * and reaches the client through EMChatManager.deliverIncoming.
 */
public class EMMessage {

    /**
     * Only three kinds here, while the SDK's Type also has VIDEO, LOCATION, FILE and CMD.
     */
    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private final Type type;
    private final Direct direct;
    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private EMMessageBody body;
    Status status = Status.CREATE;
    int progress;
    boolean unread;
    boolean acked;
    private boolean listened;
    EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    private static EMMessage createSendMessage(Type type, String to, EMMessageBody body) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = body;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, to, new EMTextMessageBody(content));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
        return createSendMessage(Type.VOICE, to, new EMVoiceMessageBody(new File(filePath), length));
    }

    /**
     * sendOriginalImage asks for the image to go unscaled; images are not scaled here either way.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, to, new EMImageMessageBody(new File(imagePath)));
    }

    /** A message that another party sends to this client; give it a sender, a receiver and a body. */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The receiver: a user name, or the id of a group or chat room. */
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        attributes.put(key, value);
    }

    /** The attribute as text, or defaultValue when the message has no such attribute. */
    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new HyphenateException("no JSON object attribute " + key);
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        throw new HyphenateException("no JSON array attribute " + key);
    }

    /** All attributes, by name. */
    public Map<String, Object> ext() {
        return attributes;
    }

    public Status status() {
        return status;
    }

    /** How much of the message has been sent, in percent. */
    public int progress() {
        return progress;
    }

    /** Whether this client has told the sender that the message was read. */
    public boolean isAcked() {
        return acked;
    }

    /** Whether a received voice message has been played. */
    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    /** The callback told when sending the message ends. */
    public void setMessageStatusCallback(EMCallBack callback) {
        messageStatusCallback = callback;
    }
}
