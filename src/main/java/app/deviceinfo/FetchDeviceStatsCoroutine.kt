/*
 * Fetches device stats: each callback call pushes the counts to statsLiveData, then the result
 * goes to resultLiveData, to the token event on "invalid_token", or to errorLiveData.
 */
package app.deviceinfo

suspend fun fetchDeviceStatsCoroutine(viewModel: DeviceInfoViewModel) {
    val result = viewModel.fetchDeviceStatsUseCase.execute { ownedCount, sharedCount, entCont ->
        viewModel.statsLiveData.value = Triple(ownedCount, sharedCount, entCont)
    }

    when {
        result.isSuccess -> viewModel.resultLiveData.value = result.data
        result.message == "invalid_token" -> viewModel.invalidTokenEvent.value = true
        else -> viewModel.errorLiveData.value = result.message
    }
}
