package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceCameraUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The arguments are AuthService, AppPreferences, DeviceService, in the order the camera
 * implementation's constructor expects.
 */
class FetchDeviceCameraUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,FetchDeviceCameraUseCase> {
	/**
	 * The scope is unused; each lookup is repeated on every call, and a mismatched type fails at
	 * the cast.
	 */
	override fun invoke(scope: a): FetchDeviceCameraUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceCameraUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
		)
	}
}
