/*
 * Turns incoming Firebase Cloud Messaging data payloads into system notifications.
 * onMessageReceived copies the payload's title, image URLs, text, link and button text into
 * instance fields, builds the tap intent, may skip the message, downloads the large icon, stamps a
 * new id and then calls showNotification, which reads those same fields. Because that state is
 * shared through fields, showNotification depends on onMessageReceived filling them first. On
 * Android O and later a channel is registered and a platform notification is posted; on earlier
 * versions NotificationCompat is used, with a picture style when a big image URL is present. Any
 * exception ends the work without posting anything.
 */
package com.bm.soft.khicorirecipe.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bm.soft.khicorirecipe.MainActivity;
import com.bm.soft.khicorirecipe.MarketIdExtractor;
import com.bm.soft.khicorirecipe.R;
import com.bm.soft.khicorirecipe.ImageDownloader;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

public class KhicoriMessagingService extends FirebaseMessagingService {


    /**
     * Filled once per message by onMessageReceived and read by showNotification; values from one
     * message stay in place until the next message overwrites them.
     */
    String title;
    String imageUrl, bigImageUrl;
    String text;
    String link;
    String buttonText;

    PendingIntent contentIntent;
    Intent launchIntent ;
    Bitmap largeIcon, bigBitmap;

    Date createdDate = new Date();
    /**
     * Replaced for every message before posting. The int cast keeps only the low 32 bits of the
     * millisecond time, so two messages 1 ms apart get ids that differ by 1 and post as separate
     * notifications.
     */
    long notificationId = createdDate.getTime();
    NotificationCompat.Builder builder;
    NotificationManager notificationManager;
    Uri soundUri;
    NotificationChannel channel;
    Notification notification;
    NotificationManager channelNotificationManager;

    /**
     * The same id is passed to both the channel and setChannelId, so the two must stay equal or
     * the notification has no matching channel.
     */
    String channelId = "channel_01";
    CharSequence channelName = "Khicori Recipe";
    int channelImportance = NotificationManager.IMPORTANCE_HIGH;

    public KhicoriMessagingService() {
        link = "";
        // The default notification sound is applied only on the pre-O path; on O and later the
        // channel decides sound.
        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    private void showNotification(){

        // On this path only the large icon is shown; bigImageUrl is not used, and lights and
        // vibration come from the channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                channel = new NotificationChannel(channelId, channelName, channelImportance);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(false);
                channel.enableLights(true);
                channel.enableVibration(true);

                notification = new Notification.Builder(getApplicationContext())
                        .setContentTitle(title)
                        .setContentText(text)
                        .setStyle(new Notification.BigTextStyle().bigText(text))
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.drawable.ic_shop)
                        .setChannelId(channelId)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setShowWhen (true)
                        .setOngoing(true)
                        .addAction(R.drawable.ic_get_app, buttonText, contentIntent)
                        .build();
                channelNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The channel is created on every message with the same id; re-creating an
                // existing channel id keeps the settings the user already has.
                channelNotificationManager.createNotificationChannel(channel);
                channelNotificationManager.notify((int) notificationId, notification);
            }catch (Exception e){}
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                // The big picture is downloaded only when the payload carried a "bigimage" key.
                if (bigImageUrl != null) {
                    bigBitmap = ImageDownloader.fetchSecondBitmap(bigImageUrl);
                }
                if (bigImageUrl != null) {
                    // The later setStyle call replaces the BigTextStyle, so this notification
                    // expands to the picture, not the full text. The vibrate pattern waits 1000 ms
                    // and then vibrates for 1000 ms.
                    builder = new NotificationCompat.Builder(this)
                            .addAction(R.drawable.ic_get_app, buttonText, contentIntent)
                            .setLargeIcon(largeIcon)
                            .setSmallIcon(R.drawable.ic_shop)
                            .setContentTitle(title)
                            .setContentText(text)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                            .setAutoCancel(true)
                            .setVibrate(new long[]{1000, 1000})
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigBitmap))
                            .setSound(soundUri)
                            .setShowWhen(true)
                            .setOngoing(true)
                            .setContentIntent(contentIntent);

                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify((int) notificationId, builder.build());

                } else {

                    // Without a big image the BigTextStyle stays, so long text can be expanded.
                    builder = new NotificationCompat.Builder(this)
                            .addAction(R.drawable.ic_get_app, buttonText, contentIntent)
                            .setLargeIcon(largeIcon)
                            .setSmallIcon(R.drawable.ic_shop)
                            .setContentTitle(title)
                            .setContentText(text)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                            .setAutoCancel(true)
                            .setVibrate(new long[]{1000, 1000})
                            .setSound(soundUri)
                            .setShowWhen(true)
                            .setOngoing(true)
                            .setPriority(Integer.MAX_VALUE)
                            .setContentIntent(contentIntent);

                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify((int) notificationId, builder.build());
                }
            }catch (Exception e){}
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessageService", "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseMessageService", "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("FirebaseMessageService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


        try {

            // A key that is missing from the data map yields null. Only link is turned into an
            // empty string, because it is dereferenced below.
            title = remoteMessage.getData().get("title");
            imageUrl = remoteMessage.getData().get("image");
            bigImageUrl = remoteMessage.getData().get("bigimage");
            text = remoteMessage.getData().get("text");
            link = remoteMessage.getData().get("link");
            if (link == null) link = "";
            buttonText = remoteMessage.getData().get("buttontext");

            // An empty link opens the app's MainActivity; any other link is opened with
            // ACTION_VIEW on the parsed URI.
            if(link.isEmpty()) {
                launchIntent = new Intent(this, MainActivity.class);
            }else{
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            }

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later message whose intent matches
            // an earlier one updates that existing PendingIntent instead of adding another.
            contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // A link that points to this app's own package always produces a notification, even
            // though the app is installed.
            if (MarketIdExtractor.extractPackageId(link).equals(getPackageName())){
                largeIcon = ImageDownloader.fetchBitmap(imageUrl);
            } else {
                // No notification when the linked app is already installed
                Intent intent = getPackageManager().getLaunchIntentForPackage(MarketIdExtractor.extractPackageId(link));
                if (intent != null) {
                    // Returning here skips showNotification entirely, so no notification is posted
                    // for that message.
                    return;
                } else {
                    largeIcon = ImageDownloader.fetchBitmap(imageUrl);
                }
            }

            // A fresh time-based id per message makes each notification post alongside earlier
            // ones instead of replacing them.
            createdDate = new Date();
            notificationId = createdDate.getTime();
            showNotification();

        } catch (Exception e){}
    }
}
