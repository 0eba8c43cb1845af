/*
 * Declares suspend writes of raw bytes or a Bitmap to a file, each returning success as a Boolean.
 */
package app.repository

import android.content.Context
import android.graphics.Bitmap
import java.io.File

interface FileSaver {
    suspend fun saveBytes(data: ByteArray, file: File, context: Context): Boolean
    suspend fun saveBitmap(data: Bitmap, file: File, context: Context): Boolean
}
