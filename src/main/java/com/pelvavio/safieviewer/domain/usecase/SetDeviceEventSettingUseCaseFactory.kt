package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceEventSettingUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 must match the one Function1 argument; update both together if the factory
 * signature changes.
 */
class SetDeviceEventSettingUseCaseFactory(val module: a) :
  Lambda<SetDeviceEventSettingUseCase>(1),
  Function1<k.a.a.e.a, SetDeviceEventSettingUseCase> {
  override fun invoke(parameters: k.a.a.e.a): SetDeviceEventSettingUseCase {
    // Builds a new instance per call while ignoring the parameters; each get() is typed by the
    // constructor parameter it fills.
    return SetDeviceEventSettingUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
