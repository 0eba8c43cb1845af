/*
 * Creates a FetchDeviceSnapshotUseCaseImpl from AuthService, AppPreferences and a StreamController
 * passed as snapshotRepository, all obtained from the held Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamController
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceSnapshotUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** スナップショットを取得する FetchDeviceSnapshotUseCase のファクトリ */
class FetchDeviceSnapshotUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchDeviceSnapshotUseCase> {

  /**
   * A new use case is returned on each call, built from whatever the module resolves at that
   * moment; the ParameterList is not consulted.
   */
  override fun invoke(it: ParameterList): FetchDeviceSnapshotUseCase {
    return FetchDeviceSnapshotUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        snapshotRepository = module.get<StreamController>()
    )
  }
}
