package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchUserInformationUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 mirrors Function1; if the factory's input count changes, both declarations must
 * be updated to stay consistent.
 */
class FetchUserInformationUseCaseFactory(val module: a) :
  Lambda<FetchUserInformationUseCase>(1),
  Function1<k.a.a.e.a, FetchUserInformationUseCase> {
  override fun invoke(parameters: k.a.a.e.a): FetchUserInformationUseCase {
    // Each call creates a new instance with ignored parameters; the three get() types follow from
    // the constructor parameter order.
    return FetchUserInformationUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
