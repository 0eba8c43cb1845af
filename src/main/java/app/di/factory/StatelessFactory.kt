/*
 * Provides CameraSetupViewModel instances with no dependencies, so a single object without a
 * module scope is enough.
 */
package app.di.factory

import app.setup.connection.CameraSetupViewModel
import org.koin.core.parameter.ParameterList

internal object StatelessFactory : Function1<ParameterList, CameraSetupViewModel> {
    override fun invoke(it: ParameterList) =
        CameraSetupViewModel()
}
