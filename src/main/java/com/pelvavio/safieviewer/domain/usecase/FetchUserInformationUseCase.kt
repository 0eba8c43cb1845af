/*
 * Suspending contract with no arguments that loads user information wrapped in a fetch result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchUserInformationUseCase {
    suspend fun execute(): DataAccessResult.FetchResult<UserInformation>
}
