/*
 * Builds a FetchMovieClipUrlUseCaseImpl from a single StreamingUrlService looked up in the held
 * Koin module; unlike the other factories here, it resolves no AuthService or AppPreferences.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipUrlUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** 映像クリップ URL を取得する FetchMovieClipUrlUseCase のファクトリ */
class FetchMovieClipUrlUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchMovieClipUrlUseCase> {

  /**
   * One lookup runs per call, and the ParameterList goes unused.
   */
  override fun invoke(it: ParameterList): FetchMovieClipUrlUseCase {
    return FetchMovieClipUrlUseCaseImpl(
        streamingInfoRepository = module.get<StreamingUrlService>()
    )
  }
}
