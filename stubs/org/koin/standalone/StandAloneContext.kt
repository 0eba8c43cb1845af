// Stands in for Koin 1.0 (org.koin:koin-core 1.0.x), which no registry serves.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.dsl.module.Module

/** Holds the process's one container. */
object StandAloneContext {
    var koinContext: KoinContext = KoinContext()
        private set

    /** Starts a new container with the given modules, in place of any earlier one. */
    fun startKoin(modules: List<Module>): KoinContext {
        // Koin 1.0 throws AlreadyStartedException on a second start instead.
        val context = KoinContext()
        modules.forEach { context.declare(it(context).definitions) }
        koinContext = context
        return context
    }
}
