/*
 * Gathers the repository bindings into one Koin module. Each factory is handed the
 * ModuleDefinition as this and keeps it. It then looks up its own dependencies only when Koin
 * invokes it, not while this block runs. Because every binding here is a single, all factories
 * that ask for AppPreferences get the same instance.
 */
package app.repository

import org.koin.dsl.module.module
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.KoinContext

object DataModule {
    // Registers each binding as a single instance under its interface type.
    val module: (KoinContext) -> ModuleDefinition = module {
        // ClientContextProvider backs AppPreferences, which many of the shown factories below
        // fetch through scope.get.
        single<AppPreferences>(definition = ClientContextProvider(this))
        single<PostService>(definition = ProviderBindingFactory(this))
        single<VideoEventService>(definition = ScheduleBindingFactory(this))
        single<FirmwareService>(definition = FileDownloadBindingFactory(this))
        single<AuthService>(definition = AuthBindingFactory(this))
        single<UserService>(definition = ResponseBindingFactory(this))
        single<DescriptionApi>(definition = PlayerBindingFactory(this))
        single<DeviceService>(definition = DetailBindingFactory(this))
        single<TagService>(definition = SettingsBindingFactory(this))
        single<HistoryService>(definition = ThumbnailBindingFactory(this))
        single<ConnectionHandle>(definition = ImageBindingFactory(this))
        single<ScheduleApi>(definition = NameUpdaterBindingFactory(this))
        single<ShareRepository>(definition = StatusBindingFactory(this))
        single<StreamingUrlService>(definition = AlarmBindingFactory(this))
        // Binds the app.repository ProviderApi; EventBindingFactory imports the network interface
        // of the same simple name under an alias.
        single<ProviderApi>(definition = EventBindingFactory(this))
        single<PtzApi>(definition = DescriptionBindingFactory(this))
        single<RecordStateApi>(definition = AccountSettingsFactory(this))
        single<EventApi>(definition = DeviceSettingsProvider(this))
        single<MovieClipService>(definition = LiveSettingsProvider(this))
        single<NameUpdater>(definition = PreferencesProvider(this))
        single<ThumbnailService>(definition = DeviceEventProvider(this))
        single<StreamController>(definition = SessionProvider(this))
        single<FileDownloader>(definition = StateProvider(this))
        // EmptyStateProvider is passed as it stands rather than constructed with this, so it
        // receives no module scope.
        single<FileSaver>(definition = EmptyStateProvider)
        single<NotificationService>(definition = MotionProvider(this))
        single<ActionService>(definition = NotificationsProvider(this))
        single<SubscriptionService>(definition = ScheduleProvider(this))
        single<TalkbackService>(definition = TimelineProvider(this))
        single<ControlService>(definition = MovieClipProvider(this))
    }
}
