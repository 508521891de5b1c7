package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for Taobao's sign-in: there is no Taobao account here, so no one is logged in and a
 * login fails.
 */
public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public Object getSession() {
        return null;
    }

    /**
     * Fails at once here, never showing the real Taobao login screen.
     */
    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "no Taobao account here");
    }
}
