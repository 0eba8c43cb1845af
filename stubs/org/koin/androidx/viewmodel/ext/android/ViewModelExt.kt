// Stands in for Koin 1.0 (org.koin:koin-androidx-viewmodel 1.0.x), which no registry serves.
package org.koin.androidx.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

/** Gives the owner whose ViewModelStore keeps the view model. */
typealias ViewModelStoreOwnerDefinition = () -> ViewModelStoreOwner

/** The view model of this owner (or of `from`), built by its Koin definition on first use. */
inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null,
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition = { this as ViewModelStoreOwner },
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = viewModel(T::class, key, name, from, parameters)

fun <T : ViewModel> LifecycleOwner.viewModel(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition = { this as ViewModelStoreOwner },
    parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { getViewModel(clazz, key, name, from, parameters) }

/** Takes the view model from the owner's ViewModelProvider; a missing one is built by its Koin definition. */
fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition = { this as ViewModelStoreOwner },
    parameters: ParameterDefinition = emptyParameterDefinition()
): T {
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            modelClass.cast(StandAloneContext.koinContext.get(clazz, name ?: "", parameters))!!
    }
    val provider = ViewModelProvider(from().viewModelStore, factory)
    return if (key != null) provider.get(key, clazz.java) else provider.get(clazz.java)
}

/** The view model of the fragment's activity (or of `from`), shared by its fragments. */
inline fun <reified T : ViewModel> Fragment.sharedViewModel(
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition = { requireActivity() },
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { getSharedViewModel<T>(name, from, parameters) }

inline fun <reified T : ViewModel> Fragment.getSharedViewModel(
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition = { requireActivity() },
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getViewModel(T::class, null, name, from, parameters)
