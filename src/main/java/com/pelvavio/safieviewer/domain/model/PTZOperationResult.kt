/*
 * Models the outcome of a PTZ operation: Ok subclasses carry the payload (nothing, a status,
 * preset entries or a preset ID), while the error and cancel cases are singletons except
 * UndefinedError, which holds a message. The companion constants refer to the same objects.
 */
package com.pelvavio.safieviewer.domain.model

import com.pelvavio.safieviewer.data.model.PTZStatus

sealed class PTZOperationResult {
    sealed class Ok : PTZOperationResult() {
        object OK : Ok()
        class PTZ(val ptz: PTZStatus) : Ok()

        class Presets(val array: Array<PTZPresetEntry>) : Ok()

        class PresetID(val id: Int) : Ok()
    }

    object TimeoutError : PTZOperationResult()

    object NetworkError : PTZOperationResult()

    object InvalidTokenError : PTZOperationResult()

    class UndefinedError(val message: String) : PTZOperationResult()

    object Cancel : PTZOperationResult()

    companion object {
        val TIMEOUT = TimeoutError

        val NETWORK_ERROR = NetworkError

        val INVALID_TOKEN_ERROR = InvalidTokenError

        val CANCEL = Cancel
    }
}
