/*
 * Hosts a three-step proposal flow for one Offer: picking a type, filling in the proposal, then a
 * confirmation. Each step replaces the fragment in the frames container and is pushed on the back
 * stack, while the StepperIndicator is set to that step's index by hand. onCreate reads the Offer
 * extra, builds ProposalComponent and injects; the create step later reaches into `component` to
 * build its own subcomponent. onBackPressed uses the sent flag, the back stack depth and the
 * indicator to decide between finishing and popping one step. The step index and sent flag are
 * kept across recreation through the saved state.
 */
package com.caldabex.android.driver.proposal2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.badoualy.stepperindicator.StepperIndicator
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.databinding.ActivityProposalBinding
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.proposal2.createproposal.ProposalStepCreateFragment
import com.caldabex.android.driver.proposal2.steps.ProposalSentFragment
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepFragment

class ProposalActivity : ViewBindingActivity<ActivityProposalBinding>() {

    /**
     * Indices match StepperIndicator positions; onBackPressed relies on them being consecutive,
     * since it steps back by subtracting 1.
     */
    private object ProposalPagerSteps {
        const val STEP_OFFER = 0
        const val STEP_CREATE = 1
        const val STEP_SENT = 2
    }

    companion object {
        /**
         * The Offer goes in as an extra and is read back with getParcelableExtra in onCreate,
         * which throws if it is absent.
         */
        fun createIntent(context: Context, offer: Offer): Intent {
            return Intent(context, ProposalActivity::class.java).apply {
                putExtra(EXTRA_OFFER, offer)
            }
        }

        const val EXTRA_OFFER = "extra:offer"
        private const val STATE_FINISH_AFTER_SUBMIT = "state:finish_after_submit"
        private const val STATE_STEP = "state:step"
    }

    /**
     * Set in onCreate from the intent extra and handed to ProposalModule.
     */
    lateinit var offer: Offer

    /**
     * Read by ProposalStepCreateFragment in onViewCreated, so it must be assigned in onCreate
     * before that fragment builds its view.
     */
    lateinit var component: ProposalComponent

    // Once the proposal has been sent, back closes the screen with RESULT_OK
    private var finishAfterSubmit = false

    override fun createBinding(): ActivityProposalBinding = ActivityProposalBinding.inflate(layoutInflater)

    private val stepperIndicator: StepperIndicator get() = binding.stepperIndicator

    /**
     * A freshly created fragment has a null tag, so it is added and its back stack entry is
     * recorded under null. commitAllowingStateLoss does not throw if state was already saved.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            replace(R.id.frames, fragment, fragment.tag)
            addToBackStack(fragment.tag)
            commitAllowingStateLoss()
        }
    }

    private fun showOfferStep() {
        // As the first pushed fragment this makes the back stack depth 1, which onBackPressed
        // treats as the root step.
        showFragment(TypeStepFragment.newInstance(offer))
        stepperIndicator.currentStep = ProposalPagerSteps.STEP_OFFER
    }

    /**
     * Throws if the offer has no price. The raw Int price, the currency code and the offer's
     * pickup and delivery dates become the form's initial values.
     */
    fun showCreateStep(proposalType: ProposalType) {
        showFragment(
            ProposalStepCreateFragment.newInstance(
                proposalType,
                offer.pricing.price!!,
                offer.pricing.currency.currencyCode,
                offer.pickup.timeSlot.date,
                offer.delivery.timeSlot.date
            )
        )
        stepperIndicator.currentStep = ProposalPagerSteps.STEP_CREATE
    }

    /**
     * Called through the create fragment's navigateToSent. Sets the flag so back closes with a
     * result, and turns the toolbar into a blank close bar.
     */
    fun showSentStep() {
        showFragment(ProposalSentFragment.newInstance())
        finishAfterSubmit = true
        setupToolbar(
            title = "",
            subtitle = "",
            color = ContextCompat.getColor(this, R.color.primary),
            enableHomeAsUp = true,
            icon = R.drawable.ic_close_24dp
        )
        stepperIndicator.currentStep = ProposalPagerSteps.STEP_SENT
    }

    /**
     * Example: at the create step the depth is 2 and the index is 1, so back moves the index to 0
     * and pops to the type step. A second back then sees depth 1 and finishes with no result.
     */
    override fun onBackPressed() {
        when {
            finishAfterSubmit -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            supportFragmentManager.backStackEntryCount == 1 -> finish()
            else -> {
                // Keeps the index from going below the first step.
                if (stepperIndicator.currentStep != ProposalPagerSteps.STEP_OFFER) {
                    stepperIndicator.currentStep -= 1
                }
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPrimaryToolbar(getString(R.string.proposal_title))
        offer = intent.getParcelableExtra<Offer>(EXTRA_OFFER)!!
        // Throws if there is no session component.
        component = (application as App).sessionComponent!!
            .getProposalPresenter(ProposalModule(offer))
        component.inject(this)
        // Only a fresh start pushes the first step; after recreation the fragment manager restores
        // the back stack itself, and pushing again would add a duplicate entry.
        if (savedInstanceState == null) {
            showOfferStep()
        } else {
            // Restoring the flag keeps back returning RESULT_OK after a rotation on the sent step.
            finishAfterSubmit = savedInstanceState.getBoolean(STATE_FINISH_AFTER_SUBMIT)
            stepperIndicator.currentStep = savedInstanceState.getInt(STATE_STEP)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_FINISH_AFTER_SUBMIT, finishAfterSubmit)
        outState.putInt(STATE_STEP, stepperIndicator.currentStep)
    }


}
