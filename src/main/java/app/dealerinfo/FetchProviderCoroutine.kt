/*
 * Runs the provider use case and routes the result: data on success, the token event on
 * "invalid_token", and otherwise the message as an error.
 */
package app.dealerinfo

suspend fun fetchProviderCoroutine(viewModel: DealerInfoViewModel,
                                   dealerCode: String) {
    val result = viewModel.fetchProviderUseCase.execute(dealerCode)

    when {
        result.isSuccess -> viewModel.providerLiveData.value = result.data
        result.message == "invalid_token" -> viewModel.invalidTokenEvent.value = true
        else -> viewModel.errorLiveData.value = result.message
    }
}
