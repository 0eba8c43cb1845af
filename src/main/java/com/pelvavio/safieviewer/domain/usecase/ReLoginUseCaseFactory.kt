package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.ReLoginUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 must match Function1's single argument for this factory's declared arity to stay
 * correct.
 */
class ReLoginUseCaseFactory(val module: a) :
  Lambda<ReLoginUseCase>(1),
  Function1<k.a.a.e.a, ReLoginUseCase> {
  override fun invoke(parameters: k.a.a.e.a): ReLoginUseCase {
    // Builds a new instance per call, ignoring the parameters; the dependencies are resolved by
    // constructor parameter types.
    return ReLoginUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
