/*
 * Suspending contract that saves a captured bitmap with a timestamp into a directory for a key,
 * and reports success as a Boolean.
 */
package com.pelvavio.safieviewer.domain.usecase

import android.content.Context
import android.graphics.Bitmap
import java.io.File

interface SaveCaptureBitmapUseCase {
    suspend fun execute(
        capture: Bitmap,
        ts: Long,
        dirPath: File,
        key: String,
        context: Context
    ): Boolean
}
