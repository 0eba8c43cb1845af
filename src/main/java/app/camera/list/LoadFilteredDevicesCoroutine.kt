/*
 * Loads the next page of up to 20 devices that match the view model's selected ids and search
 * text, appends them to the thumbnail list and advances the paging state. Every outcome, success
 * or failure, clears isLoading and posts false to loadingState, so another page request can start.
 * On failure, "invalid_token" goes to the token event and any other message goes to errorMessage.
 */
package app.camera.list

import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity
import kotlinx.coroutines.CoroutineScope

suspend fun loadFilteredDevicesMore(viewModel: CameraListViewModel) {
    val selectedIds = viewModel.selectedDeviceIds

    val searchText = viewModel.searchText

    val result = viewModel.fetchDeviceListUseCase.executeInCameraList(
        viewModel.nextIndex, 20, selectedIds, searchText
    )

    if (result.isSuccess) {
        val addedList = mutableListOf<CameraThumbnailEntity>()

        // Starts from the current value, or from empty when it is unset, so the new page comes
        // after the rows already shown; each fetched device is wrapped in a new entity.
        val currentList = viewModel.cameraThumbnailList.value

        currentList?.let {
            addedList.addAll(it)
        }
        result.data!!.forEach { device ->
            addedList.add(CameraThumbnailEntity(device))
        }

        viewModel.cameraThumbnailList.postValue(addedList)
        viewModel.nextIndex = result.data!!.nextIndex
        // Another page exists while the returned index is below the total: nextIndex 40 with
        // maxSize 45 gives true, and 45 with 45 gives false.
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
 * Loads the next filtered page; EndlessScrollListener launches it in the view model scope.
 */
class LoadFilteredDevicesCoroutine(private val viewModel: CameraListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFilteredDevicesMore(viewModel)
}
