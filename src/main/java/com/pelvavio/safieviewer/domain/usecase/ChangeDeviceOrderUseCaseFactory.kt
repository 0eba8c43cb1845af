package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.ChangeDeviceOrderUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** デバイス順序を更新する ChangeDeviceOrderUseCase のファクトリ */
class ChangeDeviceOrderUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, ChangeDeviceOrderUseCase> {

  /**
   * The argument is never read. Every call constructs a new ChangeDeviceOrderUseCaseImpl.
   */
  override fun invoke(it: a): ChangeDeviceOrderUseCase {
    // userService is wired alongside auth and preferences. A result of the wrong type throws
    // ClassCastException here.
    return ChangeDeviceOrderUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        userService = module.f.a.c(g("", UserService::class, null, b.e)) as UserService
    )
  }
}
