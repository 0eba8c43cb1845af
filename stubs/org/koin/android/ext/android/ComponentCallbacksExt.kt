// Stands in for Koin 1.0 (org.koin:koin-android 1.0.x), which no registry serves.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext

/** Starts Koin with the modules; androidContext (and, for an Application, androidApplication) resolve to it. */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>): KoinContext {
    val androidModule = module {
        single<Context> { androidContext }
        if (androidContext is Application) single<Application> { androidContext }
    }
    return StandAloneContext.startKoin(listOf(androidModule) + modules)
}

/** The running container. */
fun ComponentCallbacks.getKoin(): KoinContext = StandAloneContext.koinContext

/** Resolves T now. */
inline fun <reified T : Any> ComponentCallbacks.get(
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getKoin().get(name, parameters)

/** Resolves T on first use. */
inline fun <reified T : Any> ComponentCallbacks.inject(
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { get<T>(name, parameters) }
