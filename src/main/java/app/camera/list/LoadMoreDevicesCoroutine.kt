/*
 * Loads the next page of up to 20 devices with no id or text filter and appends them after the
 * rows already in the thumbnail list. On success it stores the returned nextIndex and sets
 * hasNextPage; on any failure it reports the token or error message instead. Either way isLoading
 * and loadingState are reset, so scrolling can request again.
 */
package app.camera.list

import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity
import kotlinx.coroutines.CoroutineScope

suspend fun loadAllDevicesMore(viewModel: CameraListViewModel) {
    // Passing null for both filters requests a page of the full device list, starting at
    // nextIndex.
    val result = viewModel.fetchDeviceListUseCase.executeInCameraList(viewModel.nextIndex, 20, null, null)

    if (result.isSuccess) {
        val addedList = mutableListOf<CameraThumbnailEntity>()

        val currentList = viewModel.cameraThumbnailList.value

        currentList?.let {
            addedList.addAll(it)
        }

        result.data!!.forEach { device ->
            addedList.add(CameraThumbnailEntity(device))
        }

        viewModel.cameraThumbnailList.postValue(addedList)
        viewModel.nextIndex = result.data!!.nextIndex
        // With nextIndex 20 and maxSize 20, hasNextPage becomes false.
        viewModel.hasNextPage = result.data!!.nextIndex < result.data!!.maxSize

        viewModel.isLoading = false
        viewModel.loadingState.postValue(false)
    } else {
        if (result.message == "invalid_token") {
            viewModel.invalidTokenEvent.postValue(true)
            viewModel.isLoading = false
            viewModel.loadingState.postValue(false)
        } else if (result.message == "timeout") {
            viewModel.errorMessage.postValue("timeout")
            viewModel.isLoading = false
            viewModel.loadingState.postValue(false)
        } else {
            viewModel.errorMessage.postValue(result.message)
            viewModel.isLoading = false
            viewModel.loadingState.postValue(false)
        }
    }
}

/**
 * Loads the next unfiltered page; EndlessScrollListener launches it in the view model scope.
 */
class LoadMoreDevicesCoroutine(private val viewModel: CameraListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAllDevicesMore(viewModel)
}
