/*
 * Suspending contract that posts a named device for a key, and registers or deletes an FCM push
 * token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface PostUserDeviceUseCase {
    suspend fun execute(key: String, name: String): DataAccessResult.OperationResult

    suspend fun registerPushFcm(fcm: String): DataAccessResult.OperationResult

    suspend fun deletePushFcm(fcm: String): DataAccessResult.OperationResult
}
