/*
 * Fetches notification settings and passes the response, with the auth and preference services, to
 * DataAccessResult.resultExecute, whose result is returned as a FetchResult.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.NotificationSettings
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.usecase.FetchNotificationSettingUseCase

class FetchNotificationSettingUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService,
) : FetchNotificationSettingUseCase {

    /**
     * resultExecute must return a FetchResult when given FETCH_RESULT, or the cast at the end
     * throws ClassCastException.
     */
    override suspend fun execute(): DataAccessResult.FetchResult<NotificationSettings?> {

        // Each call, including any retry through the block below, issues a fresh request before
        // resultExecute runs.
        val applicationServiceResponse = userRepository.fetchNotificationSetting()
        // The retry block runs this use case again from the start.
        return DataAccessResult.resultExecute(
            DataAccessResult.Companion.ClassType.FETCH_RESULT,
            userAuthRepository,
            appSettingsRepository,
            applicationServiceResponse
        ) { execute() as DataAccessResult<NotificationSettings> } as DataAccessResult.FetchResult<NotificationSettings?>
    }
}
