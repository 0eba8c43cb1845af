package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.ActionService
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.EventApi
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult.Companion.ClassType
import com.pelvavio.safieviewer.domain.usecase.SendInquiryUseCase

/**
 * Implementation of the [SendInquiryUseCase] interface.
 *
 * This class handles sending inquiries and optionally creating support shares.
 *
 * @param userAuthRepository Repository for handling user authentication
 * @param appSettingsRepository Repository for managing app settings
 * @param rootRepository Repository for handling general application root processes
 * @param supportShareRepository Repository for handling support share operations
 */
class SendInquiryUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val rootRepository: EventApi,
    private val supportShareRepository: ActionService,
) : SendInquiryUseCase {
    /**
     * Creates a support share for the specified device.
     *
     * @param deviceId The ID of the device for which to create a support share
     * @return OperationResult indicating the success or failure of the operation
     */
    suspend fun createSupportShare(deviceId: String?): DataAccessResult.OperationResult {
        // The request goes out before resultExecute runs, so each retry through the lambda below
        // issues a fresh request rather than reusing this response.
        val response = supportShareRepository.create(deviceId)

        return DataAccessResult.resultExecute(
            ClassType.OPERATION_RESULT,
            userAuthRepository,
            appSettingsRepository,
            response,
        ) {
            // Retry callback that resultExecute can invoke to repeat the whole call; it recurses
            // into this method, not into execute.
            createSupportShare(deviceId) as DataAccessResult<PostResponse>
        } as DataAccessResult.OperationResult
    }

    /**
     * Sends an inquiry with the specified content and category.
     * If a deviceId is provided and isChecked is true,
     * it will also create a support share.
     *
     * @param content The content of the inquiry
     * @param category The category of the inquiry
     * @param deviceId Optional ID of the device for which to create a support share
     * @param isChecked Whether to create a support share for the specified device
     * @return OperationResult indicating the success or failure of the operation
     */
    override suspend fun execute(
        content: String,
        category: String?,
        deviceId: String?,
        isChecked: Boolean,
    ): DataAccessResult.OperationResult {
        // The deviceId is sent with the inquiry even when isChecked is false; it only gates the
        // support share below.
        val response = rootRepository.sendInquiry(content, category, deviceId)

        val result = DataAccessResult.resultExecute(
            ClassType.OPERATION_RESULT,
            userAuthRepository,
            appSettingsRepository,
            response,
        ) {
            // Retrying re-runs execute in full, so a retried inquiry may also create the support
            // share afterwards.
            execute(content, category, deviceId, isChecked) as DataAccessResult<PostResponse>
        } as DataAccessResult.OperationResult

        // The share is attempted only after the inquiry itself succeeded, so a failed inquiry
        // never produces a share.
        if (result.isSuccess && deviceId != null && isChecked) {
            // The share result replaces the inquiry result, so a share failure is reported even
            // though the inquiry was already sent.
            return createSupportShare(deviceId)
        }

        return result
    }
}
