/*
 * Declares a suspending call that takes a device ID, a target File and an Int progress callback,
 * and returns a Boolean fetch result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import java.io.File

/**
 * 指定したパスのファイルの生データを取得する
 */
interface FetchRawFileUseCase {
    suspend fun execute(deviceId: String, file: File, onProgress: (Int) -> Unit): DataAccessResult.FetchResult<Boolean>
}
