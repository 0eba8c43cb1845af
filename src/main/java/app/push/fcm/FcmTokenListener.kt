/*
 * Handles the result of an FCM instance-ID token request and saves a successful token on the
 * service. It then starts two independent coroutines in the service's scope. One sends the device
 * ID with the token and the other registers the token for push, each only while the user is logged
 * in. The two launches have no order relative to each other.
 */
package app.push.fcm

import android.provider.Settings
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.pelvavio.safieviewer.service.RegistrationIntentService
import kotlinx.coroutines.launch

class FcmTokenListener(private val service: RegistrationIntentService) :
    OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        // A failed task or missing result returns before anything is stored or sent.
        if (!task.isSuccessful || task.result == null) {

            return
        }
        val token = task.result?.token ?: ""
        Log.d("RegIntentService", "FCM Registration Token received")
        service.tokenStore.fcmToken = token
        service.coroutineScope.launch {
            // Login is checked when each coroutine runs, not when the token arrives. A logged-out
            // user still gets the token stored, but nothing is sent.
            service.takeIf { it.tokenStore.isLoggedIn }?.let {
                // ANDROID_ID is the per-device identifier sent together with the token.
                val deviceId = Settings.Secure.getString(
                    it.getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
                val uUseCase = it.postUserDeviceUseCase
                val result = uUseCase.execute(deviceId, token)
                Log.d("NotificationDebug", result.message)

            }
        }
        service.coroutineScope.launch {
            service.takeIf { it.tokenStore.isLoggedIn }?.let {
                val uUseCase = it.postUserDeviceUseCase
                val result = uUseCase.registerPushFcm(token)
                Log.d("NotificationDebug", result.message)

            }
        }
    }


}
