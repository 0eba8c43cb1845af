package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.usecase.SetNotificationSettingUseCase

/**
 * # 通知設定の保存のユースケース実装クラス
 */
class SetNotificationSettingUseCaseImpl(
        private val userAuthRepository: AuthService,
        private val appSettingsRepository: AppPreferences,
        private val userRepository: UserService
) : SetNotificationSettingUseCase {
    /**
     * # 通知設定の保存
     * ## パラメータ
     * @param deviceId デバイスID
     * @param voiceCall 着信
     * ## Returns
     * 設定保存の操作結果
     */
    override suspend fun execute(deviceId: String, voiceCall: Boolean): DataAccessResult.OperationResult
        = DataAccessResult.resultExecute(
                DataAccessResult.Companion.ClassType.OPERATION_RESULT,
                userAuthRepository,
                appSettingsRepository,
                userRepository.setNotificationSetting(deviceId, voiceCall)
            ) { execute(deviceId, voiceCall) as DataAccessResult<PostResponse> } as DataAccessResult.OperationResult
}
