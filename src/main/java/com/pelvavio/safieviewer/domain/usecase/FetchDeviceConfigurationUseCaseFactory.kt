package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceConfigurationUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The constructor arguments are ordered auth service, preferences, device service, matching
 * FetchDeviceConfigurationUseCaseImpl.
 */
class FetchDeviceConfigurationUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,FetchDeviceConfigurationUseCase> {
	/**
	 * The scope is ignored; the lookups repeat per invocation, and a resolved object of another
	 * type raises ClassCastException.
	 */
	override fun invoke(scope: a): FetchDeviceConfigurationUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceConfigurationUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
		)
	}
}
