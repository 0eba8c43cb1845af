package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchPTZPresetUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** PTZ プリセット取得リクエストユースケースファクトリ */
class FetchPTZPresetUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchPTZPresetUseCase> {

  /**
   * The argument is never read. Every call constructs a separate FetchPTZPresetUseCaseImpl.
   */
  override fun invoke(it: a): FetchPTZPresetUseCase {
    // Named arguments bind each service to its parameter. A result of another type throws
    // ClassCastException.
    return FetchPTZPresetUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        ptzApi = module.f.a.c(g("", PtzApi::class, null, b.e)) as PtzApi
    )
  }
}
