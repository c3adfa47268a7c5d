/*
 * Shows the booking review step. It reads an offer and an optional driver from its arguments,
 * injects a presenter built for them, binds the offer and a formatted fare, and forwards confirm
 * taps to the presenter. The presenter answers through ReviewView. The fragment then asks the host
 * booking activity to show the result step as a success, with the mission UUID, or as a failure.
 */
package com.caldabex.android.driver.booking.review

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldabex.android.driver.R
import com.caldabex.android.driver.databinding.FragmentBookingReviewBinding
import com.caldabex.android.driver.booking.step.BaseStepFragment
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter
import java.util.Currency
import javax.inject.Inject

class ReviewFragment : BaseStepFragment<FragmentBookingReviewBinding>(), ReviewView {

    /**
     * Provided through ReviewModule during the injection in onViewCreated, and unset before that.
     */
    @Inject
    lateinit var presenter: ReviewPresenter

    /**
     * Read in bindOffer, so injection has to run before binding.
     */
    @Inject
    lateinit var phoneFormatter: PhoneNumberFormatter

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentBookingReviewBinding = FragmentBookingReviewBinding::inflate

    override fun getTitleRes(): Int? = R.string.booking_review_title

    companion object {
        /**
         * Argument keys shared by newInstance and onViewCreated, so both must use the same
         * strings.
         */
        private const val ARG_DRIVER = "arg:driver"
        private const val ARG_OFFER = "arg:offer"

        /**
         * A null driver is stored and read back as null. The offer is required, because
         * onViewCreated asserts it is non-null.
         */
        fun newInstance(driver: Driver?, offer: Offer): ReviewFragment = ReviewFragment().apply {
            this.arguments = Bundle().apply {
                putParcelable(ARG_DRIVER, driver)
                putParcelable(ARG_OFFER, offer)
            }
        }
    }

    /**
     * Fills the data-binding variables, wires the two buttons and renders the fare. Call it only
     * after injection, since it reads phoneFormatter and the confirm handler uses presenter.
     */
    private fun bindOffer(offerDetail: Offer, driver: Driver?) {
        binding.offerDetail = offerDetail
        binding.booking = driver
        binding.phoneFormatter = phoneFormatter

        binding.confirmButton.setOnClickListener { presenter.book() }
        // Leaves the step through the host activity, and does nothing if getBookingActivity
        // returns null.
        binding.backButton.setOnClickListener { getBookingActivity()?.onBackPressed() }

        // Throws if pricing has no price.
        val offerPrice = offerDetail.pricing.price!!
        showPrice(offerPrice.toFloat(), offerDetail.pricing.currency)
    }

    /**
     * Builds the price followed by a suffix, with only the price bold and 20dp. The spans are set
     * before the suffix is appended, so a price text of length 6 gets spans over 0 to 6 and the
     * suffix keeps the default style.
     */
    private fun showPrice(price: Float, currency: Currency) {
        SpannableStringBuilder().let {
            it.append(PriceFormatter().formatStyledPrice(requireContext(), price, currency.currencyCode, true))
            val len = it.length
            it.setSpan(AbsoluteSizeSpan(20, true), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.append(' ').append(getString(R.string.offerdetail_price_suffix))

            binding.fareTv.text = it
        }
    }

    override fun onBookSuccess(missionUuid: String, offer: Offer) {
        // A successful result also carries the new mission UUID to the host.
        getBookingActivity()?.showResultStep(offer, result = true, missionUuid = missionUuid)
    }

    override fun onBookFailure(offer: Offer) {
        // A failed result passes no mission UUID.
        getBookingActivity()?.showResultStep(offer, result = false)
    }

    override fun onDestroyView() {
        // Detaching before super drops the view reference and cancels a pending booking request,
        // so no callback reaches a destroyed view.
        presenter.detach()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the host's current step is set again whenever this screen
        // returns to the foreground.
        getBookingActivity()?.setStep(1)
    }

    /**
     * The order matters: read the arguments, inject, bind, then attach the presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val driver: Driver? = requireArguments().getParcelable(ARG_DRIVER)
        // Throws if the offer argument is missing.
        val offerDetail = requireArguments().getParcelable<Offer>(ARG_OFFER)!!

        // A new ReviewModule is built each time the view is created, so the injected presenter
        // gets these arguments. If the host or its component is null, nothing is injected.
        getBookingActivity()?.component?.createMissionDetailComponent(
            ReviewModule(offerDetail, driver)
        )?.inject(this)

        bindOffer(offerDetail, driver)

        presenter.attach(this)
    }
}
