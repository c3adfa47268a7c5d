/*
 * Shows a summary of one offer and lets the driver choose to propose a price, dates, or both.
 * onCreate reads the offer, onViewCreated injects dependencies, binds the offer and checks the
 * price option, and onStart attaches the presenter. On confirm, the checked radio button becomes a
 * ProposalType and an analytics event. The presenter hands the type back through onTypeSelected,
 * and the host ProposalActivity then shows the create step.
 */
package com.caldabex.android.driver.proposal2.picktype.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.databinding.FragmentProposalStepTypeBinding
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Pricing
import com.caldabex.android.driver.proposal2.ProposalActivity
import com.caldabex.android.driver.proposal2.ProposalType
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.binding.TextBindingAdapters
import com.caldabex.android.driver.view.setVisible
import javax.inject.Inject

class TypeStepFragment : BindingFragment<FragmentProposalStepTypeBinding>(), TypeView {

    companion object {
        /**
         * The offer goes under the arg:offer key that onCreate reads, so both strings must stay
         * equal.
         */
        fun newInstance(offer: Offer): TypeStepFragment {
            val fragment = TypeStepFragment()
            val bundle = Bundle()
            bundle.putParcelable("arg:offer", offer)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both fields are injected in onViewCreated, so using them any earlier throws an
     * uninitialized-property error.
     */
    @Inject lateinit var presenter: TypePresenter
    @Inject lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    private lateinit var offer: Offer

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentProposalStepTypeBinding {
        return FragmentProposalStepTypeBinding::inflate
    }

    /**
     * Casts the host to ProposalActivity, so hosting this fragment in any other activity throws a
     * ClassCastException.
     */
    override fun onTypeSelected(type: ProposalType) {
        with(activity as ProposalActivity) {
            showCreateStep(type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without newInstance and so has no offer argument.
        offer = requireArguments().getParcelable("arg:offer")!!
    }

    override fun onDestroyView() {
        // Clearing the view reference here means a selection that arrives after the view is gone
        // reaches no one.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated has injected the presenter. The attachment stays in place
        // through onStop until onDestroyView.
        presenter.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The next step builds a new subcomponent, and so a new presenter, each time the view is
        // created.
        super.onViewCreated(view, savedInstanceState)
        (activity as ProposalActivity).component.sentComponent(TypeStepModule()).inject(this)
        bindOffer(offer)
        // Checking price_rb up front means onConfirmClick has a checked id from the start.
        selectDefaultType()
        binding.validButton.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun selectDefaultType() {
        binding.radiogroup.check(R.id.price_rb)
    }

    private fun onConfirmClick() {
        val chosenType: ProposalType
        val analyticsRes: Int
        // The else branch throws when the checked id matches none of the three, such as -1 when
        // nothing is checked.
        when (binding.radiogroup.checkedRadioButtonId) {
            R.id.price_rb -> {
                chosenType = ProposalType.PRICE
                analyticsRes = R.string.fa_event_proposal_by_price
            }
            R.id.dates_rb -> {
                chosenType = ProposalType.DATE
                analyticsRes = R.string.fa_event_proposal_by_date
            }
            R.id.both_rb -> {
                chosenType = ProposalType.PRICE_AND_DATE
                analyticsRes = R.string.fa_event_proposal__by_price_and_date
            }
            else -> throw IllegalArgumentException("No ProposalType found for this RadioButton")
        }
        // The event is logged before the presenter moves the flow on.
        firebaseAnalyticsTracker.logEvent(analyticsRes)
        presenter.selectType(chosenType)
    }

    private fun bindOffer(offer: Offer) {
        with(binding.offerItemView) {
            TextBindingAdapters.bindPath(pathview, offer.pickup, offer.delivery)
            TextBindingAdapters.bindPallets(loadTextview, offer.load)
            TextBindingAdapters.bindWeight(weightTextview, offer.load.weight)
            TextBindingAdapters.bindDate(pickupDateTextview, offer.pickup, StopType.PICKUP)
            TextBindingAdapters.bindDate(deliveryDateTextview, offer.delivery, StopType.DELIVERY)
        }
        bindPrice(offer.pricing)
        // The first flag shows the tail-lift icon and the second shows the driver-handling icon.
        bindHandling(offer.hasOtherFlaggedStop(), offer.hasFlaggedPickupOrDelivery())
        bindRemainingTime(offer)
    }

    private fun bindHandling(needHatch: Boolean, driverHandling: Boolean) {
        with(binding.offerItemView) {
            needTailiftImageview.setVisible(needHatch)
            isDriverHandlingImageview.setVisible(driverHandling)
        }
    }

    private fun bindPrice(pricing: Pricing) {
        // price!! throws when the offer has no price. The value is converted to a Float before
        // formatting.
        binding.offerItemView.priceTextview.text = PriceFormatter().formatStyledPrice(
            requireContext(),
            pricing.price!!.toFloat(),
            pricing.currency.currencyCode,
            false
        )
    }

    /**
     * Set once when the offer is bound. Nothing here refreshes it while the screen stays open.
     */
    private fun bindRemainingTime(offer: Offer) {
        binding.offerItemView.remainingTimeTextview.text =
            DateTextFormatter(context).formatTimeLeft(offer.expiryDate)
    }
}
