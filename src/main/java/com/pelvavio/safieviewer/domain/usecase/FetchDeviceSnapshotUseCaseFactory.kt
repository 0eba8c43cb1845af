package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamController
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceSnapshotUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/** スナップショットを取得する FetchDeviceSnapshotUseCase のファクトリ */
class FetchDeviceSnapshotUseCaseFactory(
  val module: k.a.d.a.a
) : Function1<a, FetchDeviceSnapshotUseCase> {

  /**
   * The argument is never read. Every call constructs a separate FetchDeviceSnapshotUseCaseImpl
   * instance.
   */
  override fun invoke(it: a): FetchDeviceSnapshotUseCase {
    // Named arguments keep the wiring independent of constructor order. A mistyped dependency
    // throws ClassCastException at the cast.
    return FetchDeviceSnapshotUseCaseImpl(
        authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
        appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
        streamController = module.f.a.c(g("", StreamController::class, null, b.e)) as StreamController
    )
  }
}
