/*
 * Registers the app's dependency-injection modules with Koin once per process, when Android
 * creates the application object.
 */
package com.pelvavio.safieviewer

import android.app.Application
import com.pelvavio.safieviewer.domain.usecase.UseCases
import org.koin.android.ext.android.startKoin
import app.di.factory.AppModule
import app.network.api.AppModules
import app.repository.DataModule

class PelvavioViewerApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Passes the application context and five module lists, so that later injections resolve
        // from these definitions.
        startKoin(
            this,
            listOf(
                AppModules.viewModelModule,
                AppModules.dataModule,
                DataModule.module,
                UseCases.MODULES,
                AppModule.modules
            )
        )
    }
}
