/*
 * Creates a notification schedule for a device by passing the day of week, time range, start and
 * end hour and minute, and memo unchanged to the notification service, then maps the response to a
 * FetchResult of NotificationCreateResult. A success wraps the service data. Every error and
 * cancel path passes null as the second argument. An invalid_token error in an InvalidParameter or
 * Unauthorized response logs the user out and returns the code invalid_token. For an Unauthorized
 * expired-token error, the code gets a new token pair with the stored refresh token, checks the
 * new access token, saves both tokens, and calls execute again with all eight original arguments.
 * Any failure during that refresh also logs out.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NotificationService
import com.pelvavio.safieviewer.data.model.NotificationCreateResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetNotificationScheduleUseCase

/**
 * 通知スケジュール作成ユースケース実装クラス.
 *
 * データ取得処理を、継承元インターフェースを介して利用側に提供するクラス.
 */
class SetNotificationScheduleUseCaseImpl(

    /** ユーザー認証リポジトリ */
    private val userAuthRepository: AuthService,

    /** ユーザー設定リポジトリ */
    private val appSettingsRepository: AppPreferences,

    /** 通知スケジュールのリポジトリ */
    private val notificationScheduleRepository: NotificationService

) : SetNotificationScheduleUseCase {


    /**
     * 通知スケジュールを作成します.
     *
     * @param deviceId デバイスID
     * @param dayOfWeek 曜日
     * @param timeRange 時間帯
     * @param startHour 開始時間（時）
     * @param startMinute　開始時間（分）
     * @param endHour　終了時間（時）
     * @param endMinute　終了時間（分）
     * @param memo メモ
     * @return FetchResult
     */
        override suspend fun execute(
        deviceId: String,
        dayOfWeek: String,
        timeRange: String,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        memo: String

    ): DataAccessResult.FetchResult<NotificationCreateResult> {

        // No range or order checks are made here on the hours and minutes; they reach setSchedule
        // exactly as given.
        when (val scheduleResult = notificationScheduleRepository.setSchedule(
            deviceId,
            dayOfWeek,
            timeRange,
            startHour,
            startMinute,
            endHour,
            endMinute,
            memo
        )) {

            is ServiceResponse.Success -> {
                // Success
                return DataAccessResult.FetchResult.of(scheduleResult.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {

                // A null result, such as from a message that is not error JSON, fails the check
                // and leads to the raw-message error below.
                val errorData = ServiceResponse.jsonToErrorData(scheduleResult.message)

                // アクセストークンが無効
                if (errorData?.error == "invalid_token") {
                    // ログアウト
                    appSettingsRepository.logout()
                    // Returning the fixed code rather than the server message gives the same
                    // string as the Unauthorized and refresh-failure paths.
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                }

                return DataAccessResult.FetchResult.errorOf(scheduleResult.message, null)
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {

                val errorData = ServiceResponse.jsonToErrorData(scheduleResult.message)

                // An invalid token is checked first, so it logs out even though this branch could
                // otherwise try a refresh.
                if (errorData?.error == "invalid_token") {
                    // アクセストークンが無効
                    // ログアウト
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                }

                // A refresh is tried only when both the error code and the description match
                // exactly; any other combination ends in the raw-message error.
                if (errorData?.error == "expired-token" &&
                    errorData.errorDescription == "expired token") {
                    // アクセストークンの期限切れ

                    // リフレッシュ・トークンの取得
                    when (val loginResult =
                        userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {

                        is ServiceResponse.Success -> {
                            // loginData holds the new access and refresh tokens. Only the access
                            // token is passed to getTokenInfo.
                            val loginData = loginResult.data

                            when (val tokenInfoResult =
                                userAuthRepository.getTokenInfo(loginData.accessToken)) {

                                is ServiceResponse.Success -> {
                                    // Success
                                    val tokenInfo = tokenInfoResult.data

                                    // Saving happens only after the token-info lookup succeeds, so
                                    // a failed lookup never leaves a half-updated token pair
                                    // stored.
                                    appSettingsRepository.saveToken(
                                        tokenInfo,
                                        loginData.accessToken,
                                        loginData.refreshToken
                                    )
                                }

                                is ServiceResponse.Error -> {
                                    // Error
                                    // ログアウト
                                    appSettingsRepository.logout()
                                    // A failed token-info lookup is handled like a rejected
                                    // session: the user is logged out instead of the schedule
                                    // being retried.
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }

                                is ServiceResponse.Cancel -> {
                                    // Cancel
                                    return DataAccessResult.FetchResult.cancel(null)
                                }
                            }


                            // The whole request is repeated with the original arguments, so a
                            // second expired-token response leads to another refresh and another
                            // retry.
                            return execute(
                                deviceId,
                                dayOfWeek,
                                timeRange,
                                startHour,
                                startMinute,
                                endHour,
                                endMinute,
                                memo
                            )
                        }

                        is ServiceResponse.Error -> {
                            // Error
                            // ログアウト
                            appSettingsRepository.logout()
                            // A failed refresh request also logs out and reports invalid_token.
                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        }

                        is ServiceResponse.Cancel -> {
                            // Cancel
                            return DataAccessResult.FetchResult.cancel(null)
                        }
                    }
                }

                // This is reached for Unauthorized responses whose error is neither of the two
                // token cases.
                return DataAccessResult.FetchResult.errorOf(scheduleResult.message, null)
            }

            is ServiceResponse.Error -> {
                // This branch handles every remaining Error subtype, so it must stay after the
                // more specific HTTP error branches.
                return DataAccessResult.FetchResult.errorOf(scheduleResult.message, null)
            }

            is ServiceResponse.Cancel -> {
                // A cancel from setSchedule does not touch the stored tokens or the session.
                return DataAccessResult.FetchResult.cancel(null)
            }
        }

    }

}
