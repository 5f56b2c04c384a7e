/* Stand-in for the Hyphenate chat SDK's EMMessageBody (the SDK is not served by any registry). */
package com.hyphenate.chat;

/**
 * The content of a message: text, an image or a voice clip.
 */
public abstract class EMMessageBody {
}
