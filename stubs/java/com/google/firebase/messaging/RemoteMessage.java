/* Stand-in for Firebase Cloud Messaging: a push message read from the extras of the delivered intent. */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    /** The sender, from the "from" extra. */
    public String getFrom() {
        return data.getString("from");
    }

    /** The notification part, or null for a data-only message (no "gcm.notification." extras). */
    public Notification getNotification() {
        for (String key : data.keySet()) {
            if (key.startsWith("gcm.notification.")) {
                return new Notification(data.getString("gcm.notification.body"));
            }
        }
        return null;
    }

    /**
     * Only the body is kept here; Firebase's Notification also gives the title and other fields.
     */
    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The text from the "gcm.notification.body" extra, or null. */
        public String getBody() {
            return body;
        }
    }
}
