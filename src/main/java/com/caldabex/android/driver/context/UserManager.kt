/*
 * Stores the session's token and the user, serialized with Gson, in the "pref:user_manager"
 * preferences. Per-user ChannelSettings go in "pref:user_settings", keyed by the user's uuid.
 * isLoggedIn needs both the token key and the user key. The channelSettings getter and
 * saveChannelSettings act only when it holds.
 */
package com.caldabex.android.driver.context

import android.content.Context
import android.content.SharedPreferences
import com.google.common.base.Strings
import com.google.gson.Gson
import java.security.InvalidParameterException
import javax.inject.Inject

/**
 * Gather all User Connection:
 * - token
 * - user
 */
class UserManager @Inject constructor(private val mContext: Context) {

  val tokenV2: String
    get() = userManagerPrefs().getString("key:token_v2", "")!!

  /**
   * Parses the JSON written by setUser on every read, so changes to the returned object are not
   * stored.
   */
  val user: User
    get() = Gson().fromJson(userManagerPrefs().getString("key:user_v2", null), User::class.java)

  /**
   * Only whether the key exists counts; the stored boolean is never read.
   */
  val isReviewAsked: Boolean
    get() = userManagerPrefs().contains("key:review_asked")

  var channelSettings: ChannelSettings?
    set(value) = saveChannelSettings(value!!)
    get() {
      return if (isLoggedIn) {
        Gson().fromJson(userSettingsPrefs().getString(user.uuid, null), ChannelSettings::class.java)
      } else null
    }

  fun hasUser() = userManagerPrefs().contains("key:user_v2")

  private val hasToken: Boolean
    get() = userManagerPrefs().contains("key:token_v2")

  val isLoggedIn: Boolean
    get() = hasToken && userManagerPrefs().contains("key:user_v2")

  private fun userSettingsPrefs(): SharedPreferences {
    return mContext.getSharedPreferences("pref:user_settings", Context.MODE_PRIVATE)
  }

  private fun userManagerPrefs(): SharedPreferences {
    return mContext.getSharedPreferences("pref:user_manager", Context.MODE_PRIVATE)
  }

  fun saveChannelSettings(userPref: ChannelSettings) {
    if (!isLoggedIn) return
    userSettingsPrefs().edit().putString(user.uuid, Gson().toJson(userPref)).apply()
  }

  fun markReviewAsked() {
    userManagerPrefs().edit().putBoolean("key:review_asked", true).apply()
  }

  /**
   * Removes the token, the user and the review flag, but leaves per-user channel settings in
   * "pref:user_settings".
   */
  fun clear() {
    userManagerPrefs().edit().clear().apply()
  }

  fun setToken(tokenV2: String) {
    if (Strings.isNullOrEmpty(tokenV2)) {
      throw InvalidParameterException("Token2 cannot be null or empty")
    }
    userManagerPrefs().edit().putString("key:token_v2", tokenV2).apply()
  }

  fun setUser(user: User) {
    userManagerPrefs().edit().putString("key:user_v2", Gson().toJson(user)).apply()
  }

}
