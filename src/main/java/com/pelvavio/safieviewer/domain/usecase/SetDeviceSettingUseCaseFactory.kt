package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceSettingUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 mirrors Function1's single argument, so any signature change must update both.
 */
class SetDeviceSettingUseCaseFactory(val module: ModuleDefinition) :
  Lambda<SetDeviceSettingUseCase>(1),
  Function1<ParameterList, SetDeviceSettingUseCase> {
  override fun invoke(parameters: ParameterList): SetDeviceSettingUseCase {
    // Parameters are ignored; each call builds a new instance whose three dependencies are
    // resolved by constructor parameter types.
    return SetDeviceSettingUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
