package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * One-argument function; the arity 1 passed to Lambda must match Function1, so both stay in step
 * if the signature changes.
 */
class FetchMovieClipListUseCaseFactory(val module: ModuleDefinition) :
  Lambda<FetchMovieClipListUseCase>(1),
  Function1<ParameterList, FetchMovieClipListUseCase> {
  override fun invoke(parameters: ParameterList): FetchMovieClipListUseCase {
    // Each call builds a new instance; the parameters are ignored, and each get() resolves its
    // type from the constructor slot it fills.
    return FetchMovieClipListUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
