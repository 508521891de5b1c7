package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for a request to WeChat.
 */
public abstract class BaseReq {
}
