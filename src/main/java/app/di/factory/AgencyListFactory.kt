package app.di.factory

import app.usersettings.UserSettingsViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchAgencyListUseCase

/**
 * Each call returns a new UserSettingsViewModel whose FetchAgencyListUseCase is taken from the
 * held scope.
 */
internal class AgencyListFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, UserSettingsViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        UserSettingsViewModel(
            fetchAgencyListUseCase = scope.f.a.c(k.a.a.a.g("", FetchAgencyListUseCase::class, null, k.a.a.e.b.e)) as FetchAgencyListUseCase
        )
}
