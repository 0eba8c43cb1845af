/*
 * Declares one suspending call that takes a device ID, a group ID and an order string, and returns
 * an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * カメラの並び替えを行うユースケース
 */
interface ChangeDeviceOrderUseCase {
    suspend fun execute(deviceId: String, groupId: String, order: String): DataAccessResult.OperationResult
}
