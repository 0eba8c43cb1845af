package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.SendInquiryUseCaseImpl
import k.a.a.a.g
import k.a.a.e.b
import k.a.d.a.a
import kotlin.jvm.internal.Lambda

/**
 * One-argument factory; Lambda arity 1 must keep matching Function1.
 */
class SendInquiryUseCaseFactory(val module: a) :
  Lambda<SendInquiryUseCase>(1),
  Function1<k.a.a.e.a, SendInquiryUseCase> {
  override fun invoke(parameters: k.a.a.e.a): SendInquiryUseCase {
    // Unlike its siblings this takes four dependencies, so the constructor and the number of get()
    // calls must change together; the parameters are ignored.
    return SendInquiryUseCaseImpl(get(), get(), get(), get())
  }

  // Looks up T in the module's container with an empty name and no parameters.
  private inline fun <reified T : Any> get(): T =
    module.f.a.c(g("", T::class, null, b.e)) as T
}
