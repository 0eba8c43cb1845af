package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.ChangePTZPresetHomePositionUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** PTZ プリセットホームポジション設定リクエストユースケースファクトリ */
class ChangePTZPresetHomePositionUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, ChangePTZPresetHomePositionUseCase> {

  /**
   * The argument is never read. Every invocation produces a new
   * ChangePTZPresetHomePositionUseCaseImpl instance.
   */
  override fun invoke(it: a): ChangePTZPresetHomePositionUseCase {
    // The dependencies match the other PTZ factories. A wrong result type throws
    // ClassCastException at the cast.
    return ChangePTZPresetHomePositionUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        ptzApi = module.f.a.c(g("", PtzApi::class, null, b.e)) as PtzApi
    )
  }
}
