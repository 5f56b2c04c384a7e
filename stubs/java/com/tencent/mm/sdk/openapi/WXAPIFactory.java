package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that keeps the app id it is
 * registered with and sends nothing, so every WeChat payment stays unpaid.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new UnpaidWXAPI(appId);
    }

    /** The IWXAPI handed out: no WeChat app is installed here. */
    private static class UnpaidWXAPI implements IWXAPI {
        private String appId;

        UnpaidWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(PayReq req) {
            // This always answers false and sends nothing, unlike the WeChat SDK, which hands the
            // request to the WeChat app.
            return false;
        }
    }
}
