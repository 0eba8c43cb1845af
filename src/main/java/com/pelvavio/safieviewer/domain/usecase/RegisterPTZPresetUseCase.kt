/*
 * Suspending contract that registers a named PTZ preset at x, y and z for a key.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

interface RegisterPTZPresetUseCase {
    suspend fun execute(key: String, x: Float, y: Float, z: Float, name: String): PTZOperationResult
}
