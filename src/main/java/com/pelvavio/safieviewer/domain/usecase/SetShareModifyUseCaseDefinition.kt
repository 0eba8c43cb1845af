/*
 * Supplies Koin with a SetShareModifyUseCase whose collaborators are resolved from the module
 * given at construction.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.SetShareModifyUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SetShareModifyUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, SetShareModifyUseCase> {
    /**
     * Lookup parameters are unused. Every call creates a fresh implementation with AuthService,
     * AppPreferences and ShareRepository as its positional arguments.
     */
    override fun invoke(it: ParameterList): SetShareModifyUseCase = SetShareModifyUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<ShareRepository>())
}
