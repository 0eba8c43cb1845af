/*
 * Acts as a provider function that, on every invoke, asks the Koin instance reachable from the
 * callbacks for AppPreferences. It passes the stored parameters, or an empty parameter definition
 * when none were given.
 */
package com.pelvavio.safieviewer.screen.camera

import android.content.ComponentCallbacks
import app.repository.AppPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition

class KoinResolver(
    private val callbacks: ComponentCallbacks,
    name: String,
    scope: Any?,
    private val parameters: ParameterDefinition?) : () -> AppPreferences {


    override fun invoke(): AppPreferences {
        val koinContext = callbacks.getKoin()
        return koinContext.get("", parameters ?: emptyParameterDefinition())
    }
}
