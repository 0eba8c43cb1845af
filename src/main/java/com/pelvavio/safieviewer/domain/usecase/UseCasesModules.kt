/*
 * Wires the use-case layer into dependency injection: calling this object with a Koin
 * ModuleDefinition appends one BeanDefinition per use-case interface to that module's definition
 * list. Each entry pairs an interface, given as primaryType, with a lambda that builds its Impl
 * class by calling module.get() once per constructor parameter. The type of each get() is inferred
 * from that parameter's type. Every entry is a lazy singleton: nothing is built or resolved while
 * invoke runs. Each lambda runs on the first request for its interface, and that same instance is
 * returned afterwards.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.usecase.impl.*
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

// Registers every use case as a single-instance definition in the given DI module.
object UseCasesModules : (ModuleDefinition) -> Unit {

    /**
     * Only appends to module.definitions and returns; it resolves nothing, so it can run before
     * the definitions these constructors depend on are added. Each call appends the whole set
     * again, so running it twice on one module leaves two entries per interface in the list.
     */
    override fun invoke(module: ModuleDefinition) {

        // Kind.Single with isEager = false means the lambda runs once, on the first request for
        // LoginUseCase, and every later request gets that same instance. allowOverride = false
        // marks this entry as one that may not replace another definition with the same type and
        // name.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = LoginUseCase::class,

                definition = { LoginUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The simplest shape is one get() per constructor parameter. Most entries below
        // follow it, and a new use case can copy this block, changing only
        // primaryType, the class built in definition and the count of get() calls.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = RefreshAccessTokenUseCase::class,

                definition = { RefreshAccessTokenUseCaseImpl(module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // SignupUseCase takes one parameter, LoginUseCase three. The two lines
        // look alike, but each get() list is typed by its own constructor. Copying one list to the
        // other only works while both constructors keep the same types in the same order.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SignupUseCase::class,

                definition = { SignupUseCaseImpl(module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Each of the three get() calls takes its type from the matching PasswordResetUseCaseImpl
        // constructor parameter, because get is generic over the requested type. Reordering
        // parameters of different types needs no edit here; adding or removing one does, because
        // the call count must match.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = PasswordResetUseCase::class,

                definition = { PasswordResetUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // ChangeDeviceOrderUseCase takes three parameters. This entry has to change together with
        // that constructor, because the count of get() calls is fixed by the constructor alone.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = ChangeDeviceOrderUseCase::class,

                definition = { ChangeDeviceOrderUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // ChangeMailAddressUseCase and ChangePasswordUseCase below each take three parameters. The
        // two entries are separate, so changing one constructor never affects the other.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = ChangeMailAddressUseCase::class,

                definition = { ChangeMailAddressUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The entry is keyed by the interface ChangePasswordUseCase, not by
        // ChangePasswordUseCaseImpl, and no other type is listed. Consumers therefore have to
        // request the interface to receive this singleton.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = ChangePasswordUseCase::class,

                definition = { ChangePasswordUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // From here on, most entries pass three get() calls. Only the entries for
        // TalkbackManagerUseCase, SaveCaptureRawDataUseCase and SaveCaptureBitmapUseCase take one,
        // and those for FetchDeviceStatsUseCase, FetchEventListUseCase, FetchStreamingUrlUseCase
        // and SendInquiryUseCase take four.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = CreateDeviceTagUseCase::class,

                definition = { CreateDeviceTagUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Kind.Single hands the same CreateShareUseCaseImpl to every request, so any mutable
        // fields it may hold are shared by all consumers for as long as the container lives.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = CreateShareUseCase::class,

                definition = { CreateShareUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // This entry is separate from CreateShareUseCase above, though both use the same
        // three-call shape. The two interfaces are distinct keys, so both singletons exist side by
        // side and are built independently.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = CreateSupportShareUseCase::class,

                definition = { CreateSupportShareUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Entry order in this list does not matter for resolution. Because no lambda runs during
        // invoke, a constructor here could even take a dependency that is registered further down
        // or in another module.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeleteDeviceTagUseCase::class,

                definition = { DeleteDeviceTagUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. If a constructor parameter type has no definition in any loaded
        // module, the code still compiles. The error appears only when this lambda first runs, at
        // whichever injection site first asks for DeleteNotificationScheduleUseCase.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeleteNotificationScheduleUseCase::class,

                definition = { DeleteNotificationScheduleUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // DeleteScheduleUseCase and DeleteNotificationScheduleUseCase just above are two
        // interfaces and so two keys. Each gets its own lazily built singleton.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeleteScheduleUseCase::class,

                definition = { DeleteScheduleUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // isEager = false keeps DeleteShareSuspendedUseCaseImpl from being built when the module
        // loads. A constructor that throws therefore fails at the first request, not during
        // startup.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeleteShareSuspendedUseCase::class,

                definition = { DeleteShareSuspendedUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, the same count as DeleteShareSuspendedUseCase above. Each list is
        // checked only against its own constructor, so equal counts do not mean the parameter
        // types match.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeleteShareUseCase::class,

                definition = { DeleteShareUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // DeleteUserUseCase takes three parameters, all resolved when this lambda first runs. If
        // any of them cannot be resolved, the failure appears at that first use, not when invoke
        // runs.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeleteUserUseCase::class,

                definition = { DeleteUserUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The run of fetch entries starts here. Every lambda in it reads nothing but module.get(),
        // so values supplied when a consumer requests a use case never reach its constructor.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchAgencyListUseCase::class,

                definition = { FetchAgencyListUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // No name is passed to any get() call, so lookups go by type alone. If two parameters of
        // FetchDeviceCameraUseCaseImpl share a type, both calls resolve the same definition.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceCameraUseCase::class,

                definition = { FetchDeviceCameraUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FetchDeviceUseCase and FetchDeviceListUseCase below have identical get() lists but are
        // separate interfaces. They have separate entries and separate instances.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceUseCase::class,

                definition = { FetchDeviceUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Like every entry here, its instance is created at most once per
        // container and then reused.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceListUseCase::class,

                definition = { FetchDeviceListUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Its counterpart SetDeviceSettingUseCase is registered much further down. That gap has no
        // effect, because nothing is looked up until a lambda runs.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceSettingUseCase::class,

                definition = { FetchDeviceSettingUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. SetDeviceConfigurationUseCase further down has its own entry, and
        // neither lambda refers to the other.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceConfigurationUseCase::class,

                definition = { FetchDeviceConfigurationUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // If FetchDeviceEventSettingUseCaseImpl gains a fourth constructor parameter, a fourth
        // module.get() must be added here. Otherwise the build fails at compile time rather than
        // at runtime.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceEventSettingUseCase::class,

                definition = { FetchDeviceEventSettingUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The same lazy singleton shape. The instance lives as long as the Koin context that holds
        // this module.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchTagListUseCase::class,

                definition = { FetchTagListUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // This constructor takes four parameters, so there are four get() calls. Kotlin evaluates
        // arguments left to right, so the dependencies are resolved in parameter order the first
        // time the lambda runs.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceStatsUseCase::class,

                definition = { FetchDeviceStatsUseCaseImpl(module.get(), module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, one more than FetchRealtimeThumbnailUseCase just below. Each list
        // follows only its own constructor.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceThumbnailUseCase::class,

                definition = { FetchDeviceThumbnailUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FetchRealtimeThumbnailUseCaseImpl is built with two get() calls, matching a
        // two-parameter constructor. Any edit here has to keep that count in step with the
        // constructor.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchRealtimeThumbnailUseCase::class,

                definition = { FetchRealtimeThumbnailUseCaseImpl(module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. The instance is created on the first request for
        // FetchMediaListUseCase and reused afterwards.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchMediaListUseCase::class,

                definition = { FetchMediaListUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Four get() calls, one more than the FetchEventThumbnailUseCase entry that follows. The
        // compiler checks each list only against its own constructor.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchEventListUseCase::class,

                definition = { FetchEventListUseCaseImpl(module.get(), module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This entry is keyed by FetchEventThumbnailUseCase and is independent
        // of the FetchEventListUseCase entry above it.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchEventThumbnailUseCase::class,

                definition = { FetchEventThumbnailUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // This entry is built lazily like the rest. UpdateFirmwareUseCase and
        // FinishInstallationUseCase further down are separate entries that this lambda does not
        // touch.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchFirmwareUpdateInfoUseCase::class,

                definition = { FetchFirmwareUpdateInfoUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Every request for FetchHistoryUseCase after the first returns the
        // instance built then.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchHistoryUseCase::class,

                definition = { FetchHistoryUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // SetScheduleUseCase and DeleteScheduleUseCase each have their own entries elsewhere in
        // this list. Their positions relative to this one do not affect resolution.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchScheduleUseCase::class,

                definition = { FetchScheduleUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Only FetchSharedUserUseCase is registered as this entry's type, so a
        // request for the Impl class is not matched by it.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchSharedUserUseCase::class,

                definition = { FetchSharedUserUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. A failing dependency surfaces only when this singleton is first
        // requested.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchSharePermissionUseCase::class,

                definition = { FetchSharePermissionUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Another four-parameter constructor, so there are four get() calls. They are resolved in
        // parameter order on first use.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchStreamingUrlUseCase::class,

                definition = { FetchStreamingUrlUseCaseImpl(module.get(), module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, built once and then shared by every consumer of
        // FetchSubscriptionListUseCase.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchSubscriptionListUseCase::class,

                definition = { FetchSubscriptionListUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This entry is separate from FetchSubscriptionListUseCase just above,
        // with its own key and instance.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchSubscriptionRecordUseCase::class,

                definition = { FetchSubscriptionRecordUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, one fewer than FetchStreamingUrlUseCase above. The two interfaces are
        // registered independently.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchVODStreamingUrlUseCase::class,

                definition = { FetchVODStreamingUrlUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FetchMovieClipUrlUseCaseImpl is built with a single get() call, so its constructor takes
        // one parameter.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchMovieClipUrlUseCase::class,

                definition = { FetchMovieClipUrlUseCaseImpl(module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. FetchDeviceSnapshotByteArrayUseCase just below is a distinct
        // interface with its own entry.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceSnapshotUseCase::class,

                definition = { FetchDeviceSnapshotUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This entry is keyed separately from FetchDeviceSnapshotUseCase, so
        // the two singletons never stand in for each other.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceSnapshotByteArrayUseCase::class,

                definition = { FetchDeviceSnapshotByteArrayUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The PTZ entries start here, and each one uses three get() calls. They are grouped only
        // by position; no entry depends on its neighbours being registered first.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchPTZUseCase::class,

                definition = { FetchPTZUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. ChangePTZUseCase and FetchPTZUseCase are two keys with two separate
        // singletons.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = ChangePTZUseCase::class,

                definition = { ChangePTZUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Like the other PTZ entries, it is built on first request and then
        // reused.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchPTZPresetUseCase::class,

                definition = { FetchPTZPresetUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. allowOverride = false applies here as well, so this entry is not
        // allowed to replace another ChangePTZPresetHomePositionUseCase definition.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = ChangePTZPresetHomePositionUseCase::class,

                definition = { ChangePTZPresetHomePositionUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. The instance is created lazily when RegisterPTZPresetUseCase is first
        // requested.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = RegisterPTZPresetUseCase::class,

                definition = { RegisterPTZPresetUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This is the last of the PTZ entries.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeletePTZPresetUseCase::class,

                definition = { DeletePTZPresetUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FetchProviderUseCase takes three get() calls, like the fetch entries around it; each
        // list is still typed by its own constructor.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchProviderUseCase::class,

                definition = { FetchProviderUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. The lambda runs at most once, because the entry is Kind.Single.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchRecordStateUseCase::class,

                definition = { FetchRecordStateUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The movie-clip entries start here, and CreateMovieClipUseCaseImpl takes three get()
        // calls. Later movie-clip entries further down are registered independently of this one.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = CreateMovieClipUseCase::class,

                definition = { CreateMovieClipUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, keyed by FetchMovieClipDeviceListUseCase.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchMovieClipDeviceListUseCase::class,

                definition = { FetchMovieClipDeviceListUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This entry is separate from FetchMovieClipDeviceListUseCase above
        // even though the call lists are identical.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchMovieClipListUseCase::class,

                definition = { FetchMovieClipListUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Any failure to resolve its dependencies appears at the first request,
        // not when invoke runs.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchMovieClipThumbnailUseCase::class,

                definition = { FetchMovieClipThumbnailUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. SetNotificationScheduleUseCase and DeleteNotificationScheduleUseCase
        // have their own entries in this list.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchNotificationScheduleUseCase::class,

                definition = { FetchNotificationScheduleUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. TalkbackManagerUseCase further down is a separate one-call entry.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchTalkbackCodecUseCase::class,

                definition = { FetchTalkbackCodecUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, built once and shared by every consumer.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchUserInformationUseCase::class,

                definition = { FetchUserInformationUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. The matching SetUserVisitorsSettingsUseCase entry sits further down,
        // and the order between them does not matter.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchUserVisitorsSettingsUseCase::class,

                definition = { FetchUserVisitorsSettingsUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FinishInstallationUseCase takes three parameters, the same count as UpdateFirmwareUseCase
        // further down. The two lists are typed separately by their own constructors.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FinishInstallationUseCase::class,

                definition = { FinishInstallationUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // ReLoginUseCase takes three parameters, the same count as LoginUseCase. The two
        // constructors do not share a parameter list, so a change to one does not carry over to
        // the other.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = ReLoginUseCase::class,

                definition = { ReLoginUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // RemoveDataUseCase takes three parameters. As with the other multi-parameter entries,
        // every one of them must be resolvable when this lambda first runs.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = RemoveDataUseCase::class,

                definition = { RemoveDataUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Four get() calls for four constructor parameters. They are resolved left to right when
        // SendInquiryUseCase is first requested.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SendInquiryUseCase::class,

                definition = { SendInquiryUseCaseImpl(module.get(), module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The Set entries start here, and each one uses three get() calls. Each is an independent
        // lazy singleton.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetAutofocusUseCase::class,

                definition = { SetAutofocusUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This entry is registered separately from FetchDeviceSettingUseCase
        // near the top of the list.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetDeviceSettingUseCase::class,

                definition = { SetDeviceSettingUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, keyed by SetDeviceConfigurationUseCase only.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetDeviceConfigurationUseCase::class,

                definition = { SetDeviceConfigurationUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Reordering this constructor's parameters needs no change here as long
        // as their types stay distinct.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetDeviceEventSettingUseCase::class,

                definition = { SetDeviceEventSettingUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Nothing is built until SetDeviceRebootUseCase is first requested.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetDeviceRebootUseCase::class,

                definition = { SetDeviceRebootUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This entry is independent of the Create and Delete device tag entries
        // above.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetDeviceTagUseCase::class,

                definition = { SetDeviceTagUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. The instance is shared by every consumer once it is built.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetNotificationScheduleUseCase::class,

                definition = { SetNotificationScheduleUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, with the same lazy singleton settings as the rest.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetScheduleUseCase::class,

                definition = { SetScheduleUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Its key is SetShareModifyUseCase, separate from the share create and
        // delete entries.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetShareModifyUseCase::class,

                definition = { SetShareModifyUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. It is registered after its Fetch counterpart, but resolution does not
        // rely on that order.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetUserVisitorsSettingsUseCase::class,

                definition = { SetUserVisitorsSettingsUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // TalkbackManagerUseCaseImpl is built with one get() call. As a Kind.Single, every
        // consumer receives the same instance.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = TalkbackManagerUseCase::class,

                definition = { TalkbackManagerUseCaseImpl(module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. This is one of the movie-clip entries registered apart from the group
        // above.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = UpdateMovieClipNameUseCase::class,

                definition = { UpdateMovieClipNameUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls, keyed by DeleteMovieClipUseCase.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = DeleteMovieClipUseCase::class,

                definition = { DeleteMovieClipUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FetchRawFileUseCase takes three parameters, so it has exactly
        // three get() calls.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchRawFileUseCase::class,

                definition = { FetchRawFileUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // SaveCaptureRawDataUseCaseImpl is built with one get() call, so its constructor takes one
        // parameter.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SaveCaptureRawDataUseCase::class,

                definition = { SaveCaptureRawDataUseCaseImpl(module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // One get() call here too. This entry is separate from SaveCaptureRawDataUseCase even
        // though the call lists look the same.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SaveCaptureBitmapUseCase::class,

                definition = { SaveCaptureBitmapUseCaseImpl(module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // UpdateFirmwareUseCase takes three parameters. Its get() list happens to be the same
        // length as FinishInstallationUseCase's, but each list is typed by its own constructor.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = UpdateFirmwareUseCase::class,

                definition = { UpdateFirmwareUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. The instance is created when PostUserDeviceUseCase is first
        // requested.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = PostUserDeviceUseCase::class,

                definition = { PostUserDeviceUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. A dependency that cannot be resolved makes that first request fail.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchDeviceResourceUseCase::class,

                definition = { FetchDeviceResourceUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // Three get() calls. Its counterpart SetNotificationSettingUseCase follows as the final
        // entry.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = FetchNotificationSettingUseCase::class,

                definition = { FetchNotificationSettingUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // This is the last entry. After this add, invoke returns with every use case registered
        // and none of them built yet.
        module.definitions.add(
            BeanDefinition(
                name = "",

                primaryType = SetNotificationSettingUseCase::class,

                definition = { SetNotificationSettingUseCaseImpl(module.get(), module.get(), module.get()) },

                kind = Kind.Single,

                isEager = false,

                allowOverride = false
            )

        )
    }
}
