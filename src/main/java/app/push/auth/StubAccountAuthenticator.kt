/*
 * Account authenticator that answers every account request (add, confirm, update, edit properties,
 * get token, feature check) with the same shared empty Bundle. It never adds, checks or stores
 * anything. The token label it gives back is a constant string.
 */
package app.push.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

class StubAccountAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {
    companion object {
        /**
         * Created once for the class and handed back by every handler. All callers therefore get
         * the same Bundle object, not a fresh one per call.
         */
        private val EMPTY_RESULT = Bundle()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String?>?,
        privateData: Bundle?
    ) = EMPTY_RESULT

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, privateData: Bundle?) = EMPTY_RESULT

    override fun getAuthTokenLabel(authTokenType: String?): String = ""

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        privateData: Bundle?
    ) = EMPTY_RESULT

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?) = EMPTY_RESULT

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        privateData: Bundle?
    ) = EMPTY_RESULT

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String?>?
    ) = EMPTY_RESULT
}
