package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for an answer from WeChat.
 */
public class BaseResp {
}
