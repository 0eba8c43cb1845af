/*
 * Creates DeviceSettingsInquiryViewModel instances, resolving SendInquiryUseCase from the held
 * Koin module scope each time invoke is called.
 */
package app.di.factory

import inquiry.DeviceSettingsInquiryViewModel
import com.pelvavio.safieviewer.domain.usecase.SendInquiryUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Implementing Function1 lets the factory be called like a function of a ParameterList.
 */
internal class SendInquiryFactory(private val scope: ModuleDefinition) : Function1<ParameterList, DeviceSettingsInquiryViewModel> {
    override fun invoke(it: ParameterList) =
        DeviceSettingsInquiryViewModel(
            sendInquiryUseCase = scope.get<SendInquiryUseCase>()
        )
}
