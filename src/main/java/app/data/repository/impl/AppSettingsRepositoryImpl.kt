/*
 * Keeps the app's login state and user settings on the device. The signed-in email and most
 * settings live in the "AppSettings" shared preferences. The access and refresh tokens are joined
 * into one auth token on an AccountManager account named after that email. Each token getter reads
 * the stored email, builds the account from it and splits the token at its first comma, so
 * blanking the email makes them return "". saveToken creates the account, records an expiry time
 * and schedules a periodic refresh job with id 1; logout cancels that job, removes the account and
 * blanks the email.
 */
package app.data.repository.impl

import android.accounts.Account
import android.accounts.AccountManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentCallbacks
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import app.repository.AppPreferences
import app.network.api.UserApi
import app.repository.AuthService
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DeviceListStyle
import com.pelvavio.safieviewer.service.RegistrationIntentService
import com.pelvavio.safieviewer.service.TokenRefreshService
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class AppSettingsRepositoryImpl(
    private val context: Context,
    private val userAuthRepository: AuthService
) : AppPreferences {
    /**
     * Account type shared by every account this class creates or looks up; getAccount and each
     * AccountManager token call pair it with the email.
     */
    private val accountType: String = context.getString(R.string.account_type)
    /**
     * Background scope on the IO dispatcher for logout's network calls; its own Job means the work
     * is not bound to any caller's lifetime.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    override val mailAddress: String
        get() {
            // Empty when nobody is signed in, either because the key was never written or because
            // logout stored "" in it.
            val result = settingsPreferences.getString("email", "") ?: ""
            return result
        }

    // The stored auth token has the form "<first>,<second>"; this returns the part after the comma.
    override val refreshToken: String
        get() {
            val tagValue: String = mailAddress
            val accountValue = getAccount(tagValue)
            Log.d(TAG, "emailValue:$tagValue / accountValue:$accountValue")
            if (accountValue != null) {
                // Reads the combined token without prompting the user (false); the call blocks the
                // calling thread, so it must not run on the main thread.
                val userData = AccountManager.get(context).blockingGetAuthToken(accountValue, accountType, false)
                if (userData != null) {
                    val idx = userData.indexOf(",")
                    // Example: "abc,def" gives "def"; only the first comma splits, so "a,b,c"
                    // gives "b,c". No comma, no account or no token gives "".
                    if (idx != -1) return userData.substring(idx + 1)
                }
            }
            return ""
        }

    override val accountName: String
        get() {
            // With no token stored this becomes "Bearer " with nothing after it.
            return "Bearer $accessToken"
        }

    override val oneTimePassword: String
        get() {
            val result = settingsPreferences.getString("oneTimePassword", "") ?: ""
            return result
        }

    override val oneTimeRefreshToken: String
        get() = settingsPreferences.getString("oneTimeRefreshToken", "") ?: ""

    override val cachedMailAddress: String
        get() {
            // Holds the email of the last user who logged out: logout writes it and saveToken
            // resets it to "".
            val result = settingsPreferences.getString("cached_email", null) ?: ""
            return result
        }

    /**
     * Uses the same "AppSettings" file as settingsPreferences, so afterwards oneTimePassword and
     * oneTimeAccessToken read their "" default.
     */
    override fun clearOneTimeCredentials() {
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
            .remove("oneTimePassword")
            .remove("oneTime")
            .apply()
    }

    override var isInstallationFinished: Boolean
        get() {
            val result = settingsPreferences.getBoolean("is_finished_installation", false)
            return result
        }
        set(value) {
            settingsPreferences.edit().putBoolean("is_finished_installation", value).apply()
        }

    /**
     * Returns null for an empty email, which is how every account-based method skips its work when
     * nobody is signed in.
     */
    fun getAccount(mailAddress: String): Account? = if (mailAddress.isEmpty()) null else Account(mailAddress, accountType)
    /**
     * File name follows Android's default preference file (package name plus "_preferences"); only
     * isRealtimeUpdateEnabled reads it.
     */
    val appPreferences: SharedPreferences get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * Looked up on each access; Android returns the same instance for the same file name, so all
     * edits here see one shared store.
     */
    val settingsPreferences: SharedPreferences get() = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)

    // Part of the stored auth token before the comma.
    override val accessToken: String
        get() {
            // Stays "" unless an account exists and its token contains a comma; "abc,def" yields
            // "abc".
            var result = ""
            val accountValue = getAccount(mailAddress)
            if (accountValue != null) {
                val userData = AccountManager.get(context).blockingGetAuthToken(accountValue, accountType, false)
                if (userData != null) {
                    val idx = userData.indexOf(",")
                    if (idx != -1) result = userData.substring(0, idx)
                }
            }
            return result
        }

    /**
     * Milliseconds since the epoch as written by saveToken; 0 when nobody is signed in, the value
     * is missing or it does not parse as a Long.
     */
    override fun getAuthExpiredDate(): Long {
        var result = 0L
        val accountValue = getAccount(mailAddress)
        if (accountValue != null) {
            val userData = AccountManager.get(context).getUserData(accountValue, "auth_expired_date")
            result = userData?.toLongOrNull() ?: result
        }
        return result
    }

    override val oneTimeAccessToken: String
        get() {
            val result = settingsPreferences.getString("oneTime", "") ?: ""
            return result
        }

    override var installedVersion: String
        get() {
            val result = settingsPreferences.getString("app.installed.version", "") ?: ""
            return result
        }
        set(value) {
            settingsPreferences.edit().putString("app.installed.version", value).apply()
        }

    override val notificationId: Int
        get() {
            // Defaults to 0; advanceNotificationId keeps the stored value between 0 and 100.
            val result = settingsPreferences.getInt("notification_id", 0)
            return result
        }

    override var fcmToken: String?
        get() {
            // A missing key reads as "", so this getter never returns null.
            val result = settingsPreferences.getString("fcmAccessToken", "") ?: ""
            return result
        }
        set(value) {
            settingsPreferences.edit().putString("fcmAccessToken", value).apply()
        }

    override val isLoggedIn: Boolean
        get() = accessToken.length > 0

    override fun logout() {
        val intent = Intent(context, RegistrationIntentService::class.java)
        intent.putExtra("task", 1)
        context.startService(intent)

        // The tokens are read here, before the account below is removed: the push token is
        // deleted on the server with them, then the access token is revoked.
        val accessToken = this.accessToken
        val fcmToken = this.fcmToken!!
        // The push-token deletion is wrapped in runCatching, so its failure still lets the revoke
        // call run. That includes a context that is not a ComponentCallbacks for the Koin lookup.
        coroutineScope.launch {
            runCatching { (context as ComponentCallbacks).get<UserApi>().deleteFcmToken("Bearer $accessToken", fcmToken) }
            userAuthRepository.logout(accessToken)
        }

        val jobScheduler = context.getSystemService(JobScheduler::class.java)
        // Id 1 is the token refresh job that saveToken schedules.
        jobScheduler?.cancel(1)

        val account = AccountManager.get(context)
        val mailAddress = this.mailAddress
        val accountValue = getAccount(mailAddress)
        if (accountValue != null) {
            account.removeAccountExplicitly(accountValue)
        }
        // The email is blanked rather than removed, so mailAddress returns "" and every token
        // getter then finds no account; cached_email keeps the old address for cachedMailAddress.
        settingsPreferences.edit()
                .putString("email", "")
                .putString("cached_email", mailAddress)
                .remove("deviceListSearchWord")
                .remove("deviceListSearchTags")
                .apply()
    }

    override fun saveToken(tokenInfo: TokenInfo, accessToken: String, refreshToken: String) {
        // Writes the email first and clears cached_email, undoing what logout stored.
        settingsPreferences.edit()
                .putString("email", tokenInfo.mailAddress)
                .putString("cached_email", "")
                .apply()

        val account = AccountManager.get(context)
        val accountValue = getAccount(tokenInfo.mailAddress)
        if (accountValue != null) {
            // If the account already exists it is left in place and the setters below overwrite
            // its token and data.
            account.addAccountExplicitly(accountValue, "", null)
            // Joined with a comma so accessToken and refreshToken can split it again.
            account.setAuthToken(accountValue, accountType, "$accessToken,$refreshToken")
            account.setUserData(accountValue, "id", tokenInfo.userId.toString())

            var timeSpan = tokenInfo.expiresIn
            // A negative lifetime is treated as 0.
            if (timeSpan <= 0) timeSpan = 0

            // Expiry is set 12 hours before the real end. With expiresIn 86400 s: now + 86,400,000
            // − 43,200,000 ms = now + 12 h. With 0 it is already 12 hours past.
            account.setUserData(accountValue, "auth_expired_date",
                    (System.currentTimeMillis() + timeSpan * 1000 - 12 * 60 * 60 * 1000).toString())
        }
        val jobScheduler = context.getSystemService(JobScheduler::class.java)
        // Any earlier job with the same id is cancelled before the new one is scheduled below.
        jobScheduler?.cancel(1)

        val builder = JobInfo.Builder(1, ComponentName(context, TokenRefreshService::class.java))
        // Retries back off linearly from 300000 ms (5 minutes); the job repeats every 12 hours,
        // persists across reboots and needs any network.
        val jobInfo = builder.setBackoffCriteria(300000, JobInfo.BACKOFF_POLICY_LINEAR)
                .setPersisted(true)
                .setPeriodic(12 * 60 * 60 * 1000,)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
        val jobScheduler2 = context.getSystemService(JobScheduler::class.java)
        jobScheduler2?.schedule(jobInfo)

        // The stored push token is removed before RegistrationIntentService is started with the
        // same "task" extra that logout sends.
        clearFcmToken()
        val intent = Intent(context, RegistrationIntentService::class.java)
        intent.putExtra("task", 1)
        context.startService(intent)
    }

    override var deviceListSearchTags: Set<String>?
        get() {
            // Returns an empty set when nothing is stored; logout removes this key.
            val result = settingsPreferences.getStringSet("deviceListSearchTags", setOf()) as Set<String>
            return result
        }
        set(value) {
            settingsPreferences.edit().putStringSet("deviceListSearchTags", value).apply()
        }

    override val oneTimeTokenInfo: TokenInfo
        get() {
            // Rebuilds the TokenInfo that saveCredentials stored as Gson JSON.
            val result: TokenInfo = Gson().fromJson<TokenInfo>(settingsPreferences.getString("oneTimeTokenInfo", ""), TokenInfo::class.java)
            return result
        }

    /**
     * Cycles 0, 1, …, 100 and back to 0: a stored 99 becomes 100 and a stored 100 becomes 0.
     */
    override fun advanceNotificationId() {
        var notificationId = this.notificationId
        if (notificationId < 100) {
            notificationId = notificationId + 1
        } else {
            notificationId = 0
        }
        settingsPreferences.edit().putInt("notification_id", notificationId).apply()
    }

    override var deviceListSearchWord: String?
        get() {
            // Null when unset; logout removes the key, so the next user starts with no search
            // word.
            val result = settingsPreferences.getString("deviceListSearchWord", null)
            return result
        }
        set(value) {
            settingsPreferences.edit().putString("deviceListSearchWord", value).apply()
        }

    override var deviceListStyle: DeviceListStyle
        get() {
            // Stored as the style's column count, with LIST's count as the default.
            val result = DeviceListStyle.of(settingsPreferences.getInt("deviceListStyle", DeviceListStyle.LIST.columnCount))
            return result
        }
        set(value) {
            settingsPreferences.edit().putInt("deviceListStyle", value.columnCount).apply()
        }

    override fun clearFcmToken() {
        settingsPreferences.edit()
                .remove("fcmAccessToken")
                .apply()
    }

    /**
     * Keeps temporary credentials apart from the account; clearOneTimeCredentials removes the
     * password and access token but not the token info or refresh token.
     */
    override fun saveCredentials(password: String, tokenInfo: TokenInfo, accessToken: String, refreshToken: String) {
        // Writes to preferences only; the AccountManager account is not touched.
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
                .putString("oneTimePassword", password)
                .putString("oneTimeTokenInfo", Gson().toJson(tokenInfo))
                .putString("oneTime", accessToken)
                .putString("oneTimeRefreshToken", refreshToken)
                .apply()
    }

    override var isRealtimeUpdateEnabled: Boolean
        get() {
            // Unlike the other settings this flag lives in appPreferences; it is false until set.
            val result = appPreferences.getBoolean("frequency_high", false)
            return result
        }
        set(value) {
            appPreferences.edit().putBoolean("frequency_high", value).apply()
        }

    companion object {
        private val TAG = AppSettingsRepositoryImpl::class.java.simpleName
    }

    // Moves the stored account, its token and user data to the given mail address.
    override fun setAccountValue(mailAddress: String) {
        // Nothing happens unless the current and new emails are both non-empty and the current
        // account has a token.
        val accountSetter = getAccount(this.mailAddress)
        if (accountSetter != null) {
            val accountCopy = getAccount(mailAddress)
            if (accountCopy != null) {
                val account = AccountManager.get(context)
                val userDataSetter = AccountManager.get(context).blockingGetAuthToken(accountSetter, accountType, false)
                if (userDataSetter != null) {
                    account.addAccountExplicitly(accountCopy, "", null)
                    account.setAuthToken(accountCopy, accountType, userDataSetter)
                    // The stored email switches here, so afterwards every getter resolves the new
                    // account; the old account is not removed.
                    settingsPreferences.edit()
                            .putString("email", mailAddress)
                            .apply()

                    // accountSetter still refers to the old account, so its user data can be
                    // copied after the email switch.
                    account.setUserData(accountCopy, "id", account.getUserData(accountSetter, "id"))
                    account.setUserData(accountCopy, "auth_expired_date", account.getUserData(accountSetter, "auth_expired_date"))
                    account.setAuthToken(accountSetter, "", "")
                }
            }
        }
    }

    override var isTokenRefreshedForVoiceCall: Boolean
        get() {
            // False until set; neither logout nor saveToken resets it.
            val result = settingsPreferences.getBoolean("refreshed.token.for.voice.call", false)
            return result
        }
        set(value) {
            settingsPreferences.edit().putBoolean("refreshed.token.for.voice.call", value).apply()
        }
}
