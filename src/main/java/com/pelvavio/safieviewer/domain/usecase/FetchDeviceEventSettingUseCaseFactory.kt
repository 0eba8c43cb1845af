package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceEventSettingUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The argument order AuthService, AppPreferences, DeviceService must match the event-setting
 * implementation's constructor.
 */
class FetchDeviceEventSettingUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,FetchDeviceEventSettingUseCase> {
	/**
	 * The scope argument is unused; each of the three dependencies is resolved per call and cast,
	 * failing fast on a mismatch.
	 */
	override fun invoke(scope: a): FetchDeviceEventSettingUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceEventSettingUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
		)
	}
}
