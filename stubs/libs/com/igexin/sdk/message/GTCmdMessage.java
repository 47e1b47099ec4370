/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (a command result). The
 * real SDK is a client of Getui's push servers, served only from Getui's own repository.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
