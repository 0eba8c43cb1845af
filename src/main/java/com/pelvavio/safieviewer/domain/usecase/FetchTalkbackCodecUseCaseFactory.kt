package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchTalkbackCodecUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * The factory takes one argument, so Lambda arity 1 and Function1 must change together if that
 * signature is ever edited.
 */
class FetchTalkbackCodecUseCaseFactory(val module: a) :
  Lambda<FetchTalkbackCodecUseCase>(1),
  Function1<k.a.a.e.a, FetchTalkbackCodecUseCase> {
  override fun invoke(parameters: k.a.a.e.a): FetchTalkbackCodecUseCase {
    // The parameters are ignored; the three dependencies are looked up by the types inferred from
    // the constructor, giving a new instance each call.
    return FetchTalkbackCodecUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
