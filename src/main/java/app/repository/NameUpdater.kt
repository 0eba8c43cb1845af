/*
 * Declares a suspend rename at a URL, where newName may be null and the Response may be null.
 */
package app.repository

import okhttp3.Response

interface NameUpdater {
    suspend fun updateName(url: String, newName: String?): Response?
}
