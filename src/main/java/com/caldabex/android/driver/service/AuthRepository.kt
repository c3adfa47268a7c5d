/*
 * Handles sign-in for the driver app by asking the server which grant types a username may use,
 * exchanging credentials for a token, loading the user profile and handing both to the shared
 * UserSession. login chains these steps in order (token request, token storage, profile load,
 * session login), and any error along the chain logs the session out. A fixed demo account skips
 * the network, using a local token and a profile read from bundled assets.
 */
package com.caldabex.android.driver.service

import android.content.Context
import com.caldabex.android.driver.BuildConfig
import com.caldabex.android.driver.api.v1.ApiService
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.api.model.AuthOption
import com.caldabex.android.driver.api.model.AuthenticationMode
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.auth.response.TokenResponse
import com.caldabex.android.driver.utils.readAssetsFile
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class AuthRepository @Inject constructor(
	private val context: Context,
	private val apiService: ApiService,
	private val ctkService: ApiService2,
	private val session: UserSession
) {

	/**
	 * For the demo username the server is not asked and only password login is offered; any other
	 * name gets the grant types the server returns for this application id.
	 */
	fun fetchLoginMethods(username: String): Single<List<AuthOption>> =
		if (username == DEMO_USERNAME) {
			Single.just(arrayListOf(AuthOption(AuthenticationMode.PASSWORD, null)))
		} else {
			ctkService.getGrantTypes(username, BuildConfig.APPLICATION_ID)
		}

	/**
	 * The mode decides which auth argument carries the secret (password for PASSWORD, smsCode for
	 * SMS_CODE), and the grant type is sent as the lower-cased enum name, so SMS_CODE goes out as
	 * sms_code.
	 */
	fun login(grantType: AuthenticationMode, login: String, secret: String): Single<User> {
		val loginApi = when(grantType) {
			// The demo account gets a local token instead of a network login
			AuthenticationMode.PASSWORD ->
				if (login == DEMO_USERNAME && secret == DEMO_PASSWORD) Single.just(TokenResponse("playStoreDemo"))
				else ctkService.auth(grantType = grantType.name.toLowerCase(), username = login, password = secret)

			AuthenticationMode.SMS_CODE -> ctkService.auth(
				grantType = grantType.name.toLowerCase(),
				username = login,
				smsCode = secret
			)
		}

		// The demo profile is chosen by the login name alone, and a failure at any step, including
		// token or user storage, ends in clearSession.
		return loginApi
			.doOnSuccess { storeToken(it.token) }
			.flatMap { loadUser(login == DEMO_USERNAME).doOnSuccess(::storeUser) }
			.doOnError(::clearSession)
	}

	fun passwordLogin(login: String, secret: String): Single<User> =
		login(AuthenticationMode.PASSWORD, login, secret)

	fun refreshUser(): Single<User> =
		loadUser()
			.flatMap { loadUser().doOnSuccess(::storeUser) }
			.doOnError(::clearSession)

	fun logout() {
		session.logout()
	}

	fun requestSmsCode(phoneE164: String): Completable = ctkService.generateSmsCode(phoneE164 = phoneE164)

	/**
	 * Results come back on the Android main thread; the subscribe thread is left to the caller.
	 */
	fun unregisterFromFcm(): Completable = apiService.unregisterFromFcm()
		.observeOn(AndroidSchedulers.mainThread())

	/**
	 * The demo profile is parsed from the JSON asset on every call; any other user comes from
	 * getMe.
	 */
	private fun loadUser(isDemo: Boolean = false): Single<User> {
		return if (isDemo) {
			// Demo user is read from the bundled assets
			val gson = Gson()
			val demoMode = context.assets.readAssetsFile("demo/demo-user.json")
			Single.just(gson.fromJson(demoMode, User::class.java))
		} else {
			ctkService.getMe()
		}
	}

	/**
	 * The throwable is taken only so this fits doOnError.
	 */
	private fun clearSession(throwable: Throwable) = session.logout()

	private fun storeToken(tokenV2: String) {
		session.userManager.setToken(tokenV2)
	}

	private fun storeUser(user: User) {
		session.login(user)
	}

	companion object {
		private const val DEMO_USERNAME = "reviewer@app.example"
		private const val DEMO_PASSWORD = "DEMO_PASSWORD"
	}
}
