package com.ixlelin.why.permission;

/**
 * Called with the request code so the app can explain the need before asking.
 */
public interface RationaleListener {
    /**
     * 权限说明回调
     * @param requestCode 请求码
     * @param rationale 通知接口
     */
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
