package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.SetShareModifyUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for SetShareModifyUseCase that pulls AuthService, AppPreferences and ShareRepository
 * from the module whenever it is invoked.
 */
class SetShareModifyUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, SetShareModifyUseCase> {
    /**
     * The argument is unused, and a wrongly typed lookup result throws at the cast.
     */
    override fun invoke(it: a): SetShareModifyUseCase = SetShareModifyUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", ShareRepository::class, null, b.e)) as ShareRepository)
}
