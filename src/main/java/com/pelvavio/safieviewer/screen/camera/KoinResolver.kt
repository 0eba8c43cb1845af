package com.pelvavio.safieviewer.screen.camera

import android.content.ComponentCallbacks
import app.viewer.core.CoroutineUtilsKt
import app.repository.AppPreferences
import k.a.a.a.g

/**
 * Lazily resolves AppPreferences from the Koin container reached through callbacks. name and scope
 * are accepted but not used here.
 */
class KoinResolver(
    private val callbacks: ComponentCallbacks,
    name: String,
    scope: k.a.a.h.a?,
    private val parameters: (() -> Any?)?) : () -> AppPreferences {


    override fun invoke(): AppPreferences {
        val koinContext = CoroutineUtilsKt.getKoin(callbacks).a
        // Resolved again on every invoke call; parameters is passed through unchanged.
        return koinContext.c(g("", AppPreferences::class, null, parameters))
    }
}
