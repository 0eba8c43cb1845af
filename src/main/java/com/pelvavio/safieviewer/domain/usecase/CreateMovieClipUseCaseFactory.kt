package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.CreateMovieClipUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** 映像クリップを生成する CreateMovieClipUseCase のファクトリ */
class CreateMovieClipUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, CreateMovieClipUseCase> {

  /**
   * The argument is never read. Every invocation builds a new CreateMovieClipUseCaseImpl.
   */
  override fun invoke(it: a): CreateMovieClipUseCase {
    // The same MovieClipService class is requested as in the clip device list factory. Wrong types
    // throw ClassCastException.
    return CreateMovieClipUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        movieClipService = module.f.a.c(g("", MovieClipService::class, null, b.e)) as MovieClipService
    )
  }
}
