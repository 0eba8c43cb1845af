package com.pelvavio.safieviewer.domain.usecase

import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipUrlUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** 映像クリップ URL を取得する FetchMovieClipUrlUseCase のファクトリ */
class FetchMovieClipUrlUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchMovieClipUrlUseCase> {

  /**
   * The argument is never read. A new FetchMovieClipUrlUseCaseImpl is built on every call.
   */
  override fun invoke(it: a): FetchMovieClipUrlUseCase {
    // Only a StreamingUrlService is needed here. A result of another type fails the cast
    // immediately.
    return FetchMovieClipUrlUseCaseImpl(
        movieClipStreamingUrlService = module.f.a.c(g("", StreamingUrlService::class, null, b.e)) as StreamingUrlService
    )
  }
}
