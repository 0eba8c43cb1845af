package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SendInquiryUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

/**
 * One-argument factory; Lambda arity 1 must keep matching Function1.
 */
class SendInquiryUseCaseFactory(val module: ModuleDefinition) :
  Lambda<SendInquiryUseCase>(1),
  Function1<ParameterList, SendInquiryUseCase> {
  override fun invoke(parameters: ParameterList): SendInquiryUseCase {
    // Unlike its siblings this takes four dependencies, so the constructor and the number of get()
    // calls must change together; the parameters are ignored.
    return SendInquiryUseCaseImpl(get(), get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.get<T>()
}
