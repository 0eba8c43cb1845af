package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchUserVisitorsSettingsUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Single-argument factory; the arity 1 given to Lambda must keep matching Function1 so that
 * callers see the same arity as invoke.
 */
class FetchUserVisitorsSettingsUseCaseFactory(val module: ModuleDefinition) :
  Lambda<FetchUserVisitorsSettingsUseCase>(1),
  Function1<ParameterList, FetchUserVisitorsSettingsUseCase> {
  override fun invoke(parameters: ParameterList): FetchUserVisitorsSettingsUseCase {
    // Each invoke returns a new instance; parameters go unused, and each get() type comes from the
    // corresponding constructor parameter.
    return FetchUserVisitorsSettingsUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
