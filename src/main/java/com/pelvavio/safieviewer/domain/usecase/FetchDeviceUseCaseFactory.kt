package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The argument order auth, preferences, device service must match FetchDeviceUseCaseImpl.
 */
class FetchDeviceUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,FetchDeviceUseCase> {
	/**
	 * The scope argument is ignored; the services are resolved per call, with ClassCastException
	 * on a wrong resolved type.
	 */
	override fun invoke(scope: a): FetchDeviceUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
		)
	}
}
