package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.CreateDeviceTagUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for CreateDeviceTagUseCase that pulls AuthService, AppPreferences and TagService from
 * the module whenever it is invoked.
 */
class CreateDeviceTagUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, CreateDeviceTagUseCase> {
    /**
     * The argument is unused, and the lookups follow the constructor's parameter order.
     */
    override fun invoke(it: a): CreateDeviceTagUseCase = CreateDeviceTagUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", TagService::class, null, b.e)) as TagService)
}
