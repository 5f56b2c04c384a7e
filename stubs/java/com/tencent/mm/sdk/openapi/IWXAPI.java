package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's IWXAPI, the door to the WeChat app. There is no WeChat app
 * here, so a request is never sent and nothing is paid.
 */
public interface IWXAPI {

    /** Registers the app id with WeChat; answers whether that worked. */
    boolean registerApp(String appId);

    /** Sends the request to WeChat; answers whether it went out. */
    boolean sendReq(PayReq req);
}
