package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The argument order AuthService, AppPreferences, DeviceService must follow the list
 * implementation's constructor.
 */
class FetchDeviceListUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,FetchDeviceListUseCase> {
	/**
	 * The scope is unused; the three lookups run on every invocation and are checked by cast.
	 */
	override fun invoke(scope: a): FetchDeviceListUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceListUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
		)
	}
}
