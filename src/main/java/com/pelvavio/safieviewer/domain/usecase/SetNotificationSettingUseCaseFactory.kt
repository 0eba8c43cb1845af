package com.pelvavio.safieviewer.domain.usecase

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

object UseCases {
    /**
     * Koin module; each binding is a single, so one shared instance per interface for the
     * container's lifetime.
     * MODULES is internal, so it is visible only within this compilation module.
     */
    internal val MODULES: Function1<KoinContext, ModuleDefinition> = module {
        // Each get() resolves a constructor argument by type from other registered modules.
        // UseCasesModules registers every use case once, SetNotificationSettingUseCase and
        // CreateShareUseCase with their three get() calls too.
        UseCasesModules(this)
    }
}
