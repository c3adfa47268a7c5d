/*
 * Callbacks the profile presenter receives to drive the screen: navigation, the logout dialog,
 * toasts and the loader.
 */
package com.caldabex.android.driver.profile

import androidx.annotation.StringRes

interface ProfileView {

  fun openBrand()
  fun showLogoutDialog()
  fun showMessage(@StringRes messageRes: Int)
  fun showLoader(active: Boolean)
}
