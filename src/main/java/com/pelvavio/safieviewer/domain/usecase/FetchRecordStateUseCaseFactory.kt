/*
 * Wires a FetchRecordStateUseCaseImpl to the AuthService, AppPreferences and RecordStateApi
 * obtained from the held Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.RecordStateApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchRecordStateUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** デバイスの録画状態を取得する FetchRecordStateUseCase のファクトリ */
class FetchRecordStateUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchRecordStateUseCase> {

  /**
   * Lookups run on every call rather than at construction, so the factory can be created before
   * those definitions are available; the ParameterList is unused.
   */
  override fun invoke(it: ParameterList): FetchRecordStateUseCase {
    return FetchRecordStateUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        recordStateRepository = module.get<RecordStateApi>()
    )
  }
}
