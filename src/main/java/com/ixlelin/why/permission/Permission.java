package com.ixlelin.why.permission;

/**
 * Fluent builder for one permission request; each setter returns the builder so calls chain before
 * send().
 */
public interface Permission {
    /**
     * 设置请求码
     * @param requestCode 请求码,int
     * @return Permission
     */
    Permission requestCode(int requestCode);

    /**
     * 添加权限，可添加多个
     * @param permission 权限字符串
     * @return Permission
     */
    Permission permission(String... permission);

    /**
     * 设置回调监听
     * @param listener 回调监听
     * @return Permission
     */
    Permission rationale(RationaleListener listener);

    /**
     * 发送权限请求
     */
    void send();
}
