package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FileDownloader
import com.pelvavio.safieviewer.domain.usecase.impl.FetchRawFileUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for FetchRawFileUseCase that resolves AuthService, AppPreferences and FileDownloader
 * from the module on every invocation.
 */
class FetchRawFileUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, FetchRawFileUseCase> {
    /**
     * The argument is unused, and a result that is not the cast type throws here.
     */
    override fun invoke(it: a): FetchRawFileUseCase = FetchRawFileUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", FileDownloader::class, null, b.e)) as FileDownloader)
}
