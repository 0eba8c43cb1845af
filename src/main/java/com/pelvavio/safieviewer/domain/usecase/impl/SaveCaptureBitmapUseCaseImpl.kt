/*
 * Saves a captured bitmap as a JPEG named from a base name and the capture time, picks a name that
 * no file in the target folder already uses, then hands bitmap and file to the file saver and
 * returns its success flag.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.content.Context
import android.graphics.Bitmap
import android.text.format.DateFormat
import app.repository.FileSaver
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureBitmapUseCase
import java.io.File

class SaveCaptureBitmapUseCaseImpl(
    private val rawFileRepository: FileSaver
) : SaveCaptureBitmapUseCase {

    override suspend fun execute(bitmap: Bitmap, now: Long, saveTo: File, baseFileName: String, context: Context): Boolean {
        // Second resolution, so two captures in one second get the same name and depend on the
        // loop below.
        val timeStamp = DateFormat.format(CAPTURE_FILE_DATE_FORMAT, now)
        val fileName = "${baseFileName}_$timeStamp.jpg"
        var file = File(saveTo, fileName)
        var num = 0
        while (file.exists()) {
            num += 1
            // Each attempt starts again from the unnumbered name and puts the counter before the
            // first dot, so cam_T.jpg gives cam_T_1.jpg, then cam_T_2.jpg.
            file = File(saveTo, fileName.let {
                val nameEndIndex = it.indexOf('.')
                if (nameEndIndex == -1) {
                    "${it}_$num"
                } else {
                    "${it.substring(0, nameEndIndex)}_$num${it.substring(nameEndIndex)}"
                }
            })
        }
        return rawFileRepository.saveBitmap(bitmap, file, context)
    }

    companion object {
        private const val CAPTURE_FILE_DATE_FORMAT: String    = "yyyy-MM-dd_HH-mm-ss"
    }
}
