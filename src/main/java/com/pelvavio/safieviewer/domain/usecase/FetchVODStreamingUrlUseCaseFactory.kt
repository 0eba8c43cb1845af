package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchVODStreamingUrlUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** FetchVODStreamingUrlUseCase のファクトリ */
class FetchVODStreamingUrlUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchVODStreamingUrlUseCase> {

  /**
   * The argument is never read. Every call constructs a new FetchVODStreamingUrlUseCaseImpl, so
   * callers do not share one instance through this factory.
   */
  override fun invoke(it: a): FetchVODStreamingUrlUseCase {
    // Each dependency is cast with as, so a result of the wrong type throws ClassCastException
    // right here.
    return FetchVODStreamingUrlUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        vodStreamingUrlService = module.f.a.c(g("", StreamingUrlService::class, null, b.e)) as StreamingUrlService
    )
  }
}
