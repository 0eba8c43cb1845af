// Stands in for Koin 1.0 (org.koin:koin-core 1.0.x), which no registry serves.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.definition.Kind

/** The receiver of `module { }`: collects definitions and resolves from the container. */
class ModuleDefinition(val koinContext: KoinContext) {
    /**
     * Unlike Koin 1.0, this receiver has no path, no nested modules and no module-wide
     * createOnStart or override defaults, so each definition sets its own flags.
     */
    val definitions = ArrayList<BeanDefinition<*>>()

    /** One instance of T, built on first request. */
    inline fun <reified T : Any> single(
        name: String = "",
        createOnStart: Boolean = false,
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> =
        BeanDefinition(name, T::class, Kind.Single, createOnStart, override, definition).also { definitions.add(it) }

    /** A new instance of T on every request. */
    inline fun <reified T : Any> factory(
        name: String = "",
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> =
        BeanDefinition(name, T::class, Kind.Factory, false, override, definition).also { definitions.add(it) }

    /** Resolves T from the container. */
    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.get(T::class, name, parameters)
}
