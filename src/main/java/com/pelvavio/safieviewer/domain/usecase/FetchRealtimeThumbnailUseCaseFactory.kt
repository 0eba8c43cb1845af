package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.ThumbnailService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchRealtimeThumbnailUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchRealtimeThumbnailUseCaseImpl per invoke and ignores its argument. It resolves
 * no AuthService.
 */
class FetchRealtimeThumbnailUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchRealtimeThumbnailUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchRealtimeThumbnailUseCase {
        val appPreferences = module.get<AppPreferences>()
        val thumbnailService = module.get<ThumbnailService>()
        // Preferences come first, then the thumbnail service, matching the constructor order.
        return FetchRealtimeThumbnailUseCaseImpl(appPreferences, thumbnailService)
    }
}
