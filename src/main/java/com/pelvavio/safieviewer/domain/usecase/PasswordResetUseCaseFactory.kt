package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DescriptionApi
import com.pelvavio.safieviewer.domain.usecase.impl.PasswordResetUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** PasswordResetUseCase のファクトリ */
class PasswordResetUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, PasswordResetUseCase> {

  /**
   * The argument is never read. Each invocation returns a fresh PasswordResetUseCaseImpl rather
   * than a shared instance.
   */
  override fun invoke(it: a): PasswordResetUseCase {
    // The as casts throw ClassCastException at construction if a returned dependency has another
    // type.
    return PasswordResetUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        descriptionApi = module.f.a.c(g("", DescriptionApi::class, null, b.e)) as DescriptionApi
    )
  }
}
