package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchUserVisitorsSettingsUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Single-argument factory; the arity 1 given to Lambda must keep matching Function1 so that
 * callers see the same arity as invoke.
 */
class FetchUserVisitorsSettingsUseCaseFactory(val module: a) :
  Lambda<FetchUserVisitorsSettingsUseCase>(1),
  Function1<k.a.a.e.a, FetchUserVisitorsSettingsUseCase> {
  override fun invoke(parameters: k.a.a.e.a): FetchUserVisitorsSettingsUseCase {
    // Each invoke returns a new instance; parameters go unused, and each get() type comes from the
    // corresponding constructor parameter.
    return FetchUserVisitorsSettingsUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
