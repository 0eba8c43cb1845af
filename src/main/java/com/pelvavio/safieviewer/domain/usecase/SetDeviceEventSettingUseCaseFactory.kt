package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceEventSettingUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 must match the one Function1 argument; update both together if the factory
 * signature changes.
 */
class SetDeviceEventSettingUseCaseFactory(val module: ModuleDefinition) :
  Lambda<SetDeviceEventSettingUseCase>(1),
  Function1<ParameterList, SetDeviceEventSettingUseCase> {
  override fun invoke(parameters: ParameterList): SetDeviceEventSettingUseCase {
    // Builds a new instance per call while ignoring the parameters; each get() is typed by the
    // constructor parameter it fills.
    return SetDeviceEventSettingUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
