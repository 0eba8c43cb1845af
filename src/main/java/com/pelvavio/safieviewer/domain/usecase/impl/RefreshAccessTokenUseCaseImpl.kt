/*
 * Refreshes the stored access token only once the saved expiry time has passed. It exchanges the
 * stored refresh token for new tokens, checks the new access token by fetching its token info, and
 * saves all three together. Any error or cancel returns early and leaves the stored tokens as they
 * were.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.RefreshAccessTokenUseCase

class RefreshAccessTokenUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
) : RefreshAccessTokenUseCase {
    override suspend fun execute(): DataAccessResult.OperationResult {
        // 現在時刻が保存された時刻より前なら、更新せずに成功を返して終了
        if(System.currentTimeMillis() < appSettingsRepository.getAuthExpiredDate()) {
            return DataAccessResult.OperationResult(true, "")
        }

        // TokenをStoreから取得
        val refreshToken = appSettingsRepository.refreshToken

        val tokenInContextResult = userAuthRepository.refreshToken(refreshToken)
        val tokenInContext = when (tokenInContextResult) {
            is ServiceResponse.Success -> tokenInContextResult.data
            is ServiceResponse.Error   -> return DataAccessResult.OperationResult.errorOf(tokenInContextResult.message)
            is ServiceResponse.Cancel  -> return DataAccessResult.OperationResult.cancel()
        }
        val tokenInfoResult = userAuthRepository.getTokenInfo(tokenInContext.accessToken)
        return when (tokenInfoResult) {
            is ServiceResponse.Success -> {
                // Saving happens only here, after both the refresh and the token-info call have
                // succeeded.
                appSettingsRepository.saveToken(
                    tokenInfoResult.data,
                    tokenInContext.accessToken,
                    tokenInContext.refreshToken
                )
                DataAccessResult.OperationResult(true, "")
            }
            is ServiceResponse.Error   -> DataAccessResult.OperationResult.errorOf(tokenInfoResult.message)
            is ServiceResponse.Cancel  -> DataAccessResult.OperationResult.cancel()
        }
    }
}
