package com.pelvavio.safieviewer.domain.usecase

import app.repository.TalkbackService
import com.pelvavio.safieviewer.domain.usecase.impl.TalkbackManagerUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for TalkbackManagerUseCase, whose only dependency is a TalkbackService from the module.
 */
class TalkbackManagerUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, TalkbackManagerUseCase> {
    /**
     * The argument is unused, and the cast throws if the lookup yields another type.
     */
    override fun invoke(it: a): TalkbackManagerUseCase = TalkbackManagerUseCaseImpl(module.f.a.c(g("", TalkbackService::class, null, b.e)) as TalkbackService)
}
