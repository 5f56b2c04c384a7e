/*
 * Handle with two actions, resume and cancel, passed to a RationaleListener.
 */
package com.ixlelin.why.permission;

public interface Rationale {
    /**
     * 通知权限请求
     */
    void resume();

    /**
     * 取消权限请求
     */
    void cancel();
}
