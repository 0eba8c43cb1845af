/*
 * Saves the current capture. Raw bytes are used when present, otherwise the published Bitmap, and
 * the result of the matching use case goes to saveResult.
 */
package app.camera.async

import android.content.Context
import java.io.File

internal suspend fun CaptureViewModel.saveSnapshot(
    outputDirectory: File,
    fileName: String,
    context: Context
) {
    // The local copy lets the compiler smart-cast the mutable property to non-null.
    val snapshotBytes = snapshotBytes
    if (snapshotBytes == null) {
        // With neither bytes nor a Bitmap held, the function returns without touching saveResult.
        saveCaptureBitmapUseCase.execute(
            snapshotBitmap.value ?: return,
            snapshotTime,
            outputDirectory,
            fileName,
            context
        ).run { saveResult.value = this }

    } else {
        saveCaptureRawDataUseCase.execute(
            snapshotBytes,
            snapshotTime,
            outputDirectory,
            fileName,
            context
        ).run { saveResult.value = this }
    }
}
