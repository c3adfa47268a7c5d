/*
 * Second sign-in step. It lists the authentication options passed in the launching intent and,
 * when one is picked, opens the grant-type step for it with the phone number from the same intent.
 * onCreate builds the Dagger component, injects the presenter, fills the list and attaches itself
 * as the presenter's view, in that order, because the presenter must exist before attach. A tap
 * goes to the presenter, which calls back openGrantTypeStep only while the activity is attached.
 * onDestroy detaches the activity so the presenter stops holding it. Start this activity through
 * Launcher.createIntent, which puts in both extras that the activity reads with `!!`.
 */
package com.caldabex.android.driver.authentication.pickgranttype

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.authentication.granttype.GrantTypeAuthStepActivity
import com.caldabex.android.driver.api.model.AuthOption
import com.caldabex.android.driver.api.model.AuthenticationMode
import com.caldabex.android.driver.databinding.ActivityAuthStepPickGrantTypeBinding
import com.caldabex.android.driver.base.ViewBindingActivity
import javax.inject.Inject

class PickGrantTypeAuthStepActivity : ViewBindingActivity<ActivityAuthStepPickGrantTypeBinding>(), PickGrantTypeView, OptionsAdapter.OnOptionClickListener {

    @Inject lateinit var presenter: PickGrantTypePresenter

    override fun createBinding(): ActivityAuthStepPickGrantTypeBinding {
        return ActivityAuthStepPickGrantTypeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()

        // The `!!` throws if setupToolbar left no toolbar navigation icon, so the layout must
        // provide one.
        DrawableCompat.setTint(mToolbar?.navigationIcon!!, ContextCompat.getColor(this, R.color.primary))

        // The component depends on the app-wide component held by App, so App must have created it
        // before any activity starts.
        val component = DaggerPickGrantTypeComponent
                .builder()
                .appComponent((application as App).appComponent)
                .build()

        component.inject(this)

        // The extra is set by Launcher.createIntent. An intent without it crashes here.
        val authOptions = intent.getParcelableArrayListExtra<AuthOption>("extra:auth-options")!!
        setupAuthOptions(authOptions)
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionClick(itemView: View, authOption: AuthOption) {
        // The presenter starts the next step first, and the sign-in method is tracked afterwards.
        // Any other mode records no event.
        presenter.onGrantTypeSelected(authOption)

        when(authOption.grantType) {
            AuthenticationMode.SMS_CODE -> firebaseAnalyticsTracker.track(R.string.fa_event_sign_in_with_sms)
            AuthenticationMode.PASSWORD -> firebaseAnalyticsTracker.track(R.string.fa_event_sign_in_with_password)
            else -> {
            }
        }

    }

    override fun openGrantTypeStep(authOption: AuthOption) {
        // The local `intent` declared below shadows the activity's intent, so the phone has to be
        // read from the launching intent first.
        val phone = intent.getStringExtra("extra:phone")!!
        val intent = GrantTypeAuthStepActivity.createIntent(this, authOption, phone)
        startActivity(intent)
    }

    private fun setupAuthOptions(authOptions: List<AuthOption>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        binding.recyclerView.adapter = OptionsAdapter(authOptions, this)
    }

    companion object Launcher {

        fun createIntent(
            context: Context,
            phone: String,
            authOptions: List<AuthOption>
        ): Intent {
            return Intent(context, PickGrantTypeAuthStepActivity::class.java)
                .putExtra("extra:phone", phone)
                .putParcelableArrayListExtra("extra:auth-options", authOptions as ArrayList<AuthOption>)
        }
    }
}
