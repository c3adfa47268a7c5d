/*
 * Shows a prompt offering an app update. The update button opens this app's store listing and then
 * closes the screen, and the skip button only closes it. Both buttons route through onClick by
 * view id.
 */
package com.caldabex.android.driver.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.caldabex.android.driver.R
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.extensions.bindView

class UpdateActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        val TAG = "update"
        fun createIntent(context: Context) = Intent(context, UpdateActivity::class.java)
    }

    // Not a BaseActivity: the app's chosen language is applied here as BaseActivity applies it.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Tries the market: scheme first. If no installed app handles that scheme, startActivity
     * throws ActivityNotFoundException, and the same listing is opened through the https web
     * address instead.
     */
    private fun openPlayStore() {
        val appPackageName = packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
        // Runs after either launch, so returning from the store does not show this prompt again.
        finish()
    }

    private fun setClickListeners() {
        updateButton.setOnClickListener(this)
        skipButton.setOnClickListener(this)
    }

    /**
     * A null view or any id other than the two buttons falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.update_btn -> openPlayStore()
            R.id.skip_btn -> closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        // Runs after setContentView, so update_btn and skip_btn are in the inflated layout when
        // the delegated button properties are first read.
        setClickListeners()
    }
    
    private val updateButton by bindView<Button>(R.id.update_btn)
    private val skipButton by bindView<Button>(R.id.skip_btn)
}
