package com.pelvavio.safieviewer.data

import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.domain.model.PasswordResetResult
import com.pelvavio.safieviewer.domain.model.SignupResult
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchTagListUseCase
import com.pelvavio.safieviewer.domain.usecase.LoginUseCase
import com.pelvavio.safieviewer.domain.usecase.PasswordResetUseCase
import com.pelvavio.safieviewer.domain.usecase.SignupUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sign-in, sign-up, password jobs and the token rules every job rests on. */
class SignInTest : StandInServerTest() {

    @Test
    fun loginSavesTheTokensOfTheSeededUser() {
        signIn()
        assertTrue(preferences.isLoggedIn)
        val tokens = server.tokensOf(MAIL).single()
        assertEquals(tokens.accessToken, preferences.accessToken)
        assertEquals(tokens.refreshToken, preferences.refreshToken)
    }

    @Test
    fun forcedPasswordChangeAfter428() = runBlocking {
        server.user(MAIL)!!.mustChangePassword = true
        assertEquals(LoginResult.USER_INFO_PRECONDITION, get<LoginUseCase>().execute(MAIL, PASSWORD))
        assertFalse(preferences.isLoggedIn)
        // as the password screen does: the kept access token and password, then the new one twice
        val result = get<ChangePasswordUseCase>().execute(preferences.oneTimeAccessToken, preferences.oneTimePassword, "password2", "password2")
        assertTrue(result.message, result.isSuccess)
        assertEquals("password2", server.user(MAIL)!!.password)
        assertEquals(LoginResult.OK, get<LoginUseCase>().execute(MAIL, "password2"))
    }

    @Test
    fun signupCreatesTheUser() = runBlocking {
        assertEquals(SignupResult.OK, get<SignupUseCase>().execute("new@example.com", "password9"))
        assertNotNull(server.user("new@example.com"))
    }

    @Test
    fun passwordResetForAKnownAddress() = runBlocking {
        assertEquals(PasswordResetResult.OK, get<PasswordResetUseCase>().execute(MAIL))
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        signIn()
        val old = preferences.accessToken
        server.expireToken(old)
        val result = get<FetchDeviceListUseCase>().executeInCameraList(0, 10, null, null)
        assertTrue(result.message, result.isSuccess)
        assertEquals(3, result.data!!.size)
        assertNotEquals(old, preferences.accessToken)
        assertEquals(server.tokensOf(MAIL).single().accessToken, preferences.accessToken)
    }

    @Test
    fun invalidTokenLogsOut() = runBlocking {
        signIn()
        server.tokensOf(MAIL).forEach { it.revoked = true }
        val result = get<FetchTagListUseCase>().execute(0, 10)
        assertEquals("invalid_token", result.message)
        assertFalse(preferences.isLoggedIn)
    }

    @Test
    fun invalidClientIpOnLogin() = runBlocking {
        server.user(MAIL)!!.invalidClientIp = true
        assertEquals(LoginResult.INVALID_CLIENT_IP, get<LoginUseCase>().execute(MAIL, PASSWORD))
    }

    @Test
    fun badRequestMapsToAuthFailed() = runBlocking {
        // 400 invalid_grant → ServiceResponse InvalidParameter → AUTH_FAILED
        assertEquals(LoginResult.AUTH_FAILED, get<LoginUseCase>().execute(MAIL, "wrong-password"))
        assertFalse(preferences.isLoggedIn)
    }
}
