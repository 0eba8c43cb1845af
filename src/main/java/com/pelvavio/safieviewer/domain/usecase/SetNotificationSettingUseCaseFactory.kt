package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.CreateShareUseCaseImpl
import com.pelvavio.safieviewer.domain.usecase.impl.SetNotificationSettingUseCaseImpl
import org.koin.dsl.module.module

object UseCases {
    /**
     * Koin module; each binding is a single, so one shared instance per interface for the
     * container's lifetime.
     */
    val MODULES = module {
        // Each get() resolves a constructor argument by type from other registered modules.
        single<SetNotificationSettingUseCase> { SetNotificationSettingUseCaseImpl(get(), get(), get()) }
        single<CreateShareUseCase> { CreateShareUseCaseImpl(get(), get(), get()) }
    }
}
