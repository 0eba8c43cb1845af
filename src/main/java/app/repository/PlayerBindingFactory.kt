/*
 * Supplies the DescriptionApi binding, whose one call requests a password reset, by resolving
 * ResetPasswordApi from the Koin scope and wrapping it in RootUserRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.RootUserRepositoryImpl
import app.network.api.ResetPasswordApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class PlayerBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> DescriptionApi {
    override fun invoke(it: ParameterList): DescriptionApi {
        val resetPasswordApi = scope.get<ResetPasswordApi>()
        return RootUserRepositoryImpl(resetPasswordApi)
    }
}
