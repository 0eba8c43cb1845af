/*
 * Builds a FetchDeviceSnapshotByteArrayUseCaseImpl whose snapshotRepository is the
 * StreamController resolved from the held Koin module, alongside AuthService and AppPreferences;
 * FetchDeviceSnapshotUseCaseFactory wires its use case from the same three types.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamController
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceSnapshotByteArrayUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** スナップショットを取得する FetchDeviceSnapshotByteArrayUseCase のファクトリ */
class FetchDeviceSnapshotByteArrayUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchDeviceSnapshotByteArrayUseCase> {

  /**
   * The incoming ParameterList is unused, so every call is wired the same way.
   */
  override fun invoke(it: ParameterList): FetchDeviceSnapshotByteArrayUseCase {
    return FetchDeviceSnapshotByteArrayUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        snapshotRepository = module.get<StreamController>()
    )
  }
}
