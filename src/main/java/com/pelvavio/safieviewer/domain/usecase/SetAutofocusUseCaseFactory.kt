package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetAutofocusUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * The Lambda arity 1 matches Function1; keep both aligned if the factory's inputs change.
 */
class SetAutofocusUseCaseFactory(val module: a) :
  Lambda<SetAutofocusUseCase>(1),
  Function1<k.a.a.e.a, SetAutofocusUseCase> {
  override fun invoke(parameters: k.a.a.e.a): SetAutofocusUseCase {
    // Creates a new instance on every call with the parameters unused; each get() type is inferred
    // from its constructor slot.
    return SetAutofocusUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
