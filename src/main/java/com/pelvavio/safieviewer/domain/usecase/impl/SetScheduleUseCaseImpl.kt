/*
 * Sends one device's schedule setting through the schedule API and turns the service response into
 * a FetchResult: success wraps the returned data, and a cancel becomes a cancel result. Error
 * bodies are parsed to tell an invalid token, which logs the user out, apart from an expired one.
 * An expired token is refreshed with the stored refresh token, its info is fetched and saved, and
 * then the whole call is repeated. Any other error returns the raw message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetScheduleUseCase

/**
 * #スケジュール設定のユースケース実装クラス
 */
internal class SetScheduleUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val scheduleRepository: ScheduleApi
): SetScheduleUseCase{
    /**
     * #スケジュール設定
     * ## パラメータ
     * @param startHour スケジュールの開始時間：時
     * @param startMinute スケジュールの開始時間：分
     * @param endHour スケジュールの終了時間：時
     * @param endMinute スケジュールの終了時間：分
     * @param days スケジュールの曜日指定
     * ## Returns
     * スケジュール設定の操作結果
     */
    override suspend fun execute(
        deviceId: String,
        setting: String,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        days: String): DataAccessResult.FetchResult<PostResponseSchedule>{
        // The when covers Success, Error and Cancel, and every branch returns, so no code runs
        // after it.
        when (val result = scheduleRepository.setSchedule(deviceId, setting, startHour,startMinute,endHour,endMinute,days)){
            is ServiceResponse.Success -> return DataAccessResult.FetchResult.of(result.data)
            is ServiceResponse.Error -> {
                when (result){
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // jsonToErrorData may give null; the safe call below then fails the check,
                        // and the raw message is returned.
                        val errorBody = ServiceResponse.jsonToErrorData(result.message)
                        if (errorBody?.error == "invalid_token") {
                            // An invalid token reported as InvalidParameter is handled the same
                            // way as under Unauthorized: the session is logged out and the fixed
                            // code "invalid_token" replaces the raw message.
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        } else {
                            return DataAccessResult.FetchResult.errorOf(result.message, null)
                        }
                    }
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        // Only an Unauthorized error can lead to a token refresh. InvalidParameter
                        // never does, even when the token has expired.
                        val errorBody = ServiceResponse.jsonToErrorData(result.message)
                        if (errorBody?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        } else if (errorBody?.error == "expired-token" &&
                            errorBody.errorDescription == "expired token"
                        ) {
                            // Token expired: log in again, store the new token and retry
                            val refreshToken = appSettingsRepository.refreshToken
                            // A failed refresh and a failed token-info call both end the same way:
                            // logout plus "invalid_token". A cancel at either step returns a
                            // cancel result, and no logout happens.
                            when (val loginResponse = userAuthRepository.refreshToken(refreshToken)) {
                                is ServiceResponse.Success -> {
                                    val loginData: Login = loginResponse.data
                                    when (val infoResponse = userAuthRepository.getTokenInfo(loginData.accessToken)) {
                                        is ServiceResponse.Success -> {
                                            val token: TokenInfo = infoResponse.data
                                            // The new token info, access token and refresh token
                                            // are all saved before the retry starts.
                                            appSettingsRepository.saveToken(token, loginData.accessToken, loginData.refreshToken)
                                            // The retry passes the same arguments back into
                                            // execute. Its response goes through all of this
                                            // handling again, so it may refresh once more.
                                            return execute(deviceId, setting, startHour,startMinute,endHour, endMinute,days)
                                        }
                                        is ServiceResponse.Error -> {
                                            appSettingsRepository.logout()
                                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                        }
                                        is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(null)
                                    }
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }
                                is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(null)
                            }
                        } else {
                            // Unauthorized bodies that match neither token case, or that fail to
                            // parse, keep the server's message for the caller.
                            return DataAccessResult.FetchResult.errorOf(result.message, null)
                        }
                    }
                    else -> return DataAccessResult.FetchResult.errorOf(result.message, null)
                }
            }
            is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(null)
        }
    }
}
