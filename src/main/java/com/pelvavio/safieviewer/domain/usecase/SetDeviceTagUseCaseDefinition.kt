/*
 * Creates a SetDeviceTagUseCase for Koin from three dependencies resolved through the held module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceTagUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SetDeviceTagUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, SetDeviceTagUseCase> {
    /**
     * The ParameterList is ignored. Each call builds a new instance with AuthService,
     * AppPreferences and TagService, in that constructor order.
     */
    override fun invoke(it: ParameterList): SetDeviceTagUseCase = SetDeviceTagUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<TagService>())
}
