package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.RegisterPTZPresetUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** PTZ プリセット登録リクエストユースケースファクトリ */
class RegisterPTZPresetUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, RegisterPTZPresetUseCase> {

  /**
   * The argument is never read. Each call builds a fresh RegisterPTZPresetUseCaseImpl.
   */
  override fun invoke(it: a): RegisterPTZPresetUseCase {
    // Named arguments keep this independent of parameter order. A mistyped dependency fails its as
    // cast immediately.
    return RegisterPTZPresetUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        ptzApi = module.f.a.c(g("", PtzApi::class, null, b.e)) as PtzApi
    )
  }
}
