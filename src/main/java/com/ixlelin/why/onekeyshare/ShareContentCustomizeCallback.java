package com.ixlelin.why.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the caller change what is shared once the user has picked a platform, before the share
 * is handed to it (for example a web-page link for WeChat, the link in the text for Weibo).
 */
public interface ShareContentCustomizeCallback {

    /**
     * Called after the title and text are set. Whatever paramsToShare holds on return is what gets
     * shared.
     */
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
