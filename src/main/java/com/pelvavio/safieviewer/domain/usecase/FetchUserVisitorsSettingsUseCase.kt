/*
 * Suspending contract with no arguments that loads the user's visitor settings wrapped in a fetch
 * result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.UserVisitorsSettings
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchUserVisitorsSettingsUseCase {
    suspend fun execute(): DataAccessResult.FetchResult<UserVisitorsSettings>
}
