package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceRebootUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 given to Lambda matches Function1, so the two must change together.
 */
class SetDeviceRebootUseCaseFactory(val module: ModuleDefinition) :
  Lambda<SetDeviceRebootUseCase>(1),
  Function1<ParameterList, SetDeviceRebootUseCase> {
  override fun invoke(parameters: ParameterList): SetDeviceRebootUseCase {
    // Each call creates a new instance; the parameters are ignored and the dependencies are
    // resolved by constructor types.
    return SetDeviceRebootUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
