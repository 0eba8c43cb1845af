package app.repository

import java.io.File
import s.i0

/**
 * Downloads url into file, reporting progress through callback as an Int.
 */
interface FileDownloader {
    suspend fun download(url: String, file: File, callback: (progress: Int) -> Unit): i0
}
