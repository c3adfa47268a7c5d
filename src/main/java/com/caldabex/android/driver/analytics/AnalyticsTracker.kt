/*
 * Sends analytics events and user properties to Firebase Analytics. Event and parameter names are
 * passed as string resource ids and resolved through the context on every call. Each event method
 * builds an optional single-entry Bundle and passes it to Firebase. The track-prefixed methods and
 * logEventWithParam only forward to logEvent, logEventWithInt or logEventWithString. identifyUser
 * records each of the user's roles as a "true" user property and sets the user id.
 */
package com.caldabex.android.driver.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics Tracker
 */
class AnalyticsTracker(private val context: Context) {

  /**
   * Fetched once at construction and shared by every method. The !! makes a null instance fail
   * here rather than at first use.
   */
  private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)!!

  /**
   * Log empty event (without parameters)
   */
  fun logEvent(@StringRes eventNameRes: Int) =
      firebaseAnalytics.logEvent(context.getString(eventNameRes), null)

  /**
   * Log event with integer parameter
   */
  fun logEventWithInt(@StringRes eventNameRes: Int, @StringRes paramNameRes: Int, paramValue: Int) {
    val bundle = Bundle()
    bundle.putInt(context.getString(paramNameRes), paramValue)
    firebaseAnalytics.logEvent(context.getString(eventNameRes), bundle)
  }

  /**
   * Log event with String parameter
   */
  fun logEventWithString(@StringRes eventNameRes: Int, @StringRes paramNameRes: Int, bundleValue: String) {
    val bundle = Bundle()
    bundle.putString(context.getString(paramNameRes), bundleValue)
    firebaseAnalytics.logEvent(context.getString(eventNameRes), bundle)
  }

  /**
   * Log event with pre-composed Bundle
   */
  fun logEventWithBundle(@StringRes eventNameRes: Int, bundle: Bundle?) {
    // A null bundle logs the event without parameters, the same as logEvent does.
    firebaseAnalytics.logEvent(context.getString(eventNameRes), bundle)
  }

  fun track(@StringRes eventNameRes: Int) = logEvent(eventNameRes)

  fun trackEvent(@StringRes eventNameRes: Int) = logEvent(eventNameRes)

  fun trackEventWithValue(@StringRes eventNameRes: Int, @StringRes paramNameRes: Int, paramValue: Int) =
      logEventWithInt(eventNameRes, paramNameRes, paramValue)

  fun logEventWithParam(@StringRes eventNameRes: Int, @StringRes paramNameRes: Int, paramValue: Int) =
      logEventWithInt(eventNameRes, paramNameRes, paramValue)

  fun trackEventWithParam(@StringRes eventNameRes: Int, @StringRes paramNameRes: Int, paramValue: String) =
      logEventWithString(eventNameRes, paramNameRes, paramValue)

  /**
   * An empty roles list sets neither a property nor the user id. With several roles, setUserId is
   * called again for each role with the same id.
   */
  fun identifyUser(userId: String, roles: List<DriverRole>) = roles.forEach { setUserRole(userId, it) }

  /**
   * Set User Role property and user id
   */
  fun setUserRole(userId: String, role: DriverRole) {
    // The property name depends on the role and the value is always "true", so each role becomes
    // its own flag. The when has no else branch, so it must cover every DriverRole for this to
    // compile.
    firebaseAnalytics.setUserProperty(
        context.getString(
            when (role) {
              DriverRole.MONO_DRIVER -> R.string.fa_userid_mono_driver
              DriverRole.DISPATCHER_DRIVER -> R.string.fa_userid_dispatcher_driver
              DriverRole.DISPATCHER -> R.string.fa_userid_dispatcher
              DriverRole.DRIVER -> R.string.fa_userid_driver
              DriverRole.PRE_REGISTERED -> R.string.fa_userid_pre_registered
            }
        ),
        "true"
    )
    firebaseAnalytics.setUserId(userId)
  }
}
