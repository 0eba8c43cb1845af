/*
 * Declares a suspending call that takes a device ID, a tag name and a type string, and returns an
 * operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * タグを作成するユースケース
 */
interface CreateDeviceTagUseCase {
    suspend fun execute(deviceId: String, name: String, type: String): DataAccessResult.OperationResult
}
