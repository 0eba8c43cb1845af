package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamController
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceSnapshotByteArrayUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** スナップショットを取得する FetchDeviceSnapshotByteArrayUseCase のファクトリ */
class FetchDeviceSnapshotByteArrayUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchDeviceSnapshotByteArrayUseCase> {

  /**
   * The argument is never read. Each call yields a new FetchDeviceSnapshotByteArrayUseCaseImpl,
   * wired the same way as the non-byte-array snapshot factory.
   */
  override fun invoke(it: a): FetchDeviceSnapshotByteArrayUseCase {
    // Named arguments pin each service to its parameter. A wrong result type throws
    // ClassCastException here.
    return FetchDeviceSnapshotByteArrayUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        streamController = module.f.a.c(g("", StreamController::class, null, b.e)) as StreamController
    )
  }
}
