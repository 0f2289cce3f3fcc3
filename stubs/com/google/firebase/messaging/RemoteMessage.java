// Stand-in for Firebase Cloud Messaging's RemoteMessage, made from the extras of the Intent that
// delivers it: "from" is the sender, the other string extras are the data payload, and a "body"
// extra makes the notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        Bundle message = extras == null ? new Bundle() : extras;
        from = message.getString("from");
        for (String key : message.keySet()) {
            if (!key.equals("from") && message.get(key) instanceof String) {
                data.put(key, message.getString(key));
            }
        }
        notification = message.containsKey("body") ? new Notification(message.getString("body")) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
