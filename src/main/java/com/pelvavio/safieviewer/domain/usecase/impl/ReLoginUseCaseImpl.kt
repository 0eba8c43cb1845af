/*
 * Re-establishes a session for a username in two steps: token info is fetched first, then user
 * information, and the token is saved only when both succeed. Each failure or cancel maps to its
 * own LoginResult, so callers can tell which step stopped the login.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.ReLoginUseCase

class ReLoginUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService
) : ReLoginUseCase {
    override suspend fun execute(username: String): LoginResult {
        val loginResult = userAuthRepository.getTokenInfo(username)
        when (loginResult) {
            is ServiceResponse.Success -> {}
            is ServiceResponse.Error   -> { return LoginResult.TOKEN_INFO_ACQUISITION_FAILED }
            is ServiceResponse.Cancel  -> { return LoginResult.CANCELLED }
        }
        // Only the success of this call matters, because its data is never read; an error or
        // cancel here returns before anything is saved.
        val tokenInfoResult = userRepository.fetchInformation(username)
        return when (tokenInfoResult) {
            is ServiceResponse.Success -> {
                appSettingsRepository.saveToken(
                    loginResult.data,
                    username,
                    ""
                )
                LoginResult.OK
            }
            is ServiceResponse.Error   -> LoginResult.USER_INFO_ERROR
            is ServiceResponse.Cancel  -> LoginResult.USER_INFO_CANCELLED
        }
    }

}
