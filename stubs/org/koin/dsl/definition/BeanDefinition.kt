// Stands in for Koin 1.0 (org.koin:koin-core 1.0.x), which no registry serves.
package org.koin.dsl.definition

import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

/** Builds an instance from the parameters of the request. */
typealias Definition<T> = (ParameterList) -> T

/** Single: one instance, built on first request. Factory: a new instance on every request. */
enum class Kind { Single, Factory }

/** One registration: the type (and optional name) it answers, its kind and how to build it. */
data class BeanDefinition<out T>(
    val name: String = "",
    val primaryType: KClass<*>,
    val kind: Kind,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val definition: Definition<T>
)
