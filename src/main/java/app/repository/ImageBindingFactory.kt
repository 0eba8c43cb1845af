package app.repository

import app.data.repository.impl.SessionStorageImpl
import app.getContext

/**
 * ConnectionHandle takes only the context resolved from the scope; no API dependency is needed.
 */
class ImageBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> ConnectionHandle {
    override fun invoke(it: k.a.a.e.a): ConnectionHandle {
        return SessionStorageImpl(getContext(scope))
    }
}
