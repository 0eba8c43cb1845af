package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipThumbnailUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * Stateless one-argument factory; the Lambda arity 1 has to match Function1 or callers that check
 * arity will disagree with invoke.
 */
class FetchMovieClipThumbnailUseCaseFactory(val module: ModuleDefinition) :
  Lambda<FetchMovieClipThumbnailUseCase>(1),
  Function1<ParameterList, FetchMovieClipThumbnailUseCase> {
  override fun invoke(parameters: ParameterList): FetchMovieClipThumbnailUseCase {
    // Parameters go unused; all three dependencies come from the container by the type the
    // constructor expects, and each invoke returns a new instance.
    return FetchMovieClipThumbnailUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
