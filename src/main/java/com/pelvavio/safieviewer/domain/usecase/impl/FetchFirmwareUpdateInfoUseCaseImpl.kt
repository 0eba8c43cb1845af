/*
 * Requests firmware update info for requestId and maps the service response onto a FetchResult,
 * with null data on every failure. Error messages are parsed as error JSON. An "invalid_token"
 * error or an "invalid_client_ip" description logs the user out. An expired-token 401 triggers a
 * token refresh, saves the new tokens and retries the request by calling execute again. A cancel
 * at any stage becomes a cancel result without logout.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FirmwareService
import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchFirmwareUpdateInfoUseCase

/**
 * Implementation of [FetchFirmwareUpdateInfoUseCase].
 *
 * @param userAuthRepository [AuthService] Instance.
 * @param appSettingsRepository [AppPreferences] Instance.
 * @param firmwareRepository [FirmwareService] Instance.
 * */
class FetchFirmwareUpdateInfoUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val firmwareRepository: FirmwareService
) : FetchFirmwareUpdateInfoUseCase {

    /**
     * Fetches firmware update informations.
     *
     * - This method will try to refresh token if it's expired.
     *
     * @return The result of this fetch process, [FirmwareUpdateInfo] on success.
     * */
    override suspend fun execute(requestId: String): DataAccessResult.FetchResult<FirmwareUpdateInfo?> {
        // Kotlin tests the branches from top to bottom, so InvalidParameter and Unauthorized are
        // matched before the general Error branch.
        when (val infoResult = firmwareRepository.fetchUpdate(requestId)) {
            is ServiceResponse.Success -> return DataAccessResult.FetchResult.of(data = infoResult.data)
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The error's message is treated as the JSON error body. If it does not parse,
                // errData is null and the raw message is returned as the error text.
                val errData = ServiceResponse.jsonToErrorData(infoResult.message)
                if (errData?.error == "invalid_token") {
                    // Logout when the token is invalid.
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                } else {
                    return DataAccessResult.FetchResult.errorOf(infoResult.message, data = null)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errData = ServiceResponse.jsonToErrorData(infoResult.message)
                // Unlike the expired-token check below, invalid_token triggers logout whatever
                // errorDescription says.
                if (errData?.error == "invalid_token") {
                    // Logout when the token is invalid.
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                } else if (errData?.error == "expired-token" && errData.errorDescription == "expired token") {
                    // Try to refresh token.
                    val refreshedResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                    // The Login from the refresh is used only after its access token passes
                    // getTokenInfo, so a token that fails the lookup is never saved.
                    if (refreshedResult is ServiceResponse.Success) {
                        val refreshedLoginData = refreshedResult.data as Login
                        // Named infoResult2 so it does not shadow infoResult, the when subject
                        // that the later branches still read.
                        val infoResult2 = userAuthRepository.getTokenInfo(refreshedLoginData.accessToken)
                        if (infoResult2 is ServiceResponse.Success) {
                            val tokenInfo = infoResult2.data as TokenInfo
                            // All three values are saved before the recursive execute call after
                            // this if chain. That call starts from fetchUpdate again, so another
                            // expired-token reply refreshes once more.
                            appSettingsRepository.saveToken(
                                tokenInfo = tokenInfo,
                                accessToken = refreshedLoginData.accessToken,
                                refreshToken = refreshedLoginData.refreshToken
                            )
                        } else if (infoResult2 is ServiceResponse.Error) {
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                        } else {
                            // A token lookup that is neither Success nor Error ends as a cancel
                            // with no logout.
                            return DataAccessResult.FetchResult.cancel(data = null)
                        }
                    } else if (refreshedResult is ServiceResponse.Error) {
                        // Logout when failed to refresh token.
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                    } else {
                        // Refresh was canceled.
                        return DataAccessResult.FetchResult.cancel(data = null)
                    }
                    // Try to get firmware update informations again.
                    return execute(requestId)
                } else {
                    // An Unauthorized reply with any other error content is returned as a plain
                    // error, without logout or refresh.
                    return DataAccessResult.FetchResult.errorOf(infoResult.message, data = null)
                }
            }
            is ServiceResponse.Error -> {
                val errData = ServiceResponse.jsonToErrorData(infoResult.message)
                // This branch compares errorDescription rather than error. After logout it returns
                // the fixed text "invalid_client_ip" instead of the message.
                if (errData?.errorDescription == "invalid_client_ip") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_client_ip", data = null)
                } else {
                    // All other errors pass their message through unchanged as the error text.
                    return DataAccessResult.FetchResult.errorOf(infoResult.message, data = null)
                }
            }
            is ServiceResponse.Cancel -> {
                // A cancelled fetch leaves the stored tokens untouched.
                return DataAccessResult.FetchResult.cancel(data = null)
            }
        }
    }
}
