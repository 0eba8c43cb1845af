/*
 * Adds a tag name and value to a device through the tag service and turns the service response
 * into an OperationResult. A success is passed through, and a cancel becomes a cancel result.
 * Errors return the raw message, except in two cases. An invalid_token error logs the user out and
 * returns the fixed code invalid_token. An Unauthorized expired-token error refreshes the tokens,
 * saves them, and then calls execute again with the same arguments; if the refresh fails, the user
 * is logged out instead.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetDeviceTagUseCase

/**
 * デバイス・タグ追加ユースケース実装クラス.
 *
 * データ取得処理を、継承元インターフェースを介して利用側に提供するクラス.
 */
class SetDeviceTagUseCaseImpl(

    private val userAuthRepository: AuthService,

    private val appSettingsRepository: AppPreferences,

    /** デバイスのタグリポジトリ */
    private val deviceTagRepository: TagService

) : SetDeviceTagUseCase {

    /**
     * デバイスのタグを追加します.
     *
     * @param deviceId デバイスID
     * @param tagName タグ名
     * @param tagValue タグ値
     * @return OperationResult
     */
    override suspend fun execute(
        deviceId: String,
        tagName: String,
        tagValue: String

    ): DataAccessResult.OperationResult {

        // Branches are tested in order, so InvalidParameter and Unauthorized must stay above the
        // general Error branch, which would otherwise catch them first.
        when (val postTagResult = deviceTagRepository.modifyDeviceTag(deviceId, tagName, tagValue)) {

            is ServiceResponse.Success -> {
                // Success
                return DataAccessResult.OperationResult.of(postTagResult.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {

                // jsonToErrorData can yield null, for example when the message is not error JSON;
                // the null-safe check then fails and the raw message is returned below.
                val errorData = ServiceResponse.jsonToErrorData(postTagResult.message)

                // アクセストークンが無効
                if (errorData?.error == "invalid_token") {
                    // ログアウト
                    appSettingsRepository.logout()
                    // The fixed code replaces the server message, so every path that logs out
                    // reports the same string.
                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                }

                return DataAccessResult.OperationResult.errorOf(postTagResult.message)
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {

                val errorData = ServiceResponse.jsonToErrorData(postTagResult.message)

                if (errorData?.error == "invalid_token") {
                    // アクセストークンが無効
                    // ログアウト
                    appSettingsRepository.logout()
                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                }

                // Both fields must match exactly; an expired-token error with any other
                // description falls through to the plain error result. The non-null match in the
                // first half lets errorData be used without ?. in the second.
                if (errorData?.error == "expired-token" &&
                    errorData.errorDescription == "expired token") {
                    // アクセストークンの期限切れ

                    // リフレッシュトークンでアクセストークンの取得
                    when (val loginResult =
                        userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {

                        is ServiceResponse.Success -> {
                            // loginData carries the new access and refresh tokens; the access
                            // token is checked through getTokenInfo before anything is stored.
                            val loginData = loginResult.data
                            when (val tokenInfoResult =
                                userAuthRepository.getTokenInfo(loginData.accessToken)) {

                                is ServiceResponse.Success -> {
                                    // Success
                                    val tokenInfo = tokenInfoResult.data

                                    // Tokens are stored only after both the refresh and the
                                    // token-info lookup succeed; the repeated call below passes no
                                    // token argument of its own.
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
                                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                                }

                                is ServiceResponse.Cancel -> {
                                    // Cancel
                                    return DataAccessResult.OperationResult.cancel()
                                }
                            }

                            // The retry goes through every branch again, so a second expired-token
                            // response starts another refresh in the same way.
                            return execute(deviceId, tagName, tagValue)
                        }

                        is ServiceResponse.Error -> {
                            // Error
                            // ログアウト
                            appSettingsRepository.logout()
                            // A failed refresh is handled like an invalid token: the user is
                            // logged out and invalid_token is returned.
                            return DataAccessResult.OperationResult.errorOf("invalid_token")
                        }

                        is ServiceResponse.Cancel -> {
                            // Cancel
                            return DataAccessResult.OperationResult.cancel()
                        }
                    }
                }

                // This is reached for Unauthorized responses other than the two token cases,
                // including when the message could not be parsed.
                return DataAccessResult.OperationResult.errorOf(postTagResult.message)
            }

            is ServiceResponse.Error -> {
                // Every other Error subtype returns its raw message and leaves the stored tokens
                // untouched.
                return DataAccessResult.OperationResult.errorOf(postTagResult.message)
            }

            is ServiceResponse.Cancel -> {
                return DataAccessResult.OperationResult.cancel()
            }
        }

    }

}
