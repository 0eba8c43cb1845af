package app.di.factory

import app.setup.connection.CameraSetupViewModel

/**
 * An object because CameraSetupViewModel needs nothing from a scope; the parameter is ignored.
 */
internal object StatelessFactory : Function1<k.a.a.e.a, CameraSetupViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        CameraSetupViewModel()
}
