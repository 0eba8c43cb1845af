/*
 * Sends one device configuration change through DeviceService and turns the ServiceResponse into a
 * DataAccessResult.OperationResult. If an Unauthorized reply says the access token expired, it
 * refreshes the token through AuthService, fetches token info with the new token, saves the tokens
 * in AppPreferences, and then calls execute again with the same arguments. An invalid_token reply,
 * or a failed refresh or token-info call, logs the user out and returns the fixed "invalid_token"
 * error. A cancellation maps to a cancel result, and any other error carries the raw response
 * message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetDeviceConfigurationUseCase

/**
 * Holds no state of its own. AppPreferences both supplies the refresh token and receives the
 * saveToken and logout calls.
 */
class SetDeviceConfigurationUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : SetDeviceConfigurationUseCase {

    /**
     * Every nullable argument goes unchanged to setConfiguration and to the retry call, so the
     * retry repeats exactly the same request.
     */
    override suspend fun execute(
        deviceId: String,
        motionDetection: Boolean?,
        dPtzHeight: Float?,
        dPtzWidth: Float?,
        dPtzCenterX: Float?,
        dPtzCenterY: Float?,
        isDatetime: Boolean?,
        wdr: Boolean?,
        isPirSensor: Boolean?,
        dPtzCenter: Float?,
        streamingMode: String?,
        flickerMode: String?,
        isAeShutterMin: Boolean?,
        dewarpMode: String?,
        isAutoFocus: Boolean?
    ): DataAccessResult.OperationResult {
        // This single network reply decides every branch below.
        val response = deviceRepository.setConfiguration(
            deviceId, motionDetection, dPtzHeight, dPtzWidth, dPtzCenterX, dPtzCenterY, isDatetime, wdr, isPirSensor, dPtzCenter,
            streamingMode, flickerMode, isAeShutterMin, dewarpMode, isAutoFocus
        )
        return when(response) {
            is ServiceResponse.Success -> {
                // Success data is wrapped unchanged by OperationResult.of.
                DataAccessResult.OperationResult.of(response.data)
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.OperationResult.cancel()
            }
            is ServiceResponse.Error-> {
                // Only Unauthorized and InvalidParameter errors have their message parsed. Every
                // other Error subtype falls to the final else.
                when(response) {
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        // The message is read as an error body. A null descriptor matches neither
                        // string below, so the raw message is returned.
                        val errorDescriptor = ServiceResponse.jsonToErrorData(response.message)
                        when(errorDescriptor?.error) {
                            "invalid_token" -> {
                                // Logs out, then returns the fixed "invalid_token" text rather
                                // than the raw message.
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            "expired-token" -> {// token expired case
                                // A refresh happens only when the error is "expired-token" and the
                                // description is exactly "expired token". Any other description
                                // returns the raw message.
                                if(errorDescriptor?.errorDescription == "expired token") {
                                    // #1 refresh AccessToken expired
                                    val refreshReponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                                    // A failed refresh is handled like an invalid token, with
                                    // logout and "invalid_token". A cancelled refresh returns
                                    // cancel without logging out.
                                    when(refreshReponse) {
                                        is ServiceResponse.Success -> {
                                            // #2 fetch TokenInfo with refreshed AccessToken
                                            val refreshResult = refreshReponse.data
                                            // Uses the freshly issued access token, since the
                                            // stored one is replaced only after this call
                                            // succeeds.
                                            val tokenInfoResponse = userAuthRepository.getTokenInfo(refreshResult.accessToken)
                                            when(tokenInfoResponse){
                                                is ServiceResponse.Success -> {
                                                    // The tokens are saved before the retry. The retry's
                                                    // result, whatever it is, becomes this call's
                                                    // result, and another expired-token reply would run
                                                    // this refresh path again.
                                                    appSettingsRepository.saveToken(tokenInfoResponse.data, refreshResult.accessToken, refreshResult.refreshToken)
                                                    // launch again set device configuration
                                                    this@SetDeviceConfigurationUseCaseImpl.execute(
                                                        deviceId, motionDetection, dPtzHeight, dPtzWidth, dPtzCenterX, dPtzCenterY, isDatetime, wdr, isPirSensor, dPtzCenter,
                                                        streamingMode, flickerMode, isAeShutterMin, dewarpMode, isAutoFocus
                                                    )
                                                }
                                                is ServiceResponse.Error -> {
                                                    // If token info fails after a successful refresh,
                                                    // the user is logged out and the refreshed tokens
                                                    // are never saved.
                                                    appSettingsRepository.logout()
                                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                                }
                                                is ServiceResponse.Cancel -> {
                                                    // A cancel here skips both saving and logout.
                                                    DataAccessResult.OperationResult.cancel()
                                                }
                                            }

                                        }
                                        is ServiceResponse.Error -> {
                                            appSettingsRepository.logout()
                                            DataAccessResult.OperationResult.errorOf("invalid_token")
                                        }
                                        is ServiceResponse.Cancel -> {
                                            DataAccessResult.OperationResult.cancel()
                                        }
                                    }
                                } else {
                                    // An expired-token code with a different description is not
                                    // refreshed and is passed through as the original message.
                                    DataAccessResult.OperationResult.errorOf(response.message)
                                }
                            }
                            else -> {
                                // Unrecognized error codes under Unauthorized return the original
                                // message unchanged.
                                DataAccessResult.OperationResult.errorOf(response.message)
                            }
                        }
                    }
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        val errorDescriptor = ServiceResponse.jsonToErrorData(response.message)
                        // Unlike Unauthorized, InvalidParameter never triggers a refresh. Only an
                        // "invalid_token" code leads to logout.
                        if(errorDescriptor?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            DataAccessResult.OperationResult.errorOf("invalid_token")
                        } else {
                            DataAccessResult.OperationResult.errorOf(response.message)
                        }
                    }
                    else -> {
                        // Remaining Error subtypes return their message without parsing.
                        DataAccessResult.OperationResult.errorOf(response.message)
                    }
                }
            }
        }
    }
}
