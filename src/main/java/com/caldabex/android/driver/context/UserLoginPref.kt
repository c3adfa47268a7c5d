/*
 * Keeps the login flow's phone number and last SMS code request time in the private "userLogin"
 * preferences. From that time and the current clock it derives a 20-second cooldown between SMS
 * code requests.
 */
package com.caldabex.android.driver.context

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

/**
 * User Preferences during login process
 */
class UserLoginPref(context: Context) {
  private val prefs: SharedPreferences =
      context.getSharedPreferences("userLogin", Context.MODE_PRIVATE)

  private val now: Long
    get() {
      val cal = Calendar.getInstance()
      return cal.timeInMillis
    }

  val lastSmsCodeRequestDate: Long
    get() = prefs.getLong("lastSmsCodeRequestDate", 0)

  /**
   * With no stored request (0), elapsed counts as the full 20000 ms, so remainingCooldown() then
   * returns 0.
   */
  private val elapsedSinceLastRequest: Long
    get() = if (lastSmsCodeRequestDate != 0L) {
      now - lastSmsCodeRequestDate
    } else {
      SMS_CODE_COOLDOWN_MS
    }

  /**
   * The user phone
   */
  var userPhone: String
    get() = prefs.getString("userPhone", "")!!
    set(userPhone) = prefs.edit().putString("userPhone", userPhone).apply()

  /**
   * True only once strictly more than 20000 ms have passed since the stored time. With no stored
   * request (0), the comparison is against 20000 ms after the epoch.
   */
  val isCooldownOver: Boolean
    get() = now > lastSmsCodeRequestDate + SMS_CODE_COOLDOWN_MS

  /**
   * Example: a request stored 5000 ms ago gives 20000 - 5000 = 15000 ms left, and 20000 ms or more
   * elapsed gives 0.
   */
  fun remainingCooldown(): Long {
    return if (elapsedSinceLastRequest >= SMS_CODE_COOLDOWN_MS) {
      0L
    } else {
      SMS_CODE_COOLDOWN_MS - elapsedSinceLastRequest
    }
  }

  fun setLastSmsCodeRequestDate(`val`: Long) {
    prefs.edit().putLong("lastSmsCodeRequestDate", `val`).apply()
  }

  companion object {
    private const val SMS_CODE_COOLDOWN_MS = 20000L
  }
}
