/*
 * Declares one suspending call that submits a single new mail address string and reports an
 * operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * アカウントのメールアドレスを変更するユースケース
 */
interface ChangeMailAddressUseCase {
    suspend fun execute(mailAddress: String): DataAccessResult.OperationResult
}
