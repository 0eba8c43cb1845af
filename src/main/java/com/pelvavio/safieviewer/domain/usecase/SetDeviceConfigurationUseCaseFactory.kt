package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceConfigurationUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Single-argument factory; the arity 1 passed to Lambda has to stay equal to Function1's argument
 * count.
 */
class SetDeviceConfigurationUseCaseFactory(val module: a) :
  Lambda<SetDeviceConfigurationUseCase>(1),
  Function1<k.a.a.e.a, SetDeviceConfigurationUseCase> {
  override fun invoke(parameters: k.a.a.e.a): SetDeviceConfigurationUseCase {
    // Every invoke returns a new instance; the parameters go unused, and the three lookups take
    // their types from the constructor's parameter order.
    return SetDeviceConfigurationUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
