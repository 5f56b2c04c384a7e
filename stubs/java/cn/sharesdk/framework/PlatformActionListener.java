package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformActionListener: told how an action on a platform ended. The
 * stand-in never reports success, so there is no completion call.
 */
public interface PlatformActionListener {

    /**
     * Lacks ShareSDK's onComplete.
     */
    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
