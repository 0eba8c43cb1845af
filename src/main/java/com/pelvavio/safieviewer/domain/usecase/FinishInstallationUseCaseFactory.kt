package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FinishInstallationUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 matches Function1's one argument; change both together whenever the factory
 * signature is edited.
 */
class FinishInstallationUseCaseFactory(val module: a) :
  Lambda<FinishInstallationUseCase>(1),
  Function1<k.a.a.e.a, FinishInstallationUseCase> {
  override fun invoke(parameters: k.a.a.e.a): FinishInstallationUseCase {
    // Ignores the parameters and builds a new instance per call, resolving each dependency by the
    // type its constructor position implies.
    return FinishInstallationUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
