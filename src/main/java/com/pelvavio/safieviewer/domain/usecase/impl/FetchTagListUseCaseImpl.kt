/*
 * Fetches one page of device tags from the tag service and turns each item into a name/count pair
 * wrapped in a ProgressiveList. Each service outcome maps to a FetchResult. A 401 reporting an
 * expired token starts a recovery chain: refresh the token, look up its token info, save the new
 * tokens, then run the whole fetch again. An invalid token, or a failure at any step of that
 * chain, logs the user out. Every error or cancel result carries an empty list.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ProgressiveList
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchTagListUseCase

class FetchTagListUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceTagRepository: TagService
) : FetchTagListUseCase {

    override suspend fun execute(offset: Int, count: Int): DataAccessResult.FetchResult<ProgressiveList<Pair<String, String>>> {

        val response = deviceTagRepository.fetchList(offset, count)

        return when (response) {
            is ServiceResponse.Success -> {
                // Inside this block, list, total, count and offset refer to the response data, so
                // this.count is the returned page size and not the count argument.
                with(response.data) {
                    // Items keep their service order, and each pair is (name, count), so an empty
                    // page gives an empty tag list.
                    val tags = List(list.size) { index -> Pair(list[index].name, list[index].count) }
                    // The second argument is the position after this page: data offset 20 with 10
                    // returned items gives 30.
                    DataAccessResult.FetchResult.of(ProgressiveList(total, this.count + this.offset, tags))
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", ProgressiveList.emptyList())
                }
                // Only an expired access token can be recovered by refreshing it
                if (errorData?.error != "expired-token" || errorData?.errorDescription != "expired token") {
                    return DataAccessResult.FetchResult.errorOf(response.message, ProgressiveList.emptyList())
                }

                // Any error from the refresh call is treated as a dead session and logs out, while
                // a cancel just ends without an error.
                val loginResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                val login = when (loginResponse) {
                    is ServiceResponse.Success -> loginResponse.data
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", ProgressiveList.emptyList())
                    }
                    is ServiceResponse.Cancel -> {
                        return DataAccessResult.FetchResult.cancel(ProgressiveList.emptyList())
                    }
                }

                // The new access token is checked through its token info before anything is
                // stored, so a refresh the service cannot describe still ends in logout.
                val tokenInfoResponse = userAuthRepository.getTokenInfo(login.accessToken)
                when (tokenInfoResponse) {
                    is ServiceResponse.Success -> {
                        // The token info and both new tokens are saved before the retry. The
                        // recursive call then runs the full handling again, including another
                        // refresh if it gets the same 401.
                        appSettingsRepository.saveToken(tokenInfoResponse.data, login.accessToken, login.refreshToken)
                        // Retry with the refreshed token
                        execute(offset, count)
                    }
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", ProgressiveList.emptyList())
                    }
                    is ServiceResponse.Cancel -> {
                        DataAccessResult.FetchResult.cancel(ProgressiveList.emptyList())
                    }
                }
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                // A 400-style error can also report invalid_token, and that case logs out like the
                // 401 case.
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", ProgressiveList.emptyList())
                    }
                    else -> {
                        DataAccessResult.FetchResult.errorOf(response.message, ProgressiveList.emptyList())
                    }
                }
            }
            is ServiceResponse.Error -> {
                DataAccessResult.FetchResult.errorOf(response.message, ProgressiveList.emptyList())
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.FetchResult.cancel(ProgressiveList.emptyList())
            }
        }
    }
}
