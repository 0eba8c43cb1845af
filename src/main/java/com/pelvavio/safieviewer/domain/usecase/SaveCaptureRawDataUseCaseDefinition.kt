package com.pelvavio.safieviewer.domain.usecase

import app.repository.FileSaver
import com.pelvavio.safieviewer.domain.usecase.impl.SaveCaptureRawDataUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for SaveCaptureRawDataUseCase, whose only dependency is a FileSaver from the module.
 */
class SaveCaptureRawDataUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, SaveCaptureRawDataUseCase> {
    /**
     * The parameter is ignored, and the cast fails if the lookup returns another type.
     */
    override fun invoke(it: a): SaveCaptureRawDataUseCase = SaveCaptureRawDataUseCaseImpl(module.f.a.c(g("", FileSaver::class, null, b.e)) as FileSaver)
}
