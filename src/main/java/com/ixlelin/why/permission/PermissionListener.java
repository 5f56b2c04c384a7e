package com.ixlelin.why.permission;

/**
 * Receives the outcome of a request, keyed by the request code given to the builder.
 */
public interface PermissionListener {
    /**
     * 成功回调
     * @param requestCode 请求码
     */
    void onSucceed(int requestCode);

    /**
     * 失败回调
     * @param requestCode 请求码
     */
    void onFailed(int requestCode);

}
