package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceSettingUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Dependencies are passed as AuthService, AppPreferences, DeviceService, matching the setting
 * implementation.
 */
class FetchDeviceSettingUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,FetchDeviceSettingUseCase> {
	/**
	 * The scope is never read; each call resolves the dependencies afresh and throws at the cast
	 * if a type differs.
	 */
	override fun invoke(scope: a): FetchDeviceSettingUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceSettingUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
		)
	}
}
