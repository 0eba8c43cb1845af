/*
 * Mutable feed item holding a device's thumbnail bitmap, last update time, interval-loading flag
 * and loading coroutine job.
 */
package com.pelvavio.safieviewer.data.model

import android.graphics.Bitmap
import kotlinx.coroutines.Job

data class CameraThumbnailEntity(
    var device: Device,
    var bitmap: Bitmap? = null,
    var lastUpdateTime: Long = 0L,
    var isLoadingThumbnailByInterval: Boolean = false,
    var loadRealTimeThumbnailJob: Job? = null
) : ViewHolderFeed
