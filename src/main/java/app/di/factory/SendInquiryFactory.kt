package app.di.factory

import inquiry.DeviceSettingsInquiryViewModel
import com.pelvavio.safieviewer.domain.usecase.SendInquiryUseCase

/**
 * Builds a new DeviceSettingsInquiryViewModel on each call, taking its SendInquiryUseCase from the
 * scope this factory was given.
 */
internal class SendInquiryFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, DeviceSettingsInquiryViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        DeviceSettingsInquiryViewModel(
            sendInquiryUseCase = scope.f.a.c(k.a.a.a.g("", SendInquiryUseCase::class, null, k.a.a.e.b.e)) as SendInquiryUseCase
        )
}
