/* Stand-in for the Hyphenate chat SDK's EMMessageListener (the SDK is not served by any registry). */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Hears the messages that reach this client; added with EMChatManager.addMessageListener.
 */
public interface EMMessageListener {

    /**
     * This is the only callback here; the SDK's listener also has others, such as
     * onCmdMessageReceived.
     */
    void onMessageReceived(List<EMMessage> messages);
}
