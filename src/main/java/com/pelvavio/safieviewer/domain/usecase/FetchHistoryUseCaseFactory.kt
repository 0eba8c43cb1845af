package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.HistoryService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchHistoryUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchHistoryUseCaseImpl per invoke and ignores its argument.
 */
class FetchHistoryUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchHistoryUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchHistoryUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val historyService = module.get<HistoryService>()
        // Auth and preferences come first and HistoryService last, the same order as the
        // constructor.
        return FetchHistoryUseCaseImpl(authService, appPreferences, historyService)
    }
}
