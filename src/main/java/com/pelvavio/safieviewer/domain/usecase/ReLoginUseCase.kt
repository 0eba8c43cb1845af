/*
 * Suspending contract that logs in again from only an FCM token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.LoginResult

interface ReLoginUseCase {
    suspend fun execute(fcmToken: String): LoginResult
}
