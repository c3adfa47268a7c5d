/*
 * Hosts the profile screen: it titles the toolbar and adds a ProfileFragment over the content
 * area. createIntent builds the intent that opens it.
 */
package com.caldabex.android.driver.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.BaseActivity

class ProfileActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupToolbar(getString(R.string.profile_title))
    // After recreation, the fragment manager restores the existing fragment, so adding again would
    // stack a second copy.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(android.R.id.content, ProfileFragment.newInstance())
        .commit()
    }
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, ProfileActivity::class.java)
    }
  }
}
