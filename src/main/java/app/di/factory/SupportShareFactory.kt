/*
 * Builds CameraDiagnosisViewModel instances, resolving SendInquiryUseCase and
 * CreateSupportShareUseCase from the Koin module scope at invocation time.
 */
package app.di.factory

import app.setup.connection.CameraDiagnosisViewModel
import com.pelvavio.safieviewer.domain.usecase.CreateSupportShareUseCase
import com.pelvavio.safieviewer.domain.usecase.SendInquiryUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class SupportShareFactory(private val scope: ModuleDefinition) : Function1<ParameterList, CameraDiagnosisViewModel> {
    /**
     * Both use cases are looked up in argument order, and a missing definition for either one
     * stops construction.
     */
    override fun invoke(it: ParameterList) =
        CameraDiagnosisViewModel(
            sendInquiryUseCase = scope.get<SendInquiryUseCase>(),
            createSupportShareUseCase = scope.get<CreateSupportShareUseCase>()
        )
}
