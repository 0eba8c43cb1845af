/*
 * Fetches the resource of one device and hands the raw service response to
 * DataAccessResult.resultExecute. That call also receives the auth service, the preferences and a
 * lambda that re-runs this fetch for the same device.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult.Companion.ClassType.FETCH_RESULT
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceResourceUseCase

class FetchDeviceResourceUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : FetchDeviceResourceUseCase {
    override suspend fun execute(
        deviceId: String
    ): DataAccessResult.FetchResult<DeviceResource> {
        val serviceResponse = deviceRepository.fetchResource(deviceId)

        // The lambda repeats execute with the same deviceId. The cast's type argument is
        // unchecked; if another DataAccessResult subtype comes back, the cast throws
        // ClassCastException.
        return DataAccessResult.resultExecute(
            FETCH_RESULT,
            userAuthRepository,
            appSettingsRepository,
            serviceResponse
        ) { execute(deviceId) } as DataAccessResult.FetchResult<DeviceResource>
    }
}
