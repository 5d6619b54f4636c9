/*
 * Handles Firebase Cloud Messaging callbacks: each received message is logged, any data payload is
 * reported to ThinkingTracker along with an id read from it, and a message with a notification
 * part is shown through a locally built notification. A new registration token is logged and
 * passed to FcmTokenUploader. The same id feeds both the tracking calls and the extra placed on
 * the tap intent, so the opened screen and the push report share it.
 */
package com.evlaLin.mediation.firebase

import StringCrypto.StringDecryptor

import app.ads.AdInitializer

import app.fcm.FcmTokenUploader

import app.core.Logger
import app.core.ThinkingTracker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evlaLin.mediation.R

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private val TAG = StringDecryptor.decrypt("", "")
    }

    /**
     * 记录收到的推送数据，并在消息带有通知内容时自行创建并显示通知。
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log(
            StringDecryptor.decrypt(
                "",
                ""
            ) + remoteMessage.from
        )

        // A missing key yields an empty id, so later steps test it with isNotEmpty rather than
        // checking for null.
        val id = remoteMessage.data.getOrDefault(
            StringDecryptor.decrypt(
                "",
                ""
            ), ""
        )
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Logger.log(
                StringDecryptor.decrypt(
                    "",
                    ""
                ) + remoteMessage.data
            )
            // Only a non-empty id goes into the push-id list, but the receive event below is
            // reported even when the id is empty.
            if (id.isNotEmpty()) {
                ThinkingTracker.trackPushIds(listOf(id))
            }
            ThinkingTracker.trackSDKPushReceive(id)
        }
        val notification = remoteMessage.notification
        if (notification != null) {
            // The channel id comes from a string resource, so the builder and the channel created
            // below refer to the same channel.
            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
            // When AdInitializer supplies no intent, the notification is still shown but has no
            // tap action.
            AdInitializer.getMessageIntent()?.let {
                it.apply {
                    // CLEAR_TOP closes activities above an existing instance of the target instead
                    // of stacking another copy, and the id extra tells it which push was opened.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra(
                        StringDecryptor.decrypt(
                            "",
                            ""
                        ), id
                    )
                }
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                // PendingIntent whose extras are replaced by the newest message; Android 12 and
                // later require a mutability flag such as FLAG_IMMUTABLE.
                notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0,
                        it,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            val notificationManager =
                getSystemService(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    )
                ) as NotificationManager
            // Creating a channel with an id that already exists does not add a duplicate, so this
            // runs on every message.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            // The fixed id 0 means each new push replaces the previous notification instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    /**
     * 收到新的 FCM token 时记录并上传。
     */
    override fun onNewToken(token: String) {
        Logger.log(
            StringDecryptor.decrypt(
                "",
                ""
            ) + token
        )
        // Firebase calls this on first registration and whenever the token rotates, so the upload
        // runs each time the token changes.
        FcmTokenUploader.uploadFcmToken(token)
    }
}
