/* Stand-in for the Hyphenate chat SDK's EMCallBack (the SDK is not served by any registry). */
package com.hyphenate;

/**
 * Result of a chat call that answers with no value: login, logout, and a message's send status.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
