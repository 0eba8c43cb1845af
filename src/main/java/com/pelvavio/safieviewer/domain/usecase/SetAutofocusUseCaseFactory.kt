package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SetAutofocusUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * The Lambda arity 1 matches Function1; keep both aligned if the factory's inputs change.
 */
class SetAutofocusUseCaseFactory(val module: ModuleDefinition) :
  Lambda<SetAutofocusUseCase>(1),
  Function1<ParameterList, SetAutofocusUseCase> {
  override fun invoke(parameters: ParameterList): SetAutofocusUseCase {
    // Creates a new instance on every call with the parameters unused; each get() type is inferred
    // from its constructor slot.
    return SetAutofocusUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
