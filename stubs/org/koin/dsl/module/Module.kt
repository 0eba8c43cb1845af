// Stands in for Koin 1.0 (org.koin:koin-core 1.0.x), which no registry serves.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

/** A module: given the container, gives its definitions. */
typealias Module = (KoinContext) -> ModuleDefinition

/** Declares a module; its body runs when the module is loaded. */
fun module(definition: ModuleDefinition.() -> Unit): Module =
    { koinContext -> ModuleDefinition(koinContext).apply(definition) }
