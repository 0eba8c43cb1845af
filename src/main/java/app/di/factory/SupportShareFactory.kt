package app.di.factory

import app.setup.connection.CameraDiagnosisViewModel
import com.pelvavio.safieviewer.domain.usecase.CreateSupportShareUseCase
import com.pelvavio.safieviewer.domain.usecase.SendInquiryUseCase

/**
 * Each call builds a CameraDiagnosisViewModel; SendInquiryUseCase is looked up before
 * CreateSupportShareUseCase, matching the argument order.
 */
internal class SupportShareFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, CameraDiagnosisViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        CameraDiagnosisViewModel(
            sendInquiryUseCase = scope.f.a.c(k.a.a.a.g("", SendInquiryUseCase::class, null, k.a.a.e.b.e)) as SendInquiryUseCase,
            createSupportShareUseCase = scope.f.a.c(k.a.a.a.g("", CreateSupportShareUseCase::class, null, k.a.a.e.b.e)) as CreateSupportShareUseCase
        )
}
