// Stand-in for Firebase Cloud Messaging's service base class: a plain Service. Nothing delivers
// messages or tokens here; subclasses get onMessageReceived/onNewToken only when code calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
