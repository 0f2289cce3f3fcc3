// Stand-in for Firebase Cloud Messaging's service base. Started with an Intent, as the push client
// hands a message to the app, it turns the extras into a RemoteMessage and delivers it to
// onMessageReceived on one worker thread, one message at a time in arrival order.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final RemoteMessage message = new RemoteMessage(intent.getExtras());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                onMessageReceived(message);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
