package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.RecordStateApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchRecordStateUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** デバイスの録画状態を取得する FetchRecordStateUseCase のファクトリ */
class FetchRecordStateUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchRecordStateUseCase> {

  /**
   * The argument is never read. Each call yields a fresh FetchRecordStateUseCaseImpl instance.
   */
  override fun invoke(it: a): FetchRecordStateUseCase {
    // Named arguments bind recordStateApi explicitly. A mistyped dependency fails its as cast
    // during construction.
    return FetchRecordStateUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        recordStateApi = module.f.a.c(g("", RecordStateApi::class, null, b.e)) as RecordStateApi
    )
  }
}
