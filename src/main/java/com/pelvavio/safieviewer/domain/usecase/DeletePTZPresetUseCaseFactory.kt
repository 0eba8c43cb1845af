package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.DeletePTZPresetUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** PTZ プリセット削除リクエストユースケースファクトリ */
class DeletePTZPresetUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, DeletePTZPresetUseCase> {

  /**
   * The argument is never read. Every call returns a new DeletePTZPresetUseCaseImpl instance.
   */
  override fun invoke(it: a): DeletePTZPresetUseCase {
    // Each as cast throws ClassCastException during construction if a dependency has another type.
    return DeletePTZPresetUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        ptzApi = module.f.a.c(g("", PtzApi::class, null, b.e)) as PtzApi
    )
  }
}
