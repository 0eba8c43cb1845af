/*
 * Fetches subscription records through the subscription service and turns each response into a
 * FetchResult, either as a flat list (execute) or grouped by month and plan (executeMonth). Both
 * methods share the same error handling. An "invalid_token" error logs the user out. An
 * expired-token 401 triggers a token refresh, a token-info lookup, a saveToken call and a repeat
 * of the same call. Any other failure or a cancel returns an empty list tagged with the error
 * message or a cancel.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.SubscriptionService
import com.pelvavio.safieviewer.data.model.SubscriptionRecord
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionRecordUseCase

/**
 * サブスクリプションIDから、他のリクエストを発行し、結果を返すUseCase実装クラス
 *
 * @param userAuthRepository ユーザ認証情報を扱うRepositoryのイメージ
 * @param appSettingsRepository ローカルストレージを操作するRepositoryのイメージ
 * @param subscriptionRepository サブスクリプション情報を扱うRepositoryのイメージ
 */
class FetchSubscriptionRecordUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val subscriptionRepository: SubscriptionService
) : FetchSubscriptionRecordUseCase {

    /**
     * Takes the list from a successful response as is, and maps each failure to an error or cancel
     * result that carries an empty list. In when, the InvalidParameter and Unauthorized branches
     * come before the general Error branch because the first matching branch wins; moved below it,
     * they would never run.
     */
    override suspend fun execute(
        subscriptionId: String?,
        startDate: String?,
        endDate: String?
    ): DataAccessResult.FetchResult<List<SubscriptionRecord>> {
        val subscriptionRecordResponse = subscriptionRepository.fetchRecord(subscriptionId, startDate, endDate)
        when (subscriptionRecordResponse) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(subscriptionRecordResponse.data.list.toList())
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The error message is parsed as error JSON. If parsing yields null, the safe call
                // makes the comparison false, so the raw message is returned.
                val errorData = ServiceResponse.jsonToErrorData(subscriptionRecordResponse.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                }
                return DataAccessResult.FetchResult.errorOf(subscriptionRecordResponse.message, emptyList())
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // 401エラーの場合には、エラーコードを確認
                val errorData = ServiceResponse.jsonToErrorData(subscriptionRecordResponse.message)
                if (errorData?.error == "invalid_token") {
                    // 必要であるならログアウトを行う
                    appSettingsRepository.logout()
                    // invalid_token
                    return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                }

                // token期限切れかを判定
                if (errorData?.error != "expired-token" || errorData?.errorDescription != "expired token") {
                    return DataAccessResult.FetchResult.errorOf(subscriptionRecordResponse.message, emptyList())
                }

                // リフレッシュ
                val refreshLoginResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                when (refreshLoginResult) {
                    is ServiceResponse.Success -> {
                        // A new access token is only stored after getTokenInfo succeeds for it. If
                        // that lookup fails, the user is logged out, even though the refresh
                        // itself worked.
                        userAuthRepository.getTokenInfo(refreshLoginResult.data.accessToken).let {
                            when (it) {
                                is ServiceResponse.Success -> {
                                    // saveToken runs before the retry, so the stored tokens
                                    // already hold the refreshed values when the request is
                                    // repeated with the same arguments.
                                    appSettingsRepository.saveToken(it.data, refreshLoginResult.data.accessToken, refreshLoginResult.data.refreshToken)
                                    // The retry goes through the whole method again, so its
                                    // result, including another refresh cycle on another 401, is
                                    // what the caller gets.
                                    return execute(subscriptionId, startDate, endDate) // リトライ
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                                }
                                is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(emptyList())
                            }
                        }
                    }
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                    }
                    is ServiceResponse.Cancel -> {
                        return DataAccessResult.FetchResult.cancel(emptyList())
                    }
                }
            }
            is ServiceResponse.Error -> return DataAccessResult.FetchResult.errorOf(subscriptionRecordResponse.message, emptyList())
            is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(emptyList())
        }
    }

    /**
     * Same request and error handling as execute. On success, charges are grouped by month key and
     * plan name, amounts are summed, and the months are returned newest key first.
     */
    override suspend fun executeMonth(
        subscriptionId: String?,
        startDate: String?,
        endDate: String?,
    ): DataAccessResult.FetchResult<List<SubscriptionRecordMonth>> {
        val subscriptionRecordResponse = subscriptionRepository.fetchRecord(subscriptionId, startDate, endDate)
        when (subscriptionRecordResponse) {
            is ServiceResponse.Success -> {
                // 月 -> プラン名 -> 課金一覧 にまとめる
                val monthList = mutableMapOf<String, MutableMap<String, ArrayList<SubscriptionRecord.Charge>>>().also { monthList ->
                    subscriptionRecordResponse.data.list.forEach { item ->
                        item.charges.forEach {
                            // The month key is the first seven characters of createdOn. A null
                            // createdOn becomes the key "null" through toString on the nullable
                            // result. A value shorter than seven characters makes substring throw.
                            val date = it.createdOn?.substring(startIndex = 0, endIndex = 7).toString()
                            // A null description is grouped under the plan name "null".
                            val planName = item.description.toString()

                            // The map layers are created lazily on first use, so each charge lands
                            // in the list for its month and plan. mutableMapOf keeps insertion
                            // order, so plans appear in first-seen order.
                            if (monthList[date] == null) {
                                monthList[date] = mutableMapOf()
                            }
                            if (monthList[date]?.get(planName) == null) {
                                monthList[date]?.put(planName, arrayListOf())
                            }
                            monthList[date]?.get(planName)?.add(it)
                        }
                    }
                }

                val records = monthList.map { (month, plans) ->
                    SubscriptionRecordMonth("", arrayListOf(), 0).also {
                        // Each plan amount is the sum of amount minus refunded over its charges.
                        // For example, charges of 1000 with 200 refunded and 500 with 0 refunded
                        // give 1300. A null amount or refunded throws through !!.
                        plans.map { (planName, charges) ->
                            SubscriptionRecordMonth.Plan("", 0, charges).also { plan ->
                                charges.forEach { charge ->
                                    plan.amount += (charge.amount!! - charge.refunded!!)
                                }

                                // The month total is the sum of its plan amounts after the refunds
                                // are taken off.
                                it.total += plan.amount
                                plan.name = planName
                            }
                        }.also { planList ->
                            planList.forEach { plan -> it.planList.add(plan) }
                        }

                        // The months are sorted descending by this string key, so the order
                        // follows plain string comparison of the first seven characters.
                        it.date = month
                    }
                }.sortedByDescending {  it.date }

                return DataAccessResult.FetchResult.of(records)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorData = ServiceResponse.jsonToErrorData(subscriptionRecordResponse.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                }
                return DataAccessResult.FetchResult.errorOf(subscriptionRecordResponse.message, emptyList())
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // 401エラーの場合には、エラーコードを確認
                val errorData = ServiceResponse.jsonToErrorData(subscriptionRecordResponse.message)
                if (errorData?.error == "invalid_token") {
                    // 必要であるならログアウトを行う
                    appSettingsRepository.logout()
                    // invalid_token
                    return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                }

                // token期限切れかを判定
                if (errorData?.error != "expired-token" || errorData.errorDescription != "expired token") {
                    return DataAccessResult.FetchResult.errorOf(subscriptionRecordResponse.message, emptyList())
                }

                // The refresh flow matches execute: refresh the token, look up the token info,
                // save the tokens, then repeat executeMonth with the same arguments. A failure at
                // either step logs the user out and returns "invalid_token".
                userAuthRepository.refreshToken(appSettingsRepository.refreshToken).let {
                    when(it) {
                        is ServiceResponse.Success -> {
                            userAuthRepository.getTokenInfo(it.data.accessToken).let { result ->
                                when (result) {
                                    is ServiceResponse.Success -> {
                                        appSettingsRepository.saveToken(result.data, it.data.accessToken, it.data.refreshToken)
                                        // The repeated call redoes the fetch and the grouping from
                                        // scratch, so nothing from the failed attempt carries
                                        // over.
                                        return executeMonth(subscriptionId, startDate, endDate)
                                    }
                                    is ServiceResponse.Error -> {
                                        appSettingsRepository.logout()
                                        return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                                    }
                                    is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(emptyList())
                                }
                            }
                        }
                        is ServiceResponse.Error ->{
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                        }
                        is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(emptyList())
                    }
                }
            }
            is ServiceResponse.Error -> return DataAccessResult.FetchResult.errorOf(subscriptionRecordResponse.message, emptyList())
            is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(emptyList())
        }
    }
}
