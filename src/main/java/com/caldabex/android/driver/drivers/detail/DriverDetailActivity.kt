/*
 * Opens the detail screen for one Driver, passed as a parcelable extra under the key that
 * createIntent uses. It titles the toolbar with the driver's name and hosts DriverDetailFragment
 * in R.id.frame. If the extra is missing, no title or fragment is set.
 */
package com.caldabex.android.driver.drivers.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.BaseActivity
import com.caldabex.android.driver.offer.Driver

class DriverDetailActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context, driver: Driver): Intent {
            val intent = Intent(context, DriverDetailActivity::class.java)
            intent.putExtra("extra:driver", driver)
            return intent
        }
    }
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.frame, fragment)
                .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_detail)
        val driver = intent.getParcelableExtra<Driver>("extra:driver")
        if (driver != null) {
            setupPrimaryToolbar(driver.fullName)
            // On recreation the fragment manager restores the earlier fragment, so adding it again
            // would stack a duplicate.
            if (savedInstanceState == null) showFragment(DriverDetailFragment
                    .newInstance(driver))
        }
    }
}
