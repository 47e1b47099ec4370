/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.message.GTTransmitMessage (a pass-through
 * message). The real SDK is a client of Getui's push servers, served only from Getui's own
 * repository.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
