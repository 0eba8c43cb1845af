package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchPTZUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** PTZ 情報取得リクエストユースケースファクトリ */
class FetchPTZUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchPTZUseCase> {

  /**
   * The argument is never read. Every invocation builds a fresh FetchPTZUseCaseImpl.
   */
  override fun invoke(it: a): FetchPTZUseCase {
    // Each as cast fails with ClassCastException during construction if a dependency has the wrong
    // type.
    return FetchPTZUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        ptzApi = module.f.a.c(g("", PtzApi::class, null, b.e)) as PtzApi
    )
  }
}
