/*
 * Same flow as fetchList but calls sharedExecute, posting into the same LiveData so the fragment
 * handles both cases alike.
 */
package app.devicesettings.contractplan

suspend fun fetchSharedList(viewModel: ContractPlanViewModel, deviceId: String) {
    val result = viewModel.fetchSubscriptionListUseCase.sharedExecute(
        deviceId
    )

    if (result.isSuccess) {
        // toList gives observers their own copy of the returned list; success is assumed to carry
        // data.
        viewModel.subscriptionListLiveData.postValue(result.data!!.list.toList())
    }
    else {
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
