package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.FetchTalkbackCodecUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * The factory takes one argument, so Lambda arity 1 and Function1 must change together if that
 * signature is ever edited.
 */
class FetchTalkbackCodecUseCaseFactory(val module: ModuleDefinition) :
  Lambda<FetchTalkbackCodecUseCase>(1),
  Function1<ParameterList, FetchTalkbackCodecUseCase> {
  override fun invoke(parameters: ParameterList): FetchTalkbackCodecUseCase {
    // The parameters are ignored; the three dependencies are looked up by the types inferred from
    // the constructor, giving a new instance each call.
    return FetchTalkbackCodecUseCaseImpl(get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
