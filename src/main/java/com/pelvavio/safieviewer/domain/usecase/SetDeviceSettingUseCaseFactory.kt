package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceSettingUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 mirrors Function1's single argument, so any signature change must update both.
 */
class SetDeviceSettingUseCaseFactory(val module: a) :
  Lambda<SetDeviceSettingUseCase>(1),
  Function1<k.a.a.e.a, SetDeviceSettingUseCase> {
  override fun invoke(parameters: k.a.a.e.a): SetDeviceSettingUseCase {
    // Parameters are ignored; each call builds a new instance whose three dependencies are
    // resolved by constructor parameter types.
    return SetDeviceSettingUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
