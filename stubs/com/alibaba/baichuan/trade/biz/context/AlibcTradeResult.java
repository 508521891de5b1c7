package com.alibaba.baichuan.trade.biz.context;

/**
 * Stand-in for the result of Taobao's trade service; no trade is made here, so it holds nothing.
 */
public class AlibcTradeResult {
}
