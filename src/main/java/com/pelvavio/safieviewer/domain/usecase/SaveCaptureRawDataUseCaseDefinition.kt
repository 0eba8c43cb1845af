/*
 * Supplies Koin with a SaveCaptureRawDataUseCase whose only dependency, a FileSaver, comes from
 * the held module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.FileSaver
import com.pelvavio.safieviewer.domain.usecase.impl.SaveCaptureRawDataUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SaveCaptureRawDataUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, SaveCaptureRawDataUseCase> {
    /**
     * Lookup parameters are unused, and every call returns a newly constructed implementation.
     */
    override fun invoke(it: ParameterList): SaveCaptureRawDataUseCase = SaveCaptureRawDataUseCaseImpl(module.get<FileSaver>())
}
