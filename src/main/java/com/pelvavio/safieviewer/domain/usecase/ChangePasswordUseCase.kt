/*
 * Declares a suspending call that takes the current password, the new password twice and a pin,
 * and returns an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface ChangePasswordUseCase {
    suspend fun execute(currentPassword: String, newPassword: String, newPasswordRe: String, pin: String): DataAccessResult.OperationResult
}
