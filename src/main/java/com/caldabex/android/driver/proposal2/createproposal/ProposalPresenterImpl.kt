/*
 * Drives the screen that creates or edits a proposal for one offer. onStart switches input
 * visibility by proposal type, onViewReady fills in an existing proposal, and onPriceChanged
 * grades the typed price against the lowest price. submit validates only the fields the type uses,
 * plus the expiry, then builds an Offer.Proposal. It sends that proposal through the repository on
 * the IO scheduler and handles the result on the main thread. Every view call goes through the
 * nullable view, so nothing is shown before attachView or after detachView.
 */
package com.caldabex.android.driver.proposal2.createproposal

import android.annotation.SuppressLint
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.proposal.repository.ProposalsRepository
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.proposal2.ProposalType
import com.caldabex.android.driver.proposal2.createproposal.ProbabilityLevel.HIGH_PROBABILITY
import com.caldabex.android.driver.proposal2.createproposal.ProbabilityLevel.LOW_PROBABILITY
import com.caldabex.android.driver.proposal2.createproposal.ProbabilityLevel.MEDIUM_LOW_PROBABILITY
import com.caldabex.android.driver.proposal2.createproposal.ProbabilityLevel.MEDIUM_PROBABILITY
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.SpaceStrippingWatcher
import com.caldabex.android.driver.utils.roundToDecimals
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class ProposalPresenterImpl(private val offer: Offer, private val proposalType: ProposalType, private val repository: ProposalsRepository, private val nem: ErrorHandler, private val firebaseAnalyticsTracker: AnalyticsTracker) : StepCreatePresenter {
    private var view: StepCreateView? = null

    /**
     * Fields the type does not use are sent as null: a DATE proposal carries no price, and a PRICE
     * proposal carries no dates. The existing proposal's uuid is reused, or null when there is
     * none. submit calls this only after validateExpiry passed, so expiryDate and expiryTime are
     * non-null here.
     */
    private fun buildOfferUpdate(price: String, pickupDate: LocalDate?, deliveryDate: LocalDate?, proposalComment: String, expiryDate: LocalDate?, expiryTime: LocalTime?): Offer.Proposal {
        val offerUuid: String? = offer.proposal?.uuid
        val cents = if (proposalType != ProposalType.DATE) {
            toCents(price)
        } else null
        val notNullPickupDate = if (proposalType != ProposalType.PRICE) {
            pickupDate
        } else null
        val notNullDeliveryDate = if (proposalType != ProposalType.PRICE) {
            deliveryDate
        } else null
        // Joins the date and the time with seconds at zero in the default time zone, e.g. a date
        // and 14:30 become 14:30:00 on that day.
        val headAndLns = DateTime(expiryDate!!.year, expiryDate.monthOfYear, expiryDate.dayOfMonth, expiryTime!!.hourOfDay, expiryTime.minuteOfHour)
        val expiry = headAndLns.toDateTimeISO()
        return Offer.Proposal(offerUuid, null, cents, proposalComment, notNullPickupDate, notNullDeliveryDate, expiry)
    }

    /**
     * Scales to hundredths and rounds to the nearest whole, e.g. "12.5" becomes 1250.
     */
    private fun toCents(price: String): Int = Math.round(price.toDouble() * 100).toInt()

    private fun isOfferPending(): Boolean {
        return offer.proposal?.state == ProposalState.PENDING
    }

    private fun enableAllFields() {
        view?.setPickupAndDeliveryVisible(true)
        view?.setDateInputsVisible(true)
    }

    private fun disablePriceEnableDate() {
        view?.setPickupAndDeliveryVisible(false)
        view?.setDateInputsVisible(true)
    }

    private fun enablePriceDisableDate() {
        view?.setPickupAndDeliveryVisible(true)
        view?.setDateInputsVisible(false)
    }

    override fun detachView() {
        view = null
    }

    /**
     * lowestPrice is compared with the typed price times 100, so it must be in the same hundredths
     * unit. Text that does not parse returns early and leaves the current warning as it is.
     */
    override fun onPriceChanged(newPrice: String, lowestPrice: Int) {

        val price: Double?
        try {
            price = newPrice.toDouble() * 100
        } catch (ex: Exception) {
            return
        }
        if (lowestPrice >= price) {
            view?.setPriceWarningVisible(false)
        } else {
            // Example: lowestPrice 1000 and input "13" give 1300, a ratio of 0.3, which is above
            // 0.2 and at most 0.5, so MEDIUM_PROBABILITY. Input "25" gives a ratio of 1.5 and
            // falls to LOW_PROBABILITY. The order of the when branches matters, because each level
            // is only an upper bound.
            val priceIncreaseRatio = (price / lowestPrice) - 1
            when {
                priceIncreaseRatio <= HIGH_PROBABILITY.level ->
                    view?.showPriceWarning(HIGH_PROBABILITY)
                priceIncreaseRatio <= MEDIUM_PROBABILITY.level ->
                    view?.showPriceWarning(MEDIUM_PROBABILITY)
                priceIncreaseRatio <= MEDIUM_LOW_PROBABILITY.level ->
                    view?.showPriceWarning(MEDIUM_LOW_PROBABILITY)
                else ->
                    view?.showPriceWarning(LOW_PROBABILITY)
            }
            // Sent only when a warning is shown; a ratio of 0.3 is reported as the percentage near
            // 30.
            val ratioPercent = (priceIncreaseRatio * 100).roundToDecimals(2).toString()
            firebaseAnalyticsTracker.trackEventWithParam(R.string.fa_event_proposal_probability,
                    R.string.fa_param_key_proposal_price_increase, ratioPercent)
        }
    }

    override fun onViewReady() {
        offer.proposal?.let { view?.showProposal(it) }
    }

    override fun onStart() {
        when (proposalType) {
            ProposalType.PRICE -> {
                enablePriceDisableDate()
            }
            ProposalType.DATE -> {
                disablePriceEnableDate()
            }
            else -> {
                enableAllFields()
            }
        }
    }

    /**
     * Each validator runs even after an earlier one has failed, so every field error is shown at
     * once. The confirm event is tracked as soon as the request starts, not when it succeeds.
     */
    override fun submit(price: String, pickupDate: LocalDate?, deliveryDate: LocalDate?, comment: String, expiryDate: LocalDate?, expiryTime: LocalTime?) {
        var isValid = true
        if (proposalType != ProposalType.DATE && !validatePrice(price)) {
            isValid = false
        }

        if (proposalType != ProposalType.PRICE && !validateDates(pickupDate, deliveryDate)) {
            isValid = false
        }

        if (!validateExpiry(expiryDate, expiryTime)) {
            isValid = false
        }

        if (isValid) {
            val offerToSubmit = buildOfferUpdate(price, pickupDate, deliveryDate, comment, expiryDate, expiryTime)
            submitOffer(offerToSubmit)
            firebaseAnalyticsTracker.trackEventWithParam(R.string.fa_event_proposal_create_confirm, R.string.fa_param_key_proposal_offer_uuid, offer.uuid)
        }
    }

    /**
     * Both empty checks run before returning, so a missing date and a missing time are flagged
     * together. The non-null assertions below rely on that early return.
     */
    private fun validateExpiry(expiryDate: LocalDate?, expiryTime: LocalTime?): Boolean {
        val nowTime = DateTime.now()
        var ok = true
        if (expiryDate == null) {
            view?.showExpiryError(R.string.all_error_empty_field)
            ok = false
        }
        if (expiryTime == null) {
            view?.showExpiryTimeError(R.string.all_error_empty_field)
            ok = false
        }
        if (!ok) {
            return false
        }
        if (expiryDate!!.isBefore(nowTime.toLocalDate())) {
            view?.showExpiryError(R.string.proposal_expiry_day_in_past_error)
            return false
        }

        // Seconds count here: an expiry today at 14:30 is rejected at 14:30:20, because 14:30:00
        // is before the current time.
        if (expiryDate.isEqual(nowTime.toLocalDate()) && expiryTime!!.isBefore(nowTime.toLocalTime())) {
            view?.showExpiryTimeError(R.string.proposal_expiry_time_in_past_error)
            return false
        }

        return true
    }

    /**
     * Pickup and delivery on the same day pass, since only a delivery strictly before the pickup
     * fails.
     */
    private fun validateDates(pickupDate: LocalDate?, deliveryDate: LocalDate?): Boolean {
        var ok = true
        val now = LocalDate.now()
        // Missing dates and dates in the past are flagged on the view and fail the validation
        if (deliveryDate == null) {
            view?.showDeliveryDateError(R.string.all_error_empty_field)
            ok = false
        } else if (deliveryDate.isBefore(now)) {
            view?.showDeliveryDateError(R.string.proposal_date_not_valid_error)
            ok = false
        }
        if (pickupDate == null) {
            view?.showPickupDateError(R.string.all_error_empty_field)
            ok = false
        }
        else if (pickupDate.isBefore(now)) {
            view?.showPickupDateError(R.string.proposal_date_not_valid_error)
            ok = false
        }
        if (!ok) {
            return false
        }
        // Both dates are known to be present and not in the past once the flags above are clear.
        if (deliveryDate!!.isBefore(pickupDate!!)) {
            view?.showDateError()
            return false
        }
        return true
    }

    /**
     * Spaces are removed before parsing. A price that parses to zero or less returns false without
     * calling showPriceError, while empty or unparsable text does call it.
     */
    private fun validatePrice(price: String): Boolean {
        try {
            if (price.isEmpty()) {
                view?.showPriceError()
            }
            else if (SpaceStrippingWatcher.removeSpaces(price).toFloat() > 0) {
                return true
            }
        } catch (ex: NumberFormatException) {
            view?.showPriceError()
        }

        return false
    }

    private fun reportError(ex: Throwable) {
        nem.handleError(ex)
    }

    private fun notifySuccess() {
        view?.navigateToSent()
    }

    // region Network
    @SuppressLint("CheckResult")
    private fun submitOffer(proposal: Offer.Proposal) {
        val request: Completable
        // The update path is used only when the offer already has a PENDING proposal; otherwise
        // the proposal is sent through acceptProposal. offer.proposal is non-null inside this
        // branch because isOfferPending requires its state.
        if (isOfferPending() && proposal.state != ProposalState.CANCELLED) {
            firebaseAnalyticsTracker.trackEvent(when (proposalType) {
                ProposalType.PRICE -> R.string.fa_event_proposal_price_edit
                ProposalType.DATE -> R.string.fa_event_proposal_date_edit
                else -> R.string.fa_event_proposal_price_date_edit
            })
            request = repository.updateProposal(
                    offer.uuid,
                    offer.proposal!!.uuid!!,
                    proposal)
        } else {
            firebaseAnalyticsTracker.trackEvent(R.string.fa_event_proposal_confirm)
            firebaseAnalyticsTracker.trackEvent(when (proposalType) {
                ProposalType.PRICE -> R.string.fa_event_proposal_create_by_price_confirm
                ProposalType.DATE -> R.string.fa_event_proposal_create_by_dates_confirm
                else -> R.string.fa_event_proposal_create_by_price_and_dates_confirm
            })
            request = repository.acceptProposal(offer.uuid, proposal)
        }
        // The subscription is not kept, so detachView does not cancel the request. A late success
        // calls navigateToSent on a null view and does nothing, and errors go to the ErrorHandler.
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { notifySuccess() },
                        { reportError(it) }
                )
    }
    // endregion

    override fun attachView(view: StepCreateView) {
        // onStart and onViewReady act on the view only when it is already attached, because calls
        // on a null view are skipped.
        this.view = view
    }
}
