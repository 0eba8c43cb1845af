package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.ChangeMailAddressUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 passed to Lambda matches Function1, so keep the two in step if this factory's inputs
 * change.
 */
class ChangeMailAddressUseCaseFactory(val module: a) :
  Lambda<ChangeMailAddressUseCase>(1),
  Function1<k.a.a.e.a, ChangeMailAddressUseCase> {
  override fun invoke(parameters: k.a.a.e.a): ChangeMailAddressUseCase {
    // Each call returns a new instance; the parameters are unused and the three get() calls are
    // typed by constructor position.
    return ChangeMailAddressUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
