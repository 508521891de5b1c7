package com.alibaba.baichuan.trade.biz.core.taoke;

/**
 * Stand-in for Taobao's affiliate parameters; it holds what is set.
 */
public class AlibcTaokeParams {
    private String pid;
    private String unionId;
    private String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
