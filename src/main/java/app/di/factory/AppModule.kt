/*
 * Registers the app's view models and related objects with Koin as factory definitions, so each
 * injection request builds a fresh instance rather than reusing a cached one. Inline definitions
 * call constructors directly and let get() resolve each argument from whatever other loaded
 * modules provide. Most other definitions are delegated to factory classes constructed with the
 * enclosing module, so their own lookups run against the same container. The single modules value
 * must be loaded into Koin at startup alongside the modules that supply repositories and use
 * cases, or resolution fails when a screen first asks for its view model.
 */
package app.di.factory

import app.accountsettings.observers.AccountSettingsViewModel
import app.camera.async.CameraEventListViewModel
import app.camera.async.CameraViewModel
import app.camera.async.CaptureViewModel
import app.camera.async.TalkbackViewModel
import app.camera.async.VoiceCallViewModel
import app.camera.list.CameraFilterViewModel
import app.camera.list.CameraListViewModel
import app.camera.sharesettings.DeviceSettingsShareViewModel
import app.camera.tags.DeviceSettingsTagListViewModel
import app.camera.timer.DeviceSettingsTimerViewModel
import app.camera.toolbox.CameraControllerViewModel
import app.camera.toolbox.NotificationSettingsController
import app.dealerinfo.DealerInfoViewModel
import app.deviceinfo.DeviceInfoViewModel
import app.devicesettings.DeviceSettingsViewModel
import app.devicesettings.camera.DeviceSettingsCameraViewModel
import app.devicesettings.contractplan.ContractPlanViewModel
import app.devicesettings.dewarpmode.DewarpViewModel
import app.devicesettings.notification.DeviceSettingsNotificationViewModel
import app.loginhistory.LoginHistoryViewModel
import app.movieclip.list.MovieClipListViewModel
import app.setup.connection.CameraDiagnosisViewModel
import app.setup.connection.CameraSetupViewModel
import app.top.LoginViewModel
import app.top.PasswordForgottenViewModel
import app.top.PasswordResettingViewModel
import app.top.SignupViewModel
import app.top.TopViewModel
import app.usersettings.UserSettingsViewModel
import app.usersettings.creditcard.CreditCardStatementViewModel
import app.viewmodel.MainActivityViewModel
import inquiry.DeviceSettingsInquiryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module

/**
 * Holds one module value and no other state, so callers only read AppModule.modules when starting
 * Koin.
 */
object AppModule {
    val modules = module {
        // factory, not single, so every request for MainActivityViewModel gets a new object with
        // its own state.
        factory {
            MainActivityViewModel(
                appSettingsRepository = get()
            )
        }

        // Each get() is resolved by type, so two use cases sharing one type would receive the same
        // definition, whatever the parameter names say.
        factory(definition = LoginFactory(this))

        // Delegated definitions take the module receiver so the factory can resolve its
        // dependencies later, at each request, rather than when the module is declared.
        factory(definition = HistoryFactory(this))

        factory(definition = SignupFactory(this))

        factory(definition = PasswordResetFactory(this))

        factory(definition = DeviceListFactory(this))

        factory(definition = EventFactory(this))

        factory(definition = TagListFactory(this))

        // androidApplication() only works if the Android application was registered with Koin at
        // startup. Without it, building CameraViewModel throws.
        factory {
            // All twelve use cases besides resources are resolved at construction, so one missing
            // definition fails the whole CameraViewModel rather than one feature.
            CameraViewModel(
                resources = androidApplication().resources,
                appSettingsRepository = get(),
                fetchStreamingUrlUseCase = get(),
                fetchVODStreamingUrlUseCase = get(),
                fetchMediaListUseCase = get(),
                fetchEventListUseCase = get(),
                fetchEventThumbnailUseCase = get(),
                createMovieClipUseCase = get(),
                fetchDeviceThumbnailUseCase = get(),
                realtimeThumbnailUseCase = get(),
                fetchDeviceSnapshotByteArrayUseCase = get(),
                fetchDeviceSnapshotUseCase = get(),
                fetchDeviceUseCase = get()
            )
        }

        factory(definition = RecordStateFactory(this))

        factory(definition = PtzFactory(this))

        factory(definition = SnapshotFactory(this))

        factory(definition = MovieClipFactory(this))

        factory(definition = DeviceStatsFactory(this))

        factory(definition = FirmwareSettingsFactory(this))

        factory(definition = SettingsFactory(this))

        // DewarpViewModel needs only a configuration setter; it gets no fetch use case here, so
        // any current value must come from elsewhere.
        factory {
            DewarpViewModel(
                setDeviceConfigurationUseCase = get()
            )
        }

        factory {
            // The fetch, delete and set schedule use cases are separate arguments, so each must
            // have its own resolvable definition.
            DeviceSettingsTimerViewModel(
                fetchScheduleUseCase = get(),
                deleteScheduleUseCase = get(),
                setScheduleUseCase = get()
            )
        }

        factory {
            DeviceSettingsShareViewModel(
                fetchSharedUserUseCase = get(),
                deleteShareSuspendedUseCase = get(),
                fetchSharePermissionUseCase = get(),
                createShareUseCase = get(),
                setShareModifyUseCase = get(),
                deleteShareUseCase = get()
            )
        }

        factory {
            // Notification settings combine event settings and schedules, and the definition draws
            // both groups of use cases from the container.
            DeviceSettingsNotificationViewModel(
                setDeviceEventSettingUseCase = get(),
                setNotificationScheduleUseCase = get(),
                fetchNotificationScheduleUseCase = get(),
                fetchDeviceEventSettingUseCase = get(),
                deleteNotificationScheduleUseCase = get()
            )
        }

        factory {
            DeviceSettingsTagListViewModel(
                fetchDeviceUseCase = get(),
                createDeviceTagUseCase = get(),
                deleteDeviceTagUseCase = get(),
                setDeviceTagUseCase = get()
            )
        }

        factory(definition = SendInquiryFactory(this))

        factory(definition = UserSettingsFactory(this))

        factory(definition = FetchSubscriptionRecordFactory(this))

        factory(definition = SubscriptionListFactory(this))

        factory(definition = TalkbackFactory(this))

        factory(definition = SessionFactory(this))

        factory(definition = PasswordChangeFactory(this))

        // StatelessFactory is passed as it stands, with no module reference, unlike every other
        // delegated definition here.
        factory(definition = StatelessFactory)

        factory(definition = SupportShareFactory(this))

        factory(definition = ReLoginFactory(this))

        factory(definition = AgencyListFactory(this))

        // Last definition in the module. A new view model needs its own factory block or delegated
        // factory added inside these braces to become injectable.
        factory(definition = ProviderFactory(this))
    }
}
