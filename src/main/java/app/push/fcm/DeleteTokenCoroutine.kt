/*
 * Passes the stored FCM token to deletePushFcm and logs the message. The !! throws when no token
 * is stored.
 */
package app.push.fcm

import android.util.Log
import com.pelvavio.safieviewer.service.RegistrationIntentService

suspend fun deleteToken(service: RegistrationIntentService) {
    service.apply {
        val token = tokenStore.fcmToken!!
        val result = postUserDeviceUseCase.deletePushFcm(token)
        Log.d("NotificationDebug", result.message)
    }
}
