package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.ThumbnailService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchRealtimeThumbnailUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchRealtimeThumbnailUseCaseImpl per invoke and ignores its argument. It resolves
 * no AuthService.
 */
class FetchRealtimeThumbnailUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchRealtimeThumbnailUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchRealtimeThumbnailUseCase {
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val thumbnailService = module.f.a.c(g("", ThumbnailService::class, null, b.e)) as ThumbnailService
        // Preferences come first, then the thumbnail service, matching the constructor order.
        return FetchRealtimeThumbnailUseCaseImpl(appPreferences, thumbnailService)
    }
}
