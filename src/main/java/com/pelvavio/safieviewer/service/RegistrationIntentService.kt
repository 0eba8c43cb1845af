/*
 * Runs the two FCM token tasks on the IntentService worker thread, one intent at a time. Refresh
 * requests the Firebase instance id and hands the result to FcmTokenListener. Deletion first
 * launches deleteToken on an IO coroutine when logged in. It then deletes the Firebase instance id
 * and clears the stored token. It does not wait for that coroutine, so the local deletion can
 * finish before the server call does.
 */
package com.pelvavio.safieviewer.service

import android.app.IntentService
import android.content.Intent
import android.util.Log
import app.repository.AppPreferences
import app.push.fcm.deleteToken
import app.push.fcm.FcmTokenListener
import com.google.firebase.iid.FirebaseInstanceId
import com.pelvavio.safieviewer.domain.usecase.PostUserDeviceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class RegistrationIntentService : IntentService("RegIntentService") {

    val postUserDeviceUseCase: PostUserDeviceUseCase by inject()
    val tokenStore: AppPreferences by inject()
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onHandleIntent(intent: Intent?) {
        // A missing task extra counts as a refresh, and any other integer selects deletion.
        if (intent!!.getIntExtra(TASK, TASK_REFRESH) == TASK_REFRESH) {
            try {
                // Both branches lock the same constant string, so a refresh request and a deletion
                // inside this class do not overlap.
                synchronized(TAG) {
                    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(
                        FcmTokenListener(this)
                    )
                }
            } catch (ex: Exception) {
                Log.d(TAG, "Failed to complete token refresh", ex)
            }
        } else {
            try {
                synchronized(TAG) {
                    if (tokenStore.isLoggedIn) {
                        // This is fire-and-forget: onHandleIntent goes straight on to
                        // deleteInstanceId without awaiting the launched job.
                        coroutineScope.launch {
                            deleteToken(this@RegistrationIntentService)
                        }
                    }
                    FirebaseInstanceId.getInstance().deleteInstanceId()
                    tokenStore.clearFcmToken()
                }
            } catch (ex: Exception) {
                Log.d(TAG, "Failed to complete token deletion", ex)
            }
        }
    }

    companion object {
        private const val TAG = "RegIntentService"
        const val TASK = "task"
        const val TASK_REFRESH = 0

        val RegistrationIntentService.postUserDeviceUseCase: PostUserDeviceUseCase
            get() = postUserDeviceUseCase
    }
}
