/*
 * Fetches one page of login history for the stored account name. The API result, or any Exception
 * thrown while reading the account or calling the API, is wrapped in a ServiceResponse.
 */
package app.data.repository.impl

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.History
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import app.network.api.LoginHistoryApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.HistoryService

class HistoryRepositoryImpl(
    private val historyAPIService: LoginHistoryApi,
    private val appSettingsRepository: AppPreferences
) : HistoryService {

  override suspend fun fetchList(
      page: Int,
      size: Int
  ): ServiceResponse<AppendableList<History>> {
    return try {
      // page and size are passed through unchanged.
      val response =
          historyAPIService.getLoginHistory(appSettingsRepository.getAccountName(), page, size)
      ServiceResponse.of(response)
    } catch (e: Exception) {
      ServiceResponse.of(e)
    }
  }
}
