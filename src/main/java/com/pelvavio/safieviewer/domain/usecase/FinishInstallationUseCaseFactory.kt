package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FinishInstallationUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 matches Function1's one argument; change both together whenever the factory
 * signature is edited.
 */
class FinishInstallationUseCaseFactory(val module: ModuleDefinition) :
  Lambda<FinishInstallationUseCase>(1),
  Function1<ParameterList, FinishInstallationUseCase> {
  override fun invoke(parameters: ParameterList): FinishInstallationUseCase {
    // Ignores the parameters and builds a new instance per call, resolving each dependency by the
    // type its constructor position implies.
    return FinishInstallationUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
