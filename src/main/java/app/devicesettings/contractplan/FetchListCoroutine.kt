/*
 * Fetches the subscriptions of an owned device and posts the outcome to one of the view model's
 * three LiveData outputs.
 */
package app.devicesettings.contractplan

suspend fun fetchList(viewModel: ContractPlanViewModel, deviceId: String) {
    val result = viewModel.fetchSubscriptionListUseCase.execute(
        deviceId
    )

    if (result.isSuccess) {
        // A successful result is taken to carry data; toList hands observers a separate list.
        viewModel.subscriptionListLiveData.postValue(result.data!!.list.toList())
    }
    else {
        // Only the exact message "invalid_token" is routed to the token flag.
        when (result.message) {
            "invalid_token" -> {
                viewModel.invalidTokenLiveData.postValue(true)
            }
            else -> {
                viewModel.errorMessageLiveData.postValue(result.message)
            }
        }
    }
}
