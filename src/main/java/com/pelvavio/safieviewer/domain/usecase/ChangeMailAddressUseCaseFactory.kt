package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.ChangeMailAddressUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 passed to Lambda matches Function1, so keep the two in step if this factory's inputs
 * change.
 */
class ChangeMailAddressUseCaseFactory(val module: ModuleDefinition) :
  Lambda<ChangeMailAddressUseCase>(1),
  Function1<ParameterList, ChangeMailAddressUseCase> {
  override fun invoke(parameters: ParameterList): ChangeMailAddressUseCase {
    // Each call returns a new instance; the parameters are unused and the three get() calls are
    // typed by constructor position.
    return ChangeMailAddressUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
