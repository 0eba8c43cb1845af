/*
 * Writes image bytes or a bitmap to a file and registers it in the MediaStore external images
 * collection. saveBytes and saveBitmap both go through registerAndSave, which chooses the order of
 * steps by API level. Below Q it writes the file first and then inserts a row pointing at its
 * absolute path. From Q on it inserts a pending DCIM row first, writes the file through
 * saveForRegister, then clears the pending flag.
 */
package app.data.repository.impl

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import app.repository.FileSaver
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class RawFileRepositoryImpl : FileSaver {

    override suspend fun saveBytes(bytes: ByteArray, file: File, context: Context): Boolean {
        return registerAndSave(bytes, null, file, context)
    }

    override suspend fun saveBitmap(bitmap: Bitmap, file: File, context: Context): Boolean {
        return registerAndSave(null, bitmap, file, context)
    }

    suspend fun registerAndSave(bytes: ByteArray?, bitmap: Bitmap?, destinationFile: File, context: Context): Boolean {
        val resolver = context.contentResolver
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, destinationFile.name)
        // Every file is registered as image/jpeg, whether raw bytes or a bitmap were supplied.
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

        // This branch runs on devices older than Q (API 29). There the row is located by the DATA
        // path and is inserted only after the write succeeds.
        if (android.os.Build.VERSION_CODES.Q > android.os.Build.VERSION.SDK_INT) {
            val result = saveForRegister(bytes, bitmap, destinationFile)
            if (result) {
                contentValues.put(MediaStore.Images.Media.DATA, destinationFile.absolutePath)
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            }
            return result
        } else {
            // Notify System of adding media for Android Q and there after
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            // IS_PENDING 1 keeps the new row hidden from other apps until it is reset to 0 after
            // the write.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)

            // insert may return null. The write still happens and its result is returned, but the
            // later update is skipped.
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            val result = saveForRegister(bytes, bitmap, destinationFile)
            if (result) {
                // Reusing contentValues means the update resends the name, MIME type and relative
                // path along with IS_PENDING 0.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                imageUri?.let {
                    resolver.update(it, contentValues, null, null)
                }
            }
            return result
        }
    }

    suspend fun saveForRegister(bytes: ByteArray?, bitmap: Bitmap?, destinationFile: File): Boolean {
        if (bytes != null) {
            try {
                destinationFile.writeBytes(bytes)
                return true
            } catch (e: IOException) {
                return false
            }
        } else if (bitmap != null) {
            // The JPEG is written at quality 100, and compress's Boolean becomes the result. use
            // closes the stream even if compress throws, but exceptions from opening the stream
            // are not caught here, unlike in the bytes path.
            val result = FileOutputStream(destinationFile).use { outStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            }
            return result
        }
        // Reached only when both inputs are null, so nothing is written.
        return false
    }
}
