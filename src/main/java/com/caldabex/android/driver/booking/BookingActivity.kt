/*
 * Runs the booking flow as a stack of fragments in R.id.frame: driver pick, review, then result,
 * with a stepper indicator showing progress. setStep, showDriverStep and showResultStep move the
 * flow forward. The finishWith methods close it and set RESULT_OK for the caller, each with its
 * own result key or with no data. The booked flag survives recreation and changes three
 * behaviours: it turns off slide animations, removes the Up arrow, and makes back finish with the
 * offers result. When the intent's extra:booked is true, the flow opens directly on the result
 * step.
 */
package com.caldabex.android.driver.booking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.badoualy.stepperindicator.StepperIndicator
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.booking.pickdriver.PickDriverFragment
import com.caldabex.android.driver.booking.result.BookingResultFragment
import com.caldabex.android.driver.booking.review.ReviewFragment
import com.caldabex.android.driver.databinding.ActivityBookingBinding
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.view.setVisible

class BookingActivity : ViewBindingActivity<ActivityBookingBinding>() {

    /**
     * Assigned in onCreate from the session component. Reading it before onCreate throws because
     * it is lateinit.
     */
    lateinit var component: BookingSubcomponent

    private var booked = false

    /**
     * Null when the intent carries no offer. Lazy, so it is read from the intent only on first
     * use.
     */
    private val offer: Offer? by lazy {
        intent.getParcelableExtra<Offer?>("extra:offer")
    }

    override fun createBinding(): ActivityBookingBinding {
        return ActivityBookingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The `!!` requires an active session component. Opening this screen without one crashes.
        val sessionComponent = (application as App).sessionComponent!!
        component = sessionComponent.getBookingPresenter(BookingModule())
        // On recreation the FragmentManager restores the fragment stack itself, so only the flag
        // is restored here. Calling setupFromIntent again would push duplicate fragments.
        if (savedInstanceState == null) {
            setupFromIntent()
        } else {
            booked = savedInstanceState.getBoolean("state:booked", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("state:booked", booked)
    }

    private fun setupFromIntent() {
        val missionUuid = intent.getStringExtra("extra:mission")
        // The result counts as successful only when a mission uuid was passed. For example,
        // booked=true with no mission shows a failed result. The indicator is hidden in both
        // cases, overriding the visibility that showResultStep set.
        if (intent.getBooleanExtra("extra:booked", false)) {
            booked = true
            showResultStep(offer!!, missionUuid != null, missionUuid)
            binding.stepperIndicator.setVisible(false)
        } else {
            showInitialStep()
        }
    }

    private fun showInitialStep() {
        // Without an offer no fragment is shown, but the indicator is still reset to the first
        // step.
        offer?.let {
            showFragment(PickDriverFragment.newInstance(it))
        }

        setStep(0)
    }

    private fun showFragment(fragment: Fragment) {
        val tr = supportFragmentManager.beginTransaction()

        // Steps slide in only while the booking is still in progress
        if (!booked) {
            tr.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }

        tr.replace(R.id.frame, fragment, fragment.tag)
        tr.addToBackStack(fragment.tag)
        // commitAllowingStateLoss does not throw if the state is already saved, but such a
        // transaction can be lost when the activity is restored.
        tr.commitAllowingStateLoss()
    }

    fun setStep(position: Int) {
        binding.stepperIndicator.currentStep = position
    }

    /**
     * booked becomes true only after showFragment, so the result fragment still slides in, while
     * fragments shown later do not. The indicator stays visible only for a successful result.
     */
    fun showResultStep(offer: Offer, result: Boolean, missionUuid : String? = null) {
        showFragment(BookingResultFragment.newInstance(offer, result, missionUuid))
        booked = true
        setupToolbar(enableHomeAsUp = false)
        binding.stepperIndicator.setVisible(result)
    }

    fun showDriverStep(driver: Driver?, offer: Offer) {
        showFragment(ReviewFragment.newInstance(driver, offer))
    }

    /**
     * Once booked, back always closes the flow with the offers result. Otherwise, a single
     * back-stack entry means the first step is showing, and finish avoids popping to an empty
     * frame. With more entries, the indicator moves back one step, never below 0, before the pop.
     * For example, with two entries and the indicator on 1, back sets it to 0 and returns to the
     * first fragment.
     */
    override fun onBackPressed() {
        if (booked) {
            finishWithOffers()
        } else {
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                val stepperIndicator = binding.stepperIndicator
                if (stepperIndicator.currentStep != 0) stepperIndicator.currentStep =
                    stepperIndicator.currentStep - 1

                super.onBackPressed()
            }
        }
    }

    /**
     * The caller tells the outcomes apart by which key the single string extra uses.
     */
    private fun finishWithResult(key: String, value: String) {
        val intent = Intent()
        intent.putExtra(key, value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun finishWithMissionBooked(missionUuid: String) {
        firebaseAnalyticsTracker.track(R.string.fa_event_offer_book_success_open_mission)
        finishWithResult("extra-result:isBooked_goToMission", missionUuid)
    }

    fun finishWithSuggestion(suggestionUuid: String) {
        firebaseAnalyticsTracker.track(R.string.fa_event_offer_suggestion_open)
        finishWithResult("extra-result:isBooked_goToSuggestion", suggestionUuid)
    }

    /**
     * RESULT_OK without data is the offers outcome, which differs from the keyed results of the
     * other finishWith methods.
     */
    fun finishWithOffers() {
        firebaseAnalyticsTracker.track(R.string.fa_event_offer_book_success_open_offers)
        setResult(RESULT_OK)
        finish()
    }

    companion object Launcher {
        /**
         * missionUuid may be null. With booked true, a null missionUuid leads to the unsuccessful
         * result screen.
         */
        fun createIntent(
            context: Context,
            offer: Offer,
            booked: Boolean,
            missionUuid: String?
        ): Intent {
            val intent = Intent(context, BookingActivity::class.java)
            intent.putExtra("extra:offer", offer)
            intent.putExtra("extra:mission", missionUuid)
            intent.putExtra("extra:booked", booked)
            return intent
        }
    }
}
