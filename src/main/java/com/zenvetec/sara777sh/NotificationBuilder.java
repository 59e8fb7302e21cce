/*
 * Builds and posts a notification from a title and description on the "EDUHUB" channel, which is
 * created on every call before posting. Tapping it opens ZENVETECMain_Screen in a new task and
 * dismisses the notification. Each call posts under ID 1, so a newer notification replaces one
 * still showing.
 */
package com.zenvetec.sara777sh;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {

    public static void displaynotification(Context context, String description, String title,RemoteMessage remoteMessage,String image1, String image2, String image3) {

        Intent intent = new Intent(context, ZENVETECMain_Screen.class);
        // NEW_TASK is needed because the context may not be an activity; CLEAR_TASK removes
        // existing activities so the main screen starts alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE);




        // On Android 8 and later the channel's settings decide sound and vibration, so the alarm
        // sound and the pattern here (no delay, then 500 ms) take effect only on older versions.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "EDUHUB")
                        .setSmallIcon(R.drawable.logo)
                        .setContentText(description)
                        .setContentTitle(title)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setDefaults(Notification.DEFAULT_SOUND
                                | Notification.DEFAULT_VIBRATE)
                        .setSound(RingtoneManager.getDefaultUri(
                                RingtoneManager.TYPE_ALARM))
                        .setVibrate(new long[]{0, 500})
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);



        // Channel "EDUHUB" must exist on Android 8 and later, or the notification is not shown.
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder(
                "EDUHUB", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("EDUHUB").build());
        // Build and display the notification using NotificationManagerCompat
        NotificationManagerCompat.from(context).notify(1 /* notification ID */,
                notificationBuilder.build());
    }


}
