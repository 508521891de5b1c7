package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for where Taobao's trade service opens a link.
 */
public enum OpenType {
    Auto, Native
}
