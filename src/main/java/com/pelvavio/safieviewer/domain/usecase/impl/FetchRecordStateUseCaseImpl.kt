/*
 * Fetches a camera's recording state and turns it into a map from (year, month) to a bitmask of
 * the days that have recordings, wrapped in a DataAccessResult.FetchResult. A successful response
 * is parsed entry by entry. HTTP errors become error results, and an "invalid_token" error also
 * clears the session through logout. An Unauthorized reply for an expired token triggers a
 * refresh, then a token-info lookup, then a save, and then the whole fetch runs again through a
 * call to execute. Every path that is not a success still returns an empty map, so callers never
 * get a null payload.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.util.Log

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchRecordStateUseCase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.RecordStateApi

import java.util.HashMap
import java.util.regex.Pattern

class FetchRecordStateUseCaseImpl(
  private val userAuthRepository: AuthService,
  private val appSettingsRepository: AppPreferences,
  private val recordStateRepository: RecordStateApi
) : FetchRecordStateUseCase {
  override suspend fun execute(cameraId: String): DataAccessResult.FetchResult<HashMap<Pair<Int, Int>, Int>> {
    // Branch order matters: the InvalidParameter and Unauthorized branches must stay above the
    // general ServiceResponse.Error branch, because when takes the first matching type and would
    // otherwise never reach them.
    when (val result = recordStateRepository.fetchRecordState(cameraId)) {
      is ServiceResponse.Success -> {
        val recordState = result.data
        Log.d("CameraCalendarViewModel", "recordState: $recordState")
        // A reply whose status is anything other than "success" is not treated as an error; it
        // yields a successful result with an empty map.
        if (recordState.status == "success") {
          // (year, month) -> bitmask of the days that have recordings
          val dates = HashMap<Pair<Int, Int>, Int>()
          recordState.data.forEach { entry ->
            if (entry.value) {
              // find() accepts the first digits-dash-digits-dash-digits run anywhere in the key,
              // so text around it is ignored, and keys without such a run are skipped.
              val matcher = DATE_FORMAT.matcher(entry.key)
              if (matcher.find() && matcher.groupCount() == 3) {
                // let runs even when the value is null, so the null check below is what guards the
                // insert.
                matcher.group(1)?.toInt().let { year ->
                  matcher.group(2)?.toInt().let { month ->
                    matcher.group(3)?.toInt().let { day ->
                      if (year != null && month != null && day != null) {
                        // Each day sets bit number day, so days 5 and 7 of the same month give 32
                        // or 128 = 160; day 31 sets the sign bit and makes the mask negative.
                        Pair(year, month).let { pair ->
                          dates[pair] = (dates[pair] ?: 0) or (1 shl day)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          return DataAccessResult.FetchResult.of(dates)
        } else {
          return DataAccessResult.FetchResult.of(HashMap())
        }
      }
      is ServiceResponse.Error.HttpError.InvalidParameter -> {
        val errorData = ServiceResponse.jsonToErrorData(result.message)
        if (errorData?.error == "invalid_token") {
          appSettingsRepository.logout()
          return DataAccessResult.FetchResult.errorOf("invalid_token", HashMap())
        } else {
          return DataAccessResult.FetchResult.errorOf(result.message, HashMap())
        }
      }
      is ServiceResponse.Error.HttpError.Unauthorized -> {
        val errorData = ServiceResponse.jsonToErrorData(result.message)
        if (errorData?.error == "invalid_token") {
          appSettingsRepository.logout()
          return DataAccessResult.FetchResult.errorOf("invalid_token", HashMap())
        } else if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
          // Refresh the expired token, store it and retry the request
          when (val refreshResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
            is ServiceResponse.Success -> {
              val login = refreshResult.data
              // The token info is looked up with the access token that the refresh just returned,
              // so these two calls must run in this order.
              when (val infoResult = userAuthRepository.getTokenInfo(login.accessToken)) {
                is ServiceResponse.Success -> {
                  val tokenInfo = infoResult.data
                  appSettingsRepository.saveToken(tokenInfo, login.accessToken, login.refreshToken)
                  // The tokens are saved before the retry, so the repeated fetch runs only after
                  // the stored session has been updated.
                  return execute(cameraId)
                }
                is ServiceResponse.Error -> {
                  appSettingsRepository.logout()
                  return DataAccessResult.FetchResult.errorOf("invalid_token", HashMap())
                }
                is ServiceResponse.Cancel -> {
                  return DataAccessResult.FetchResult.cancel(HashMap())
                }
              }
            }
            is ServiceResponse.Error -> {
              // A failed refresh is treated as a dead session: the user is logged out and the
              // caller sees "invalid_token", not the refresh error's message.
              appSettingsRepository.logout()
              return DataAccessResult.FetchResult.errorOf("invalid_token", HashMap())
            }
            is ServiceResponse.Cancel -> {
              return DataAccessResult.FetchResult.cancel(HashMap())
            }
          }
        } else {
          return DataAccessResult.FetchResult.errorOf(result.message, HashMap())
        }
      }
      is ServiceResponse.Error -> {
        return DataAccessResult.FetchResult.errorOf(result.message, HashMap())
      }
      is ServiceResponse.Cancel -> {
        return DataAccessResult.FetchResult.cancel(HashMap())
      }
    }
  }

  companion object {
    /**
     * The pattern is compiled once and shared by every call, and its three capturing groups are
     * year, month and day in that order.
     */
    private val DATE_FORMAT = Pattern.compile("(\\d+)-(\\d+)-(\\d+)")
  }

}
