/*
 * Counts the signed-in user's devices for each relation: owner, share, and corporation when the
 * user belongs to one. It reports progress through the callback after each count. It first loads
 * the user's information with the stored access token. It then asks the device service for a page
 * of the list for each relation and keeps only its total. Any response that is not a success goes
 * to getUnsuccessfulResult, which maps it to a failed or cancelled result. On an expired token it
 * refreshes and saves new tokens, then reruns execute from the start.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceStatsUseCase

class FetchDeviceStatsUseCaseImpl(
    private val userRepository: UserService,
    private val userAuthRepository: AuthService,
    private val deviceRepository: DeviceService,
    private val appSettingsRepository: AppPreferences):
    FetchDeviceStatsUseCase {

    override suspend fun execute(
        callback:(ownedCount:Int, sharedCount:Int, corporationCount:Int?) -> Unit):
            DataAccessResult.FetchResult<Boolean> {

        val userResult= userRepository.fetchInformation(appSettingsRepository.accessToken)
        if (userResult !is ServiceResponse.Success<UserInformation>)
        {
            return getUnsuccessfulResult(userResult,callback)
        }
        val user=userResult.data
        // A user with a corporation gets three relations and a corporation count starting at 0.
        // Other users get two relations and a null count, which the callback passes on unchanged.
        val (relation, corporationCount) = if (user.corporation!=null){ Pair(RELATIONS_WITH_ENTERPRISE, 0) } else { Pair(RELATIONS, null) }
        // Zeros are reported before any request, so the caller has starting values even if the
        // first fetch fails.
        callback(0,0,corporationCount)
        val counts=arrayOf(0,0,corporationCount)
        for(index in 0..(relation.size - 1))
        {
            val result=deviceRepository.fetchList(0,1,null,null,null,relation[index],emptyArray())
            if (result !is ServiceResponse.Success)
            {
                return getUnsuccessfulResult(result,callback)
            }
            // For example, a user without a corporation whose owner fetch reports a total of 5
            // gets callback(5, 0, null) here.
            counts[index]=result.data.total
            // The callback runs once per relation with all counts so far, so later slots keep
            // their zeros until their own fetch returns.
            callback(counts[0]!!,counts[1]!!,counts[2])
        }
        return DataAccessResult.FetchResult.of(true)

    }
    suspend  fun <T> getUnsuccessfulResult(result: ServiceResponse<T>,callback:(ownedCount:Int, sharedCount:Int, corporationCount:Int?) -> Unit):DataAccessResult.FetchResult<Boolean>{

        // In both HTTP branches, an "invalid_token" error in the message body clears the session
        // through logout. Every other error returns the raw message.
        if (result is ServiceResponse.Error.HttpError.InvalidParameter)
        {
            val errorData = ServiceResponse.jsonToErrorData(result.message)
            if (errorData?.error == "invalid_token") {
                appSettingsRepository.logout()
                return DataAccessResult.FetchResult.errorOf("invalid_token",false)
            }

            return DataAccessResult.FetchResult.errorOf(result.message,false)
        }
        else if (result is ServiceResponse.Error.HttpError.Unauthorized)
        {
            val errorData = ServiceResponse.jsonToErrorData(result.message)
            if (errorData?.error == "invalid_token")
            {
                appSettingsRepository.logout()
                return DataAccessResult.FetchResult.errorOf("invalid_token",false)
            }
            else if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token")
            {
                // Expired token: refresh the login, store the new token and retry
                when(val loginResult= userAuthRepository.refreshToken(appSettingsRepository.refreshToken)){
                    is ServiceResponse.Success -> {
                        val login = loginResult.data
                        when(val tokenInfoResult=userAuthRepository.getTokenInfo(login.accessToken)){
                            is ServiceResponse.Success -> {
                                val tokenInfo = tokenInfoResult.data
                                appSettingsRepository.saveToken(tokenInfo, login.accessToken, login.refreshToken)
                                // The new tokens are saved before the retry, so the rerun reads
                                // them from preferences. The rerun starts over, so the callback
                                // again receives zeros first.
                                return execute(callback)
                            }
                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()
                                return DataAccessResult.FetchResult.errorOf("invalid_token",false)
                            }
                            is ServiceResponse.Cancel -> {
                                return DataAccessResult.FetchResult.cancel(false)
                            }
                        }
                    }
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token",false)
                    }
                    is ServiceResponse.Cancel -> {
                        return DataAccessResult.FetchResult.cancel(false)
                    }
                }
            }
            return DataAccessResult.FetchResult.errorOf(result.message,false)
        }
        else if (result is ServiceResponse.Error)
        {
            return DataAccessResult.FetchResult.errorOf(result.message,false)
        }
        else if (result is ServiceResponse.Cancel)
        {
            return DataAccessResult.FetchResult.cancel(false)
        }
        // Any response that is neither an Error nor a Cancel gives a false result with no error
        // message.
        return DataAccessResult.FetchResult.of(false)
    }
    companion object{
        private val RELATIONS=arrayOf("owner","share")
        private val RELATIONS_WITH_ENTERPRISE=arrayOf("owner","share","corporation")
    }

}
