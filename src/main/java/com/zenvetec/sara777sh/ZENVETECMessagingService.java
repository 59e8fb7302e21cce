/*
 * Handles each push message by reading title, body and up to three image entries from its data
 * map, then passing them with the message itself to NotificationBuilder.displaynotification.
 */
package com.zenvetec.sara777sh;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives push messages and shows each one as a notification.
 */
public class ZENVETECMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationBuilder.displaynotification(this, data.get("body"), data.get("title"), remoteMessage,
                data.get("image1"), data.get("image2"), data.get("image3"));
    }
}
