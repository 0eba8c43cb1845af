package com.pelvavio.safieviewer.domain.usecase

import k.a.d.a.a
import k.a.d.b.b
import k.a.d.b.c

// Registers every use case as a single-instance definition in the given DI module.
object UseCasesModules : (a) -> Unit {

    /**
     * invoke keeps no state of its own, so every call runs all the add calls below again. Calling
     * it twice on the same module offers each use case twice. What happens to the second copy is
     * up to the collection and the allowOverride flag, not to this object.
     */
    override fun invoke(module: a) {

        // None of these entries builds anything yet. The definition is a lambda, so the
        // constructor and all of its get() lookups run only when the lambda is invoked. That is
        // why the order of the add calls does not matter for dependencies: a type fetched with
        // get() only has to be resolvable by the time the lambda runs, not by the time this line
        // runs. A definition whose type can never be resolved still registers cleanly here and
        // fails only on first use.
        module.a().add(
            b(
                name = "",

                primaryType = LoginUseCase::class,

                definition = { LoginUseCase(module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // The simplest shape is one get() for a one-parameter constructor. Most entries below
        // follow it, and a new single-dependency use case can copy this block, changing only
        // primaryType and the class built in definition.
        module.a().add(
            b(
                name = "",

                primaryType = RefreshAccessTokenUseCase::class,

                definition = { RefreshAccessTokenUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // SignupUseCase also takes 14 parameters, the same count as LoginUseCase. The two lines
        // look alike, but each get() list is typed by its own constructor. Copying one list to the
        // other only works while both constructors keep the same types in the same order.
        module.a().add(
            b(
                name = "",

                primaryType = SignupUseCase::class,

                definition = { SignupUseCase(module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // PasswordResetUseCase takes three parameters, so this entry holds three get() calls.
        // Reordering that constructor's parameters needs no change here as long as the count stays
        // the same, because each get() takes its type from its position.
        module.a().add(
            b(
                name = "",

                primaryType = PasswordResetUseCase::class,

                definition = { PasswordResetUseCase(module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // ChangeDeviceOrderUseCase takes seven parameters. This entry has to change together with
        // that constructor, because the count of get() calls is fixed by the constructor alone.
        module.a().add(
            b(
                name = "",

                primaryType = ChangeDeviceOrderUseCase::class,

                definition = { ChangeDeviceOrderUseCase(module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // ChangeMailAddressUseCase and ChangePasswordUseCase below each take six parameters. The
        // two entries are separate, so changing one constructor never affects the other.
        module.a().add(
            b(
                name = "",

                primaryType = ChangeMailAddressUseCase::class,

                definition = { ChangeMailAddressUseCase(module.get(), module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = ChangePasswordUseCase::class,

                definition = { ChangePasswordUseCase(module.get(), module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // From here on, most entries pass a single get(). Only the entries for DeleteUserUseCase,
        // FetchProviderUseCase, FinishInstallationUseCase, ReLoginUseCase, RemoveDataUseCase,
        // FetchRawFileUseCase and UpdateFirmwareUseCase take more than one.
        module.a().add(
            b(
                name = "",

                primaryType = CreateDeviceTagUseCase::class,

                definition = { CreateDeviceTagUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = CreateShareUseCase::class,

                definition = { CreateShareUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = CreateSupportShareUseCase::class,

                definition = { CreateSupportShareUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = DeleteDeviceTagUseCase::class,

                definition = { DeleteDeviceTagUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = DeleteNotificationScheduleUseCase::class,

                definition = { DeleteNotificationScheduleUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = DeleteScheduleUseCase::class,

                definition = { DeleteScheduleUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = DeleteShareSuspendedUseCase::class,

                definition = { DeleteShareSuspendedUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = DeleteShareUseCase::class,

                definition = { DeleteShareUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // DeleteUserUseCase takes four parameters, all resolved when this lambda first runs. If
        // any of them cannot be resolved, the failure appears at that first use, not when invoke
        // runs.
        module.a().add(
            b(
                name = "",

                primaryType = DeleteUserUseCase::class,

                definition = { DeleteUserUseCase(module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchAgencyListUseCase::class,

                definition = { FetchAgencyListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceCameraUseCase::class,

                definition = { FetchDeviceCameraUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceUseCase::class,

                definition = { FetchDeviceUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceListUseCase::class,

                definition = { FetchDeviceListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceSettingUseCase::class,

                definition = { FetchDeviceSettingUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceConfigurationUseCase::class,

                definition = { FetchDeviceConfigurationUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceEventSettingUseCase::class,

                definition = { FetchDeviceEventSettingUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchTagListUseCase::class,

                definition = { FetchTagListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceStatsUseCase::class,

                definition = { FetchDeviceStatsUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceThumbnailUseCase::class,

                definition = { FetchDeviceThumbnailUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchRealtimeThumbnailUseCase::class,

                definition = { FetchRealtimeThumbnailUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchMediaListUseCase::class,

                definition = { FetchMediaListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchEventListUseCase::class,

                definition = { FetchEventListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchEventThumbnailUseCase::class,

                definition = { FetchEventThumbnailUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchFirmwareUpdateInfoUseCase::class,

                definition = { FetchFirmwareUpdateInfoUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchHistoryUseCase::class,

                definition = { FetchHistoryUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchScheduleUseCase::class,

                definition = { FetchScheduleUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchSharedUserUseCase::class,

                definition = { FetchSharedUserUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchSharePermissionUseCase::class,

                definition = { FetchSharePermissionUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchStreamingUrlUseCase::class,

                definition = { FetchStreamingUrlUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchSubscriptionListUseCase::class,

                definition = { FetchSubscriptionListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchSubscriptionRecordUseCase::class,

                definition = { FetchSubscriptionRecordUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchVODStreamingUrlUseCase::class,

                definition = { FetchVODStreamingUrlUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchMovieClipUrlUseCase::class,

                definition = { FetchMovieClipUrlUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceSnapshotUseCase::class,

                definition = { FetchDeviceSnapshotUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceSnapshotByteArrayUseCase::class,

                definition = { FetchDeviceSnapshotByteArrayUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchPTZUseCase::class,

                definition = { FetchPTZUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = ChangePTZUseCase::class,

                definition = { ChangePTZUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchPTZPresetUseCase::class,

                definition = { FetchPTZPresetUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = ChangePTZPresetHomePositionUseCase::class,

                definition = { ChangePTZPresetHomePositionUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = RegisterPTZPresetUseCase::class,

                definition = { RegisterPTZPresetUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = DeletePTZPresetUseCase::class,

                definition = { DeletePTZPresetUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FetchProviderUseCase takes three get() calls. It sits among the single-parameter fetch
        // entries, but its arity differs, so it cannot be copied as one of them.
        module.a().add(
            b(
                name = "",

                primaryType = FetchProviderUseCase::class,

                definition = { FetchProviderUseCase(module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchRecordStateUseCase::class,

                definition = { FetchRecordStateUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = CreateMovieClipUseCase::class,

                definition = { CreateMovieClipUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchMovieClipDeviceListUseCase::class,

                definition = { FetchMovieClipDeviceListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchMovieClipListUseCase::class,

                definition = { FetchMovieClipListUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchMovieClipThumbnailUseCase::class,

                definition = { FetchMovieClipThumbnailUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchNotificationScheduleUseCase::class,

                definition = { FetchNotificationScheduleUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchTalkbackCodecUseCase::class,

                definition = { FetchTalkbackCodecUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchUserInformationUseCase::class,

                definition = { FetchUserInformationUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchUserVisitorsSettingsUseCase::class,

                definition = { FetchUserVisitorsSettingsUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FinishInstallationUseCase takes five parameters, the same count as UpdateFirmwareUseCase
        // further down. The two lists are typed separately by their own constructors.
        module.a().add(
            b(
                name = "",

                primaryType = FinishInstallationUseCase::class,

                definition = { FinishInstallationUseCase(module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // ReLoginUseCase takes nine parameters, fewer than the 14 passed to LoginUseCase. The two
        // constructors do not share a parameter list, so a change to one does not carry over to
        // the other.
        module.a().add(
            b(
                name = "",

                primaryType = ReLoginUseCase::class,

                definition = { ReLoginUseCase(module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // RemoveDataUseCase takes eight parameters. As with the other multi-parameter entries,
        // every one of them must be resolvable when this lambda first runs.
        module.a().add(
            b(
                name = "",

                primaryType = RemoveDataUseCase::class,

                definition = { RemoveDataUseCase(module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SendInquiryUseCase::class,

                definition = { SendInquiryUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetAutofocusUseCase::class,

                definition = { SetAutofocusUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetDeviceSettingUseCase::class,

                definition = { SetDeviceSettingUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetDeviceConfigurationUseCase::class,

                definition = { SetDeviceConfigurationUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetDeviceEventSettingUseCase::class,

                definition = { SetDeviceEventSettingUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetDeviceRebootUseCase::class,

                definition = { SetDeviceRebootUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetDeviceTagUseCase::class,

                definition = { SetDeviceTagUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetNotificationScheduleUseCase::class,

                definition = { SetNotificationScheduleUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetScheduleUseCase::class,

                definition = { SetScheduleUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetShareModifyUseCase::class,

                definition = { SetShareModifyUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SetUserVisitorsSettingsUseCase::class,

                definition = { SetUserVisitorsSettingsUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // TalkbackManagerUseCase is registered the same way as the other entries, with the same
        // kind, isEager and allowOverride values. The shown code gives it no separate handling.
        module.a().add(
            b(
                name = "",

                primaryType = TalkbackManagerUseCase::class,

                definition = { TalkbackManagerUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = UpdateMovieClipNameUseCase::class,

                definition = { UpdateMovieClipNameUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = DeleteMovieClipUseCase::class,

                definition = { DeleteMovieClipUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // FetchRawFileUseCase is the only two-parameter entry in this module, so it has exactly
        // two get() calls.
        module.a().add(
            b(
                name = "",

                primaryType = FetchRawFileUseCase::class,

                definition = { FetchRawFileUseCase(module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // SaveCaptureRawDataUseCase and SaveCaptureBitmapUseCase are separate entries with
        // separate primaryType values. Each one is looked up by its own class.
        module.a().add(
            b(
                name = "",

                primaryType = SaveCaptureRawDataUseCase::class,

                definition = { SaveCaptureRawDataUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = SaveCaptureBitmapUseCase::class,

                definition = { SaveCaptureBitmapUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // UpdateFirmwareUseCase takes five parameters. Its get() list happens to be the same
        // length as FinishInstallationUseCase's, but each list is typed by its own constructor.
        module.a().add(
            b(
                name = "",

                primaryType = UpdateFirmwareUseCase::class,

                definition = { UpdateFirmwareUseCase(module.get(), module.get(), module.get(), module.get(), module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = PostUserDeviceUseCase::class,

                definition = { PostUserDeviceUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchDeviceResourceUseCase::class,

                definition = { FetchDeviceResourceUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        module.a().add(
            b(
                name = "",

                primaryType = FetchNotificationSettingUseCase::class,

                definition = { FetchNotificationSettingUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )

        // This is the last entry added. A new use case can go anywhere in this list, because no
        // definition runs while invoke is running. It needs its own add call with a primaryType
        // that no other entry here uses.
        module.a().add(
            b(
                name = "",

                primaryType = SetNotificationSettingUseCase::class,

                definition = { SetNotificationSettingUseCase(module.get()) },

                kind = c.Single,

                isEager = false,

                allowOverride = false
            )

        )
    }
}
