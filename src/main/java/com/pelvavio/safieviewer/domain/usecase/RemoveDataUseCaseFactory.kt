package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.RemoveDataUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * The Lambda arity 1 mirrors the one Function1 argument; both have to change together.
 */
class RemoveDataUseCaseFactory(val module: ModuleDefinition) :
  Lambda<RemoveDataUseCase>(1),
  Function1<ParameterList, RemoveDataUseCase> {
  override fun invoke(parameters: ParameterList): RemoveDataUseCase {
    // Each invoke creates a new instance; the parameters are ignored and each get() takes its type
    // from the constructor.
    return RemoveDataUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
