/*
 * Declares a suspend download of a URL into a file, reporting integer progress; the Response may
 * be null.
 */
package app.repository

import java.io.File
import okhttp3.Response

interface FileDownloader {
    suspend fun download(url: String, file: File, onProgress: (Int) -> Unit): Response?
}
