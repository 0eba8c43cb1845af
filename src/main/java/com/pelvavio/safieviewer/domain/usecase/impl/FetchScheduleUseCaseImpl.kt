/*
 * Fetches the schedule list for a camera and wraps it in a DataAccessResult.FetchResult. On
 * success it returns the list from the response. Error and cancel outcomes carry an empty list, so
 * the payload is never null. An "invalid_token" error in an InvalidParameter or Unauthorized reply
 * logs the user out and reports "invalid_token". An Unauthorized reply for an expired token
 * refreshes the token, looks up info for the new access token, saves the tokens and then retries
 * by calling execute again; if the refresh or the lookup fails, the user is logged out instead.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.data.model.Schedule
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchScheduleUseCase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi

class FetchScheduleUseCaseImpl(
  private val userAuthRepository: AuthService,
  private val appSettingsRepository: AppPreferences,
  private val scheduleRepository: ScheduleApi
) : FetchScheduleUseCase {
  override suspend fun execute(cameraId: String): DataAccessResult.FetchResult<List<Schedule>> {
    // The specific HttpError branches must stay above the general ServiceResponse.Error branch,
    // because when picks the first type that matches.
    when (val result = scheduleRepository.fetchList(cameraId)) {
      is ServiceResponse.Success -> {
        // toList() hands the caller its own List rather than the response object's list.
        return DataAccessResult.FetchResult.of(result.data.list.toList())
      }
      is ServiceResponse.Error.HttpError.InvalidParameter -> {
        val errorData = ServiceResponse.jsonToErrorData(result.message)
        if (errorData?.error == "invalid_token") {
          appSettingsRepository.logout()
          return DataAccessResult.FetchResult.errorOf("invalid_token", listOf())
        } else {
          return DataAccessResult.FetchResult.errorOf(result.message, listOf())
        }
      }
      is ServiceResponse.Error.HttpError.Unauthorized -> {
        // Only an exact "expired-token" code with the exact "expired token" description starts a
        // refresh; any other Unauthorized body becomes a plain error with the raw message.
        val errorData = ServiceResponse.jsonToErrorData(result.message)
        if (errorData?.error == "invalid_token") {
          appSettingsRepository.logout()
          return DataAccessResult.FetchResult.errorOf("invalid_token", listOf())
        } else if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
          // Refresh the expired token, store it and retry the request
          when (val refreshResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
            is ServiceResponse.Success -> {
              val login = refreshResult.data
              when (val infoResult = userAuthRepository.getTokenInfo(login.accessToken)) {
                is ServiceResponse.Success -> {
                  val tokenInfo = infoResult.data
                  appSettingsRepository.saveToken(tokenInfo, login.accessToken, login.refreshToken)
                  // The retry calls execute from the top, so the second attempt goes through the
                  // same branches, including this refresh path.
                  return execute(cameraId)
                }
                is ServiceResponse.Error -> {
                  appSettingsRepository.logout()
                  return DataAccessResult.FetchResult.errorOf("invalid_token", listOf())
                }
                is ServiceResponse.Cancel -> {
                  return DataAccessResult.FetchResult.cancel(listOf())
                }
              }
            }
            is ServiceResponse.Error -> {
              // A failed refresh ends the session: the user is logged out and the caller sees
              // "invalid_token" instead of the refresh error's message.
              appSettingsRepository.logout()
              return DataAccessResult.FetchResult.errorOf("invalid_token", listOf())
            }
            is ServiceResponse.Cancel -> {
              return DataAccessResult.FetchResult.cancel(listOf())
            }
          }
        } else {
          return DataAccessResult.FetchResult.errorOf(result.message, listOf())
        }
      }
      is ServiceResponse.Error -> {
        return DataAccessResult.FetchResult.errorOf(result.message, listOf())
      }
      is ServiceResponse.Cancel -> {
        return DataAccessResult.FetchResult.cancel(listOf())
      }
    }
  }
}
