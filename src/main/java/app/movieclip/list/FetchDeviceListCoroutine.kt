/*
 * Loads camera devices in pages of 100 until fetchLimit devices are held or the server list is
 * complete, then loads the first clip page for the given fetcher index. An isLoading flag blocks
 * overlapping calls and is cleared on every exit path. After each successful page, four per-device
 * lists are padded so that every device index has its own entry in each, and deviceList is
 * republished.
 */
package app.movieclip.list

import com.pelvavio.safieviewer.domain.model.ProgressiveList

suspend fun MovieClipListViewModel.fetchMovieClipDeviceList(
    deviceListFetcherIndex: Int
) {
    if (isLoading) return
    isLoading = true
    var result = fetchMovieClipDeviceListUseCase.execute(devices.nextIndex, 100, null)

    while (true) {
        when {
            // 取得に成功したら、まずは件数を取得してカメラ毎のインデックスのリストを増やす。
            result.isSuccess -> {
                // add clipPages, index provider for each device
                // カメラ毎のインデックスのリストを増やす
                devices.append(result.data!!)
                // Pads by the shortfall only: for example, 5 devices and 3 clip pages adds 2, and
                // existing entries keep their state.
                for (i in 0 until devices.size - clipPages.size) {
                    clipPages.add(ProgressiveList())
                }
                for (i in 0 until devices.size - loadedCounts.size) {
                    loadedCounts.add(0)
                }
                for (i in 0 until devices.size - targetCounts.size) {
                    targetCounts.add(0)
                }
                for (i in 0 until devices.size - maxCounts.size) {
                    // New devices start with an unbounded maximum.
                    maxCounts.add(Int.MAX_VALUE)
                }
                deviceCount = devices.size
                totalCount = devices.maxSize
                // サイズの変化を通知
                deviceList.value = devices
            }
            // tokenの期限切れ
            !result.isSuccess && result.message == "invalid_token" -> {
                tokenExpired.value = true
                isLoading = false
                return
            }
            // An invalid client IP sets the progress state and ends the fetch.
            !result.isSuccess && result.message == "invalid_client_ip" -> {
                progressState.value = true
                isLoading = false
                return
            }
            // その他のエラーはメッセージを出して取得を終える
            else -> {
                errorMessage.value = result.message
                // Unlike the two cases above, a generic error still triggers the first clip page
                // fetch.
                fetchListAt(deviceListFetcherIndex, 0)
                isLoading = false
                return
            }
        }

        if (deviceCount < fetchLimit && !devices.isCompleted) {
            result =
                fetchMovieClipDeviceListUseCase.execute(devices.nextIndex, 100, null)
        } else break
    }
    // fetch the first page of clips for newly fetched devices
    // 新しくフェッチされたデバイスの最初のクリップページをフェッチする
    fetchListAt(deviceListFetcherIndex, 0)
    isLoading = false
}
