/*
 * Declares a suspending call that takes a whole Device model and returns a fetch result whose
 * Bitmap may be null.
 */
package com.pelvavio.safieviewer.domain.usecase

import android.graphics.Bitmap
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceThumbnailUseCase {
    suspend fun execute(device: Device): DataAccessResult.FetchResult<Bitmap?>
}
