/*
 * Supplies the ConnectionHandle binding as a SessionStorageImpl built only from the Android
 * Context that Koin holds, with no other dependency lookups.
 */
package app.repository

import app.data.repository.impl.SessionStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class ImageBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> ConnectionHandle {
    override fun invoke(it: ParameterList): ConnectionHandle {
        return SessionStorageImpl(scope.androidContext())
    }
}
