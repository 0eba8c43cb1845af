package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.RemoveDataUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * The Lambda arity 1 mirrors the one Function1 argument; both have to change together.
 */
class RemoveDataUseCaseFactory(val module: a) :
  Lambda<RemoveDataUseCase>(1),
  Function1<k.a.a.e.a, RemoveDataUseCase> {
  override fun invoke(parameters: k.a.a.e.a): RemoveDataUseCase {
    // Each invoke creates a new instance; the parameters are ignored and each get() takes its type
    // from the constructor.
    return RemoveDataUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
