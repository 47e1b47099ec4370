/*
 * Read-only message with a title, send time and body, all strings set by deserialisation; the send
 * time is kept as text and not parsed.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * One system message from getMessage. It is handed to the detail screen in an Intent, so the
 * class is Serializable.
 */
public class MessageInfo implements Serializable {
    private String title;
    private String send_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getContent() {
        return content;
    }
}
