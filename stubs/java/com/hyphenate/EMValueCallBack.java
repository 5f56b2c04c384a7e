/* Stand-in for the Hyphenate chat SDK's EMValueCallBack (the SDK is not served by any registry). */
package com.hyphenate;

/**
 * Result of a chat call that answers with a value, such as a group or a chat room.
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String error);
}
