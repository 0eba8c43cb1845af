package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.ChangePTZUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** PTZ 設定リクエストユースケースファクトリ */
class ChangePTZUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, ChangePTZUseCase> {

  /**
   * The argument is never read. Each call returns a new ChangePTZUseCaseImpl instance.
   */
  override fun invoke(it: a): ChangePTZUseCase {
    // The same three dependencies as the PTZ fetch factory are used. A mistyped one fails the as
    // cast.
    return ChangePTZUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        ptzApi = module.f.a.c(g("", PtzApi::class, null, b.e)) as PtzApi
    )
  }
}
