/*
 * Creates a StubAccountAuthenticator in onCreate, so onBind can return its iBinder.
 */
package com.pelvavio.safieviewer.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.push.auth.StubAccountAuthenticator

class EmailAccountService : Service() {
    private lateinit var authenticator: StubAccountAuthenticator

    override fun onCreate() {
        authenticator = StubAccountAuthenticator(this)
    }

    override fun onDestroy() {

    }

    override fun onBind(intent: Intent?): IBinder {
        return authenticator.iBinder
    }
}
