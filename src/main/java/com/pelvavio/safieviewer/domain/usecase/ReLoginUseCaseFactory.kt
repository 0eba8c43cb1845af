package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.ReLoginUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 must match Function1's single argument for this factory's declared arity to stay
 * correct.
 */
class ReLoginUseCaseFactory(val module: ModuleDefinition) :
  Lambda<ReLoginUseCase>(1),
  Function1<ParameterList, ReLoginUseCase> {
  override fun invoke(parameters: ParameterList): ReLoginUseCase {
    // Builds a new instance per call, ignoring the parameters; the dependencies are resolved by
    // constructor parameter types.
    return ReLoginUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
