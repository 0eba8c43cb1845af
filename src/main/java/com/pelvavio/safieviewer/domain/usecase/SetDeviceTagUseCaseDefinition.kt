package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.SetDeviceTagUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory that builds a SetDeviceTagUseCase by resolving its three dependencies from the module,
 * once per call.
 */
class SetDeviceTagUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, SetDeviceTagUseCase> {
    /**
     * The argument is ignored, and each cast throws if the resolved object is not of the expected
     * type.
     */
    override fun invoke(it: a): SetDeviceTagUseCase = SetDeviceTagUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", TagService::class, null, b.e)) as TagService)
}
