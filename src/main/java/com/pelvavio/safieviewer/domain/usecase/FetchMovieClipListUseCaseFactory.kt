package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * One-argument function; the arity 1 passed to Lambda must match Function1, so both stay in step
 * if the signature changes.
 */
class FetchMovieClipListUseCaseFactory(val module: a) :
  Lambda<FetchMovieClipListUseCase>(1),
  Function1<k.a.a.e.a, FetchMovieClipListUseCase> {
  override fun invoke(parameters: k.a.a.e.a): FetchMovieClipListUseCase {
    // Each call builds a new instance; the parameters are ignored, and each get() resolves its
    // type from the constructor slot it fills.
    return FetchMovieClipListUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
