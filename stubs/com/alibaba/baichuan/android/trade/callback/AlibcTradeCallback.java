package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Stand-in for the result callback of Taobao's trade service.
 */
public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult alibcTradeResult);

    void onFailure(int code, String msg);
}
