package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchUserInformationUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 mirrors Function1; if the factory's input count changes, both declarations must
 * be updated to stay consistent.
 */
class FetchUserInformationUseCaseFactory(val module: ModuleDefinition) :
  Lambda<FetchUserInformationUseCase>(1),
  Function1<ParameterList, FetchUserInformationUseCase> {
  override fun invoke(parameters: ParameterList): FetchUserInformationUseCase {
    // Each call creates a new instance with ignored parameters; the three get() types follow from
    // the constructor parameter order.
    return FetchUserInformationUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
