package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchStreamingUrlUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchStreamingUrlUseCaseImpl per invoke and ignores its argument.
 */
class FetchStreamingUrlUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchStreamingUrlUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchStreamingUrlUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val deviceService = module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
        // The StreamingUrlService instance is held as thumbnailRetriever and passed fourth.
        val thumbnailRetriever = module.f.a.c(g("", StreamingUrlService::class, null, b.e)) as StreamingUrlService
        // Order is auth, preferences, device service, then streaming URL service.
        return FetchStreamingUrlUseCaseImpl(authService, appPreferences, deviceService, thumbnailRetriever)
    }
}
