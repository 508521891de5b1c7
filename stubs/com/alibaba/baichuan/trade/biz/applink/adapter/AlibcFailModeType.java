package com.alibaba.baichuan.trade.biz.applink.adapter;

/**
 * Stand-in for what Taobao's trade service does when the Taobao app can't open a link.
 */
public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
