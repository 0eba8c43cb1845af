/*
 * Saves raw capture bytes under a timestamped .jpg name in the target folder, numbering the name
 * until no existing file matches, then returns the file saver's success flag for the byte write.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.content.Context
import android.text.format.DateFormat
import app.repository.FileSaver
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureRawDataUseCase
import java.io.File

class SaveCaptureRawDataUseCaseImpl(
    private val rawFileRepository: FileSaver
) : SaveCaptureRawDataUseCase {

    override suspend fun execute(rawData: ByteArray, now: Long, saveTo: File, baseFileName: String, context: Context): Boolean {
        val timeStamp = DateFormat.format(CAPTURE_FILE_DATE_FORMAT, now)
        // The extension is always .jpg, whatever the bytes hold.
        val fileName = "${baseFileName}_$timeStamp.jpg"
        var file = File(saveTo, fileName)
        var num = 0
        while (file.exists()) {
            num += 1
            // Counter goes before the first dot, so a dot inside baseFileName puts the number
            // inside the base name rather than before .jpg.
            file = File(saveTo, fileName.let {
                val nameEndIndex = it.indexOf('.')
                if (nameEndIndex == -1) {
                    "${it}_$num"
                } else {
                    "${it.substring(0, nameEndIndex)}_$num${it.substring(nameEndIndex)}"
                }
            })
        }
        return rawFileRepository.saveBytes(rawData, file, context)
    }

    companion object {
        private const val CAPTURE_FILE_DATE_FORMAT: String    = "yyyy-MM-dd_HH-mm-ss"
    }
}
