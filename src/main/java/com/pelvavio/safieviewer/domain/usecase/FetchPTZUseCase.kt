/*
 * Takes the same device ID input and returns the same PTZOperationResult as the PTZ preset fetch.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

interface FetchPTZUseCase {
    suspend fun execute(deviceId: String): PTZOperationResult
}
