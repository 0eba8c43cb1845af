/*
 * Suspending contract that logs in from an auth code and an FCM token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.LoginResult

interface LoginUseCase {
    suspend fun execute(authCode: String, fcmToken: String): LoginResult
}
