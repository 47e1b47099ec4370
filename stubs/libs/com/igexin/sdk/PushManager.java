/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (2.x API). The real SDK is a
 * client of Getui's push servers and is served only from Getui's own repository, not from any
 * registry reachable here. This keeps the client id and on/off state locally; a run plays the
 * push channel by handing payloads to the registered GTIntentService.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private boolean pushOn;
    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the client id on the first call; later calls keep it.
     */
    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        pushService = userServiceClass;
        if (clientId == null) {
            // A random 32-hex-character id made locally. The real client id is assigned by Getui's
            // servers.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        pushOn = true;
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentServiceClass) {
        intentService = userIntentServiceClass;
    }

    /**
     * Null until initialize has run, as with the real client before it has registered.
     */
    public String getClientid(Context context) {
        return clientId;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public Class<? extends Service> getPushService() {
        return pushService;
    }

    /**
     * The service class that receives pushes, as registered by the app.
     */
    public Class<? extends GTIntentService> getPushIntentService() {
        return intentService;
    }
}
