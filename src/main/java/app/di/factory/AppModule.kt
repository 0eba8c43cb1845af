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
import app.viewmodel.MainViewModel
import inquiry.DeviceSettingsInquiryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module

/**
 * Koin definitions for every view model and screen controller. Each dependency is resolved with
 * get() by its declared type, so each use case, provider or preference store named here must be
 * registered in another loaded module, or resolution throws when the entry is first requested, not
 * when the module loads.
 */
object AppModule {
    /**
     * Every entry uses factory rather than single, so each request builds a new instance with
     * fresh state. Changing one to single would share that state across screens and keep it alive
     * for the whole process.
     */
    val modules = module {
        factory {
            MainViewModel(
                appPreferences = get()
            )
        }

        // Several sign-in paths are injected side by side. Each get() is resolved by type, so two
        // use cases sharing one type would receive the same definition, whatever the parameter
        // names say.
        factory {
            LoginViewModel(
                loginUseCase = get(),
                googleLoginUseCase = get(),
                facebookLoginUseCase = get(),
                fetchSocialLoginUseCase = get(),
                lineLoginUseCase = get(),
                hasSupportShareUseCase = get(),
                createSupportShareUseCase = get()
            )
        }

        factory {
            LoginHistoryViewModel(
                fetchLoginHistoryUseCase = get()
            )
        }

        factory {
            SignupViewModel(
                appPreferences = get(),
                signupUseCase = get()
            )
        }

        factory {
            PasswordForgottenViewModel(
                passwordResetInitializeUseCase = get()
            )
        }

        // The list screen and the talkback screen ask for the same area and device list
        // dependencies. Changing how one of them is registered elsewhere affects both.
        factory {
            CameraListViewModel(
                fetchAreaListUseCase = get(),
                fetchDeviceListProvider = get()
            )
        }

        factory {
            CameraEventListViewModel(
                fetchEventListUseCase = get(),
                fetchEventThumbnailUseCase = get(),
                fetchDeviceUseCase = get(),
                fetchMediaListUseCase = get(),
                getMediaFileUseCase = get(),
                deleteMovieClipUseCase = get()
            )
        }

        factory {
            CameraFilterViewModel(
                fetchDeviceUseCase = get(),
                createDeviceTagUseCase = get(),
                deleteDeviceTagUseCase = get(),
                setDeviceTagUseCase = get())
        }

        // The only entry that reaches into the Application. It passes
        // androidApplication().resources, which fails unless the Koin context was started with
        // androidContext, and it hands over application-level resources rather than an Activity's
        // themed ones.
        factory {
            CameraViewModel(
                resources = androidApplication().resources,
                appPreferences = get(),
                fetchStreamingUrlUseCase = get(),
                fetchVODStreamingUrlUseCase = get(),
                fetchMediaListUseCase = get(),
                fetchEventListUseCase = get(),
                fetchEventThumbnailUseCase = get(),
                createMovieClipUseCase = get(),
                fetchDeviceThumbnailUseCase = get(),
                fetchRealtimeThumbnailUseCase = get(),
                fetchDeviceSnapshotByteArrayUseCase = get(),
                fetchDeviceSnapshotUseCase = get(),
                fetchDeviceUseCase = get()
            )
        }

        factory {
            CameraControllerViewModel(
                fetchVODStreamingUrlUseCase = get()
            )
        }

        // Registered here although it is not a view model. Like the others it is a factory, so two
        // screens asking for it get separate instances that share no settings state.
        factory {
            NotificationSettingsController(
                setDeviceEventSettingUseCase = get(),
                fetchDeviceEventSettingUseCase = get()
            )
        }

        factory {
            CaptureViewModel(
                fetchRealtimeThumbnailUseCase = get(),
                fetchEventThumbnailUseCase = get(),
                fetchDeviceSnapshotUseCase = get(),
                fetchDeviceSnapshotByteArrayUseCase = get()
            )
        }

        factory {
            MovieClipListViewModel(
                fetchMediaListUseCase = get(),
                getMediaFileUseCase = get(),
                createMovieClipUseCase = get(),
                deleteMovieClipUseCase = get(),
                fetchEventListUseCase = get(),
                fetchEventFileUseCase = get()
            )
        }

        factory {
            DeviceInfoViewModel(
                deleteDeviceUseCase = get(),
                fetchDeviceUseCase = get(),
                fetchDeviceThumbnailUseCase = get()
            )
        }

        factory {
            DeviceSettingsViewModel(
                fetchDeviceUseCase = get(),
                setDeviceConfigurationUseCase = get()
            )
        }

        factory {
            DeviceSettingsCameraViewModel(
                setDeviceEventSettingUseCase = get()
            )
        }

        factory {
            DewarpViewModel(
                setDeviceConfigurationUseCase = get()
            )
        }

        factory {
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

        factory {
            DeviceSettingsInquiryViewModel(
                sendInquiryUseCase = get()
            )
        }

        factory {
            AccountSettingsViewModel(
                fetchRecentSubscriptionUseCase = get()
            )
        }

        // The account deletion and logout use cases are injected here as well as the statement
        // provider. Removing either registration breaks this screen even though its name suggests
        // it only reads statements.
        factory {
            CreditCardStatementViewModel(
                deleteAccountUseCase = get(),
                logoutUseCase = get(),
                fetchCreditCardStatementProvider = get()
            )
        }

        factory {
            ContractPlanViewModel(
                fetchRecentSubscriptionUseCase = get(),
                fetchSubscriptionPlanListProvider = get(),
                fetchAreaListUseCase = get(),
                updateSubscriptionUseCase = get()
            )
        }

        // This argument list and the next one end with a trailing comma. Kotlin accepts that, but
        // each parameter name must still match the constructor, since named arguments are checked
        // at compile time.
        factory {
            TalkbackViewModel(
                fetchAreaListUseCase = get(),
                fetchDeviceListProvider = get(),
                updateSubscriptionUseCase = get(),
            )
        }

        factory {
            VoiceCallViewModel(
                createSessionUseCase = get(),
                updateSessionUseCase = get(),
                fetchIceServerUseCase = get(),
                fetchDeviceListUseCase = get(),
            )
        }

        factory { PasswordResettingViewModel(
            passwordResetUseCase = get(),
            passwordForgottenUseCase = get()
        ) }

        // No arguments, so this entry needs nothing else registered and can never fail to resolve.
        factory { CameraSetupViewModel() }

        factory { CameraDiagnosisViewModel(
            createShareUseCase = get()) }

        factory { TopViewModel(
            fetchLoginCredentialUseCase = get(),
            loginUseCase = get(),
            reloginUseCase = get(),
            appPreferences = get()
        ) }

        factory { UserSettingsViewModel(
           loginUseCase = get(),
            fetchLoginCredentialUseCase = get(),
            fetchAgencyListUseCase = get(),
            notifyAgencyChangedUseCase = get(),
            updateProfileUseCase = get(),
            createAgencyUseCase = get()
        ) }

        factory { DealerInfoViewModel(
            inquiryUseCase = get(),
            fetchProviderProvider = get()
        ) }
    }
}
