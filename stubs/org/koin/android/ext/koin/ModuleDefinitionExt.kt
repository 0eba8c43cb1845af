// Stands in for Koin 1.0 (org.koin:koin-android 1.0.x), which no registry serves.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.dsl.context.ModuleDefinition

/** The Context Koin was started with. */
fun ModuleDefinition.androidContext(): Context = get()

/** The Application Koin was started with. */
fun ModuleDefinition.androidApplication(): Application = get()
