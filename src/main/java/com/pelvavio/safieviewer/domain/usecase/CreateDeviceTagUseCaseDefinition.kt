/*
 * Supplies Koin with a CreateDeviceTagUseCase whose dependencies are resolved from the held module
 * each time invoke runs.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.CreateDeviceTagUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class CreateDeviceTagUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, CreateDeviceTagUseCase> {
    /**
     * Caller parameters are unused. The constructor receives AuthService, AppPreferences and
     * TagService in that fixed order, so the order must match the implementation.
     */
    override fun invoke(it: ParameterList): CreateDeviceTagUseCase = CreateDeviceTagUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<TagService>())
}
