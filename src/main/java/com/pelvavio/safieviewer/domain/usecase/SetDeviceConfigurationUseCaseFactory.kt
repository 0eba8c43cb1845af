package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceConfigurationUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Single-argument factory; the arity 1 passed to Lambda has to stay equal to Function1's argument
 * count.
 */
class SetDeviceConfigurationUseCaseFactory(val module: ModuleDefinition) :
  Lambda<SetDeviceConfigurationUseCase>(1),
  Function1<ParameterList, SetDeviceConfigurationUseCase> {
  override fun invoke(parameters: ParameterList): SetDeviceConfigurationUseCase {
    // Every invoke returns a new instance; the parameters go unused, and the three lookups take
    // their types from the constructor's parameter order.
    return SetDeviceConfigurationUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
