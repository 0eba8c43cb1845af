package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipDeviceListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** 映像クリップのデバイスリストを取得する FetchMovieClipDeviceListUseCase のファクトリ */
class FetchMovieClipDeviceListUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchMovieClipDeviceListUseCase> {

  /**
   * The argument is never read. Each call returns a separate FetchMovieClipDeviceListUseCaseImpl
   * instance.
   */
  override fun invoke(it: a): FetchMovieClipDeviceListUseCase {
    // The wiring is identical to CreateMovieClipUseCaseFactory. Any dependency of another type
    // fails the as cast right here.
    return FetchMovieClipDeviceListUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        movieClipService = module.f.a.c(g("", MovieClipService::class, null, b.e)) as MovieClipService
    )
  }
}
