/*
 * Fetches thumbnails one after another for connected devices that have no bitmap yet and are not
 * already loading. Each bitmap and its fetch time are stored on the entity itself.
 */
package app.camera.list

import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity
import com.pelvavio.safieviewer.data.model.DeviceViewStatus
import com.pelvavio.safieviewer.data.model.viewStatus

suspend fun loadBitmapFirst(viewModel: CameraListViewModel, list: List<CameraThumbnailEntity>) {
    val updatedList = ArrayList<Int>()
    list.forEachIndexed { index, item ->
        if (item.device.viewStatus() == DeviceViewStatus.CONNECTED && item.bitmap == null && !item.isLoadingThumbnailByInterval) {
            val result = viewModel.fetchDeviceThumbnailUseCase.execute(item.device)

            item.isLoadingThumbnailByInterval = true

            when {
                result.isSuccess -> {
                    item.bitmap = result.data
                    item.lastUpdateTime = System.currentTimeMillis()

                    item.isLoadingThumbnailByInterval = false

                    updatedList.add(index)
                }
                else -> {
                    // A failed fetch leaves bitmap null, so the item qualifies again on the next
                    // call.
                    item.isLoadingThumbnailByInterval = false

                }
            }
        }
    }
    // Posted once after the whole pass, even when empty, as indices into the given list, such as
    // [0, 3].
    viewModel.updatedPositions.postValue(updatedList)
}
