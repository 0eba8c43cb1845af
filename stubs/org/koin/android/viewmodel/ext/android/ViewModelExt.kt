// Stands in for Koin 1.0 (org.koin:koin-android-viewmodel 1.0.x), which no registry serves.
// Its view models are AndroidX's here, so it hands over to the koin-androidx-viewmodel stand-in.
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerDefinition
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.androidx.viewmodel.ext.android.viewModel as androidxViewModel

/** The view model of this owner (or of `from`), built by its Koin definition on first use. */
inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null,
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition = { this as ViewModelStoreOwner },
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = androidxViewModel(T::class, key, name, from, parameters)
