/*
 * Builds a FetchRawFileUseCase for Koin from three dependencies resolved through the held module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FileDownloader
import com.pelvavio.safieviewer.domain.usecase.impl.FetchRawFileUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchRawFileUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, FetchRawFileUseCase> {
    /**
     * Lookup parameters are unused. Each call creates a new instance whose constructor takes
     * AuthService, AppPreferences and FileDownloader, in that order.
     */
    override fun invoke(it: ParameterList): FetchRawFileUseCase = FetchRawFileUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<FileDownloader>())
}
