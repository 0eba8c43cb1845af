// Stand-in for the token source of Firebase Instance ID (firebase-iid): its tokens come from
// Google Play services and Google's servers, which can't be had here. It hands the app a token as
// the service would: one token per installation, kept until deleteInstanceId(); then, as Firebase's
// sync does, a new token is made and handed to the app's messaging service (onNewToken) through
// firebase-messaging's own delivery.
package com.google.firebase.iid

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FcmBroadcastProcessor
import java.util.UUID

interface InstanceIdResult {
    val token: String
}

class FirebaseInstanceId private constructor(private val context: Context) {

    private val store get() = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    /** The installation's token, made on first use. */
    val instanceId: Task<InstanceIdResult>
        get() = synchronized(LOCK) {
            val token = store.getString(TOKEN, null) ?: newToken()
            // The Task is already complete when returned, unlike Firebase's, which completes later
            // once the token has been fetched.
            Tasks.forResult(object : InstanceIdResult {
                override val token = token
            })
        }

    /** Drops the token; the new one that replaces it goes to the app's messaging service. */
    fun deleteInstanceId() {
        // This neither blocks nor throws, unlike Firebase's deleteInstanceId, which waits on the
        // network and throws IOException when called on the main thread.
        val token = synchronized(LOCK) { newToken() }
        FcmBroadcastProcessor(context).process(Intent(NEW_TOKEN).putExtra("token", token))
    }

    private fun newToken(): String =
        ("fcm-" + UUID.randomUUID()).also { store.edit().putString(TOKEN, it).commit() }

    companion object {
        private val LOCK = Any()
        private const val STORE = "com.google.android.gms.appid"
        private const val TOKEN = "token"
        private const val NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"

        /** The instance of the default FirebaseApp, which must be initialised, as with Firebase. */
        @JvmStatic
        fun getInstance() = FirebaseInstanceId(FirebaseApp.getInstance().applicationContext)
    }
}
