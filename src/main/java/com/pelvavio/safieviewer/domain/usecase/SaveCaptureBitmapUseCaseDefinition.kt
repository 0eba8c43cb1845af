package com.pelvavio.safieviewer.domain.usecase

import app.repository.FileSaver
import com.pelvavio.safieviewer.domain.usecase.impl.SaveCaptureBitmapUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for SaveCaptureBitmapUseCase, which needs only a FileSaver resolved from the module.
 */
class SaveCaptureBitmapUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, SaveCaptureBitmapUseCase> {
    /**
     * The argument goes unused, and a wrongly typed lookup throws at the cast.
     */
    override fun invoke(it: a): SaveCaptureBitmapUseCase = SaveCaptureBitmapUseCaseImpl(module.f.a.c(g("", FileSaver::class, null, b.e)) as FileSaver)
}
