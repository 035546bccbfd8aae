/*
 * Stand-in for the old WeChat SDK's API (com.tencent.mm.sdk, served by no registry): only the members the
 * app calls. WXAPIFactory hands each call on to the served opensdk (com.tencent.mm.opensdk).
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
