package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ProviderApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchProviderUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** プロバイダを取得する FetchProviderUseCase のファクトリ */
class FetchProviderUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchProviderUseCase> {

  /**
   * The argument is never read. Each invocation creates a separate FetchProviderUseCaseImpl.
   */
  override fun invoke(it: a): FetchProviderUseCase {
    // providerApi is passed before appPreferences. Named arguments make that order irrelevant to
    // the constructor. Wrong types fail the cast.
    return FetchProviderUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        providerApi = module.f.a.c(g("", ProviderApi::class, null, b.e)) as ProviderApi,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
    )
  }
}
