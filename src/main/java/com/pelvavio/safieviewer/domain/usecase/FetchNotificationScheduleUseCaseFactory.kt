package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchNotificationScheduleUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * The Lambda arity 1 matches the single Function1 argument; keep them equal if the factory ever
 * takes more or fewer inputs.
 */
class FetchNotificationScheduleUseCaseFactory(val module: ModuleDefinition) :
  Lambda<FetchNotificationScheduleUseCase>(1),
  Function1<ParameterList, FetchNotificationScheduleUseCase> {
  override fun invoke(parameters: ParameterList): FetchNotificationScheduleUseCase {
    // Builds a new instance on every call, ignoring the parameters; each get() type is inferred
    // from the matching constructor parameter position.
    return FetchNotificationScheduleUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
