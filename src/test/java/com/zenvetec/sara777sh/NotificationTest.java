/*
 * Robolectric tests of the push path. A data message delivered to ZENVETECMessagingService must
 * leave exactly one notification on the EDUHUB channel. That notification carries the data's title
 * and body, and a tap on it opens the main screen in a fresh task.
 */
package com.zenvetec.sara777sh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private Notification push(String title, String body) {
        Robolectric.setupService(ZENVETECMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("x@fcm.googleapis.com").addData("title", title).addData("body", body).build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Each push must leave a single notification under id 1, so a second push in the same test
        // replaces the first rather than adding one.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("EDUHUB", manager.getNotificationChannel("EDUHUB").getId());
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheMainScreen() {
        Notification notification = push("Bonus", "50 points added");
        assertEquals("EDUHUB", notification.getChannelId());
        assertEquals("Bonus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50 points added", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ZENVETECMain_Screen.class.getName(), tap.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK: a tap clears any open screens of the
        // app and starts over at the main screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, tap.getFlags());

        notification = push("Result", "Market open");
        assertEquals("Result", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Market open", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
