/*
 * Supplies Koin with a TalkbackManagerUseCase backed by a single TalkbackService resolved from the
 * held module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.TalkbackService
import com.pelvavio.safieviewer.domain.usecase.impl.TalkbackManagerUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class TalkbackManagerUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, TalkbackManagerUseCase> {
    /**
     * Ignores lookup parameters, and each call constructs a fresh implementation.
     */
    override fun invoke(it: ParameterList): TalkbackManagerUseCase = TalkbackManagerUseCaseImpl(module.get<TalkbackService>())
}
