/*
 * Supplies Koin with a SaveCaptureBitmapUseCase built from a single FileSaver taken from the held
 * module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.FileSaver
import com.pelvavio.safieviewer.domain.usecase.impl.SaveCaptureBitmapUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SaveCaptureBitmapUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, SaveCaptureBitmapUseCase> {
    /**
     * The ParameterList is ignored, and each call constructs a fresh implementation.
     */
    override fun invoke(it: ParameterList): SaveCaptureBitmapUseCase = SaveCaptureBitmapUseCaseImpl(module.get<FileSaver>())
}
