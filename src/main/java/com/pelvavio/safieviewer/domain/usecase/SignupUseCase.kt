/*
 * Suspending contract that signs up from an auth code and an FCM token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.SignupResult

interface SignupUseCase {
    suspend fun execute(authCode: String, fcm: String): SignupResult
}
