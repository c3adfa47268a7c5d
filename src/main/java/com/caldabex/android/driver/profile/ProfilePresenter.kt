/*
 * Logout actions the profile screen forwards: the first click and its confirmation.
 */
package com.caldabex.android.driver.profile

interface ProfilePresenter {

  fun onLogoutClicked()
  fun confirmLogout()
}
