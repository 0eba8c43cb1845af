/*
 * Creates a FetchProviderUseCaseImpl from the AuthService, ProviderApi and AppPreferences resolved
 * by the held Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ProviderApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchProviderUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** プロバイダを取得する FetchProviderUseCase のファクトリ */
class FetchProviderUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchProviderUseCase> {

  /**
   * The ParameterList is ignored, and every call yields a new instance.
   */
  override fun invoke(it: ParameterList): FetchProviderUseCase {
    // The arguments are named, so listing ProviderApi before AppPreferences here has no effect on
    // which parameter receives which service.
    return FetchProviderUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        providerRepository = module.get<ProviderApi>(),
        appSettingsRepository = module.get<AppPreferences>()
    )
  }
}
