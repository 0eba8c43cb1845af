/*
 * Declares a parameterless suspending call whose fetch result carries a list of Agency models from
 * the data layer.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * 代理店のリストを取得するユースケース
 */
interface FetchAgencyListUseCase {
    suspend fun execute(): DataAccessResult.FetchResult<List<Agency>>
}
