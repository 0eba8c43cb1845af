/*
 * Suspending password-reset contract that takes an email string and returns a reset result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.PasswordResetResult

interface PasswordResetUseCase {
    suspend fun execute(emailData: String): PasswordResetResult
}
