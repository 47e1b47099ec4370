/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.message.GTNotificationMessage. The real SDK is
 * a client of Getui's push servers, served only from Getui's own repository.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {

    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
