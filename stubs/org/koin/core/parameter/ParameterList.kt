// Stands in for Koin 1.0 (org.koin:koin-core 1.0.x), which no registry serves.
package org.koin.core.parameter

/** The parameters handed to a definition when an instance is requested. */
class ParameterList(vararg val values: Any?)

/** Builds the parameters of a request lazily. */
typealias ParameterDefinition = () -> ParameterList

/** No parameters. */
fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
