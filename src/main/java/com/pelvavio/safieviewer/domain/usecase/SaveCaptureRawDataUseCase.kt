/*
 * Raw-byte counterpart of the bitmap capture saver, with the same timestamp, directory, key and
 * context arguments and a Boolean result.
 */
package com.pelvavio.safieviewer.domain.usecase

import android.content.Context
import java.io.File

interface SaveCaptureRawDataUseCase {
    suspend fun execute(
        captureRaw: ByteArray,
        ts: Long,
        dirPath: File,
        key: String,
        context: Context
    ): Boolean
}
