/*
 * Declares a suspending call that takes an event ID and a thumbnail URL, and returns a fetch
 * result whose Bitmap may be null.
 */
package com.pelvavio.safieviewer.domain.usecase

import android.graphics.Bitmap
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchEventThumbnailUseCase {
    suspend fun execute(eventId: String, thumbnailUrl: String): DataAccessResult.FetchResult<Bitmap?>
}
