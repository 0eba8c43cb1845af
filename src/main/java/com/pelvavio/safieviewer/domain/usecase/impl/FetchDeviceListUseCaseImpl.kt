/*
 * Requests one page of camera and encoder devices from the device service and turns each possible
 * service response into a FetchResult that carries a ProgressiveList. A success builds the list
 * together with the offset to request next. Errors are sorted by HTTP kind and by the parsed error
 * JSON; an invalid token or client IP logs the user out. An expired token starts a chain: refresh
 * the token, fetch token info, save the tokens, then re-run the same request with the same
 * arguments. Every error and cancel path returns an empty ProgressiveList beside its error or
 * cancel marker.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.DeviceInclude
import com.pelvavio.safieviewer.domain.model.ProgressiveList
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase

class FetchDeviceListUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : FetchDeviceListUseCase {
    /**
     * Outcomes come back as FetchResult values, not exceptions. The includes are mapped to their
     * string form and passed to the service as an array.
     */
    override suspend fun execute(
        offset: Int,
        limit: Int,
        status: Set<String>?,
        order: String?,
        vararg includes: DeviceInclude
    ): DataAccessResult.FetchResult<ProgressiveList<Device>> {
        // The when binds the response so each branch smart-casts it. The specific HttpError
        // subtypes are listed before the general Error branch so they match first. On success, the
        // second ProgressiveList value is offset plus count, for example 20 + 10 = 30, the offset
        // for the next page.
        when (
            val serviceResponse = deviceRepository.fetchList(
                offset,
                limit,
                CATEGORIES,
                status,
                order,
                null,
                includes.map { it.string }.toTypedArray()
            )
        ) {
            is ServiceResponse.Success -> return DataAccessResult.FetchResult.of(
                ProgressiveList(
                serviceResponse.data.total,
                serviceResponse.data.offset + serviceResponse.data.count,
                serviceResponse.data.list.toList()
            ))
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If the message is not parseable error data, errorData is null, the token check
                // is false, and the raw message is returned.
                val errorData = ServiceResponse.jsonToErrorData(serviceResponse.message)
                // 不正なトークン指定
                if (errorData?.error == "invalid_token") {
                    // 不正なトークンエラーが返ってきた場合はログアウトする。
                    appSettingsRepository.logout()
                    // A fixed "invalid_token" code replaces the server message, so callers can
                    // match on it after the logout.
                    return DataAccessResult.FetchResult.errorOf("invalid_token", ProgressiveList.emptyList())
                }
                // All other invalid-parameter errors pass the server message through unchanged.
                return DataAccessResult.FetchResult.errorOf(
                    serviceResponse.message,
                    ProgressiveList.emptyList()
                )
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Unauthorized responses are checked by the parsed error code. The expired-token
                // case also needs the description to equal "expired token" exactly; otherwise the
                // raw message is returned.
                val errorData = ServiceResponse.jsonToErrorData(serviceResponse.message)
                when {
                    // 不正なトークン指定
                    errorData?.error == "invalid_token" -> {
                        // 不正なトークンエラーが返ってきた場合はログアウトする。
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", ProgressiveList.emptyList())
                    }
                    // トークンの期限が切れている
                    errorData?.error == "expired-token"
                            && errorData.errorDescription == "expired token" -> {
                        // The refresh is sent the stored refresh token.
                        return when (val refreshTokenServiceResponse =
                            userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                        ) {
                            is ServiceResponse.Error -> {
                                // A failed refresh is treated like an invalid token: the user is
                                // logged out and the same "invalid_token" code is returned.
                                appSettingsRepository.logout()
                                DataAccessResult.FetchResult.errorOf(
                                    "invalid_token",
                                    ProgressiveList.emptyList()
                                )
                            }
                            is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(
                                ProgressiveList.emptyList()
                            )
                            is ServiceResponse.Success -> when (
                                val fetchTokenInfoServiceResponse =
                                    userAuthRepository.getTokenInfo(refreshTokenServiceResponse.data.accessToken)
                            ) {
                                is ServiceResponse.Error -> {
                                    // Failing to read the token info after a successful refresh
                                    // also logs out. Nothing is saved, so the stored tokens are
                                    // left as they were.
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf(
                                        "invalid_token",
                                        ProgressiveList.emptyList()
                                    )
                                }
                                is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(
                                    ProgressiveList.emptyList()
                                )
                                is ServiceResponse.Success -> {
                                    // トークン取得/更新成功時、トークンを保存する。
                                    appSettingsRepository.saveToken(
                                        fetchTokenInfoServiceResponse.data,
                                        refreshTokenServiceResponse.data.accessToken,
                                        refreshTokenServiceResponse.data.refreshToken
                                    )
                                    // Re-runs the whole fetch with the original arguments after
                                    // the new tokens are saved. The retry's result becomes this
                                    // call's result, so another expired-token reply would refresh
                                    // again.
                                    execute(offset, limit, status, order, *includes)
                                }
                            }
                        }
                    }
                    else ->
                        return DataAccessResult.FetchResult.errorOf(
                            serviceResponse.message,
                            ProgressiveList.emptyList()
                        )
                }
            }
            is ServiceResponse.Error -> {
                // Any remaining error, HTTP or not, is classified by errorDescription rather than
                // by the error code.
                val errorData = ServiceResponse.jsonToErrorData(serviceResponse.message)
                when (errorData?.errorDescription) {
                    "invalid_client_ip" -> {
                        // 不正なクライアントIPアドレス
                        // クライアントIPアドレスが不正な場合はログアウトする。
                        appSettingsRepository.logout()
                        // A rejected client IP logs out like a bad token, but reports its own
                        // code.
                        return DataAccessResult.FetchResult.errorOf("invalid_client_ip", ProgressiveList.emptyList())
                    }
                    "timeout" ->
                        return DataAccessResult.FetchResult.errorOf("timeout", ProgressiveList.emptyList())
                    else ->
                        return DataAccessResult.FetchResult.errorOf(
                            serviceResponse.message,
                            ProgressiveList.emptyList()
                        )
                }
            }
            is ServiceResponse.Cancel -> {
                // Cancellation carries no error message, only the empty list.
                return DataAccessResult.FetchResult.cancel(ProgressiveList.emptyList())
            }
        }
    }

    companion object {
        private const val CATEGORY_CAMERA = "camera"
        private const val CATEGORY_ENCODER = "encoder"

        /**
         * Fixed category filter sent with every list request, including the retry after a token
         * refresh.
         */
        private val CATEGORIES = setOf(CATEGORY_CAMERA, CATEGORY_ENCODER)
    }

}
