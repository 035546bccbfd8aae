/*
 * Stand-in for the old WeChat SDK's factory (com.tencent.mm.sdk, served by no registry): hands on to the
 * served opensdk's WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId)::registerApp;
    }
}
