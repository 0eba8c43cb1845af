/*
 * Turns incoming Firebase Cloud Messaging callbacks into app actions and notifications. A new
 * token clears the stored one and starts RegistrationIntentService with the refresh task. A data
 * message received while logged in has its fields read into a MainActivity launch intent and is
 * posted as a high-priority notification. The shared AppPreferences supplies the login flag, the
 * stored token slot and the notification id. That id is read for the PendingIntent and for notify,
 * and only advanced afterwards.
 */
package com.pelvavio.safieviewer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.repository.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.MainActivity
import org.koin.android.ext.android.inject

class PelvavioFirebaseMessagingService : FirebaseMessagingService() {

    private val tokenStore: AppPreferences by inject()

    /**
     * The token argument is not used: the stored value is emptied, and the refresh task asks
     * Firebase for the instance id again, with FcmTokenListener handling the result.
     */
    override fun onNewToken(token: String) {
        tokenStore.clearFcmToken()
        Intent(this, RegistrationIntentService::class.java).apply {
            putExtra(RegistrationIntentService.TASK, RegistrationIntentService.TASK_REFRESH)
        }.run {
            startService(this)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data: Map<String, String> = remoteMessage.data
        val from = remoteMessage.from

        // While logged out, messages are dropped with no notification, and the notification id is
        // left unchanged.
        if (tokenStore.isLoggedIn) {
            data.also { remote ->
                val messages = remote["message"]
                val timestamp = remote["timestamp"]
                val deviceId = remote["deviceid"]
                val serial = remote["serial"]
                // Only the type falls back to an empty string. The other fields stay null when
                // absent and reach the intent extras and the notification text as null.
                var notify_type = remote["type"] ?: ""
                val cameraName = remote["camera_name"]

                Log.d(TAG, "from=$from deviceid=$deviceId message=$messages timestamp=$timestamp")

                // An unparseable or missing timestamp leaves the launch intent without one (the
                // camera opens live).
                val currentTime = timestamp.toNotificationTime()?.time
                // The parsed time's millisecond value travels as a decimal string extra instead of
                // a number.
                val notificationTime = currentTime?.toString()

                val intent = MainActivity.getLaunchIntent(this).apply {
                    // With CLEAR_TOP, an existing MainActivity instance in the task has the
                    // activities above it removed instead of a copy being stacked on top.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("deviceid", deviceId)
                    putExtra("timestamp", notificationTime)
                    putExtra("type", notify_type)
                }
                // notificationId is the request code and the notification ID, so each new notification
                // replaces the previous one with the same value, and FLAG_UPDATE_CURRENT refreshes
                // its extras.
                val pendingIntent = PendingIntent.getActivity(
                    this, tokenStore.notificationId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                )

                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // Channels exist only from Android O. Re-creating the same channel id updates its
                // name and description, so the description follows the latest message text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.run {
                        val channelId = "notification"
                        val channel = NotificationChannel(channelId, getString(R.string.applicationLabel), NotificationManager.IMPORTANCE_HIGH)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            channel.setAllowBubbles(true)
                        }

                        channel.setShowBadge(true)
                        channel.description = messages
                        createNotificationChannel(channel)
                    }
                }

                // The icon depends on whether the application label resource equals this one
                // literal. Every other label gets the owl logo.
                fun getNotificationIconResId(): Int {
                    return if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
                        R.mipmap.top_img
                    } else {
                        R.drawable.logo_owl
                    }
                }

                // The channel id must match the one registered above. PRIORITY_HIGH matters on
                // pre-O devices, where the channel importance does not apply.
                val builder = NotificationCompat.Builder(this, "notification").apply {
                    setSmallIcon(getNotificationIconResId())
                    setContentTitle(getString(R.string.applicationLabel))
                    setContentText(messages)
                    setAutoCancel(true)
                    setSound(defaultSoundUri)
                    setContentIntent(pendingIntent)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                }

                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // The id used here is the same value given to the PendingIntent above, because the
                // advance happens only after notify.
                manager.notify(tokenStore.notificationId, builder.build())

                // The id advances after every notification, and this runs only on the logged-in
                // path.
                tokenStore.advanceNotificationId()
            }
        }
    }

    companion object {
        private val TAG = PelvavioFirebaseMessagingService::class.simpleName
    }
}
