package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipThumbnailUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Stateless one-argument factory; the Lambda arity 1 has to match Function1 or callers that check
 * arity will disagree with invoke.
 */
class FetchMovieClipThumbnailUseCaseFactory(val module: a) :
  Lambda<FetchMovieClipThumbnailUseCase>(1),
  Function1<k.a.a.e.a, FetchMovieClipThumbnailUseCase> {
  override fun invoke(parameters: k.a.a.e.a): FetchMovieClipThumbnailUseCase {
    // Parameters go unused; all three dependencies come from the container by the type the
    // constructor expects, and each invoke returns a new instance.
    return FetchMovieClipThumbnailUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
