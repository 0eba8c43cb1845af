/*
 * Builds a FetchVODStreamingUrlUseCaseImpl from AuthService, AppPreferences and a
 * StreamingUrlService passed as streamingInfoRepository, all resolved through the held Koin
 * module; FetchMovieClipUrlUseCaseFactory uses that same StreamingUrlService on its own.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchVODStreamingUrlUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** FetchVODStreamingUrlUseCase のファクトリ */
class FetchVODStreamingUrlUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchVODStreamingUrlUseCase> {

  /**
   * Returns a fresh instance on each call without reading the ParameterList.
   */
  override fun invoke(it: ParameterList): FetchVODStreamingUrlUseCase {
    return FetchVODStreamingUrlUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        streamingInfoRepository = module.get<StreamingUrlService>()
    )
  }
}
