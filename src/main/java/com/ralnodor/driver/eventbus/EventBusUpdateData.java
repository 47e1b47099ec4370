/*
 * Mutable event that the sender fills through setters. msgType matters for every kind of event,
 * while the three counters matter only for progress updates.
 */
package com.ralnodor.driver.eventbus;

/**
 * Progress event of the APK download: msgType "down_update" while downloading (with bytes so
 * far, total bytes and percent), "down_over" when done and "down_fail" when it failed.
 */
public class EventBusUpdateData {
    private String msgType;
    /**
     * count, length and progress are stored independently, and nothing here keeps progress
     * consistent with count and length.
     */
    private int count;
    private int length;
    private int progress;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
