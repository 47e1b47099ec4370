/*
 * Service with no behaviour of its own: onBind returns null, so nothing can bind to it, and it
 * only needs to be declared and started.
 */
package com.ralnodor.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push client's user service, handed to PushManager.initialize. Messages arrive through
 * IntentService; this service only has to exist.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
