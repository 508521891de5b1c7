package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for the answer of Taobao's sign-in.
 */
public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String nick);

    void onFailure(int code, String msg);
}
