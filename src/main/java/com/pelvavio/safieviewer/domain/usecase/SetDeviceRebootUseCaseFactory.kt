package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceRebootUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 given to Lambda matches Function1, so the two must change together.
 */
class SetDeviceRebootUseCaseFactory(val module: a) :
  Lambda<SetDeviceRebootUseCase>(1),
  Function1<k.a.a.e.a, SetDeviceRebootUseCase> {
  override fun invoke(parameters: k.a.a.e.a): SetDeviceRebootUseCase {
    // Each call creates a new instance; the parameters are ignored and the dependencies are
    // resolved by constructor types.
    return SetDeviceRebootUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
