/*
 * Declares a suspending call that takes an instance ID string and returns a fetch result that may
 * hold null instead of a Provider.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.Provider
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * インスタンスIDからプロバイダ情報を取得するユースケース
 */
interface FetchProviderUseCase {
    suspend fun execute(instanceId: String): DataAccessResult.FetchResult<Provider?>
}
