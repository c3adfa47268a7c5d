/*
 * Form step for a proposal's price, pickup and delivery dates, comment and expiry. It implements
 * StepCreateView, so a StepCreatePresenter drives validation and tells it what errors, warnings
 * and visibility to show. newInstance puts the offer's initial values in arguments, and onCreate
 * reads them back. onViewCreated injects through the host activity's component, sets up
 * formatters, helper texts and the price listener, then attaches the presenter and calls
 * onViewReady. The confirm button clears old errors and submits the raw field values; the
 * presenter answers with error calls or navigateToSent, which advances the activity.
 */
package com.caldabex.android.driver.proposal2.createproposal

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.databinding.FragmentProposalStepCreateBinding
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.proposal2.ProposalActivity
import com.caldabex.android.driver.proposal2.ProposalType
import com.caldabex.android.driver.utils.afterTextChanged
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.DecimalInputFilter
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible

import org.joda.time.LocalDate

import javax.inject.Inject

class ProposalStepCreateFragment : BindingFragment<FragmentProposalStepCreateBinding>(), StepCreateView,
    View.OnClickListener {

    /**
     * On Done only focus is cleared; returning false leaves the event unconsumed, so the
     * TextView's default Done handling still runs.
     */
    object EditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> v?.clearFocus()
            }
            return false
        }
    }

    companion object {
        private const val ARG_PROPOSAL_TYPE = "arg:proposal_type"
        private const val ARG_INITIAL_OFFER_PRICE = "arg:initial_offer_price"
        private const val ARG_INITIAL_OFFER_PRICE_CURRENCY_CODE =
            "arg:initial_offer_price_currency_code"
        private const val ARG_INITIAL_OFFER_PICKUP_DATE = "arg:initial_offer_pickup_date"
        private const val ARG_INITIAL_OFFER_DELIVERY_DATE = "arg:initial_offer_delivery_date"

        /**
         * Every initial value is stored in the arguments bundle so onCreate can read it back after
         * the fragment is recreated.
         */
        fun newInstance(
            type: ProposalType,
            initialPrice: Int,
            currencyCode: String,
            initialPickupDate: LocalDate,
            initialDeliveryDate: LocalDate
        ): ProposalStepCreateFragment {
            val fragment = ProposalStepCreateFragment()
            val args = Bundle()
            args.putSerializable(ARG_PROPOSAL_TYPE, type)
            args.putInt(ARG_INITIAL_OFFER_PRICE, initialPrice)
            args.putSerializable(ARG_INITIAL_OFFER_PRICE_CURRENCY_CODE, currencyCode)
            args.putSerializable(ARG_INITIAL_OFFER_PICKUP_DATE, initialPickupDate)
            args.putSerializable(ARG_INITIAL_OFFER_DELIVERY_DATE, initialDeliveryDate)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Injected in onViewCreated, so it must not be touched before the view exists.
     */
    @Inject
    lateinit var presenter: StepCreatePresenter

    /**
     * Provided by ProposalModule through the activity's component.
     */
    @Inject
    lateinit var offer: Offer

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentProposalStepCreateBinding =
        FragmentProposalStepCreateBinding::inflate

    /**
     * These getters read the binding on every access, so they are valid only while the view
     * exists.
     */
    private val expiryDateInput get() = binding.expiryDateEt
    private val expiryTimeInput get() = binding.expiryTimeEt

    private val commentInput get() = binding.commentInput
    private val deliveryDateInput get() = binding.deliveryDateInput
    private val pickupDateInput get() = binding.pickupDateInput
    private val priceInput get() = binding.priceInput
    private val iconView get() = binding.iconIv

    private val priceWarningView get() = binding.priceWarningTv

    private lateinit var dateFormatter: DateTextFormatter
    private lateinit var priceFormatter: PriceFormatter

    private lateinit var proposalType: ProposalType

    /**
     * Set from getInt in onCreate, which yields 0 when the key is missing. The later non-null
     * assertions rely on this.
     */
    private var initialPrice: Int? = null
    /**
     * Null if the argument is missing, which makes showHelperTexts throw.
     */
    private var initialCurrencyCode: String? = null

    private lateinit var initialPickupDate: LocalDate
    private lateinit var initialDeliveryDate: LocalDate


    /**
     * Errors from the previous submit are cleared first, so only the presenter's answer to this
     * attempt is shown.
     */
    private fun clearErrors() {
        priceInput.isErrorEnabled = false
        pickupDateInput.isErrorEnabled = false
        deliveryDateInput.isErrorEnabled = false
        expiryDateInput.isErrorEnabled = false
        expiryTimeInput.isErrorEnabled = false
    }

    /**
     * After every edit the raw text and the offer's initial price go to the presenter, which can
     * answer with a warning or error. Does nothing if the layout has no EditText.
     */
    private fun setupPriceInput() {
        priceInput.editText?.run {
            filters = arrayOf(DecimalInputFilter())
            afterTextChanged {
                presenter.onPriceChanged(priceInput.editText?.text.toString(), initialPrice!!)
            }
            setOnEditorActionListener(EditorActionListener)
        }
    }

    /**
     * The helper lines show the offer's original price, with decimals, and its original pickup and
     * delivery dates, so the user can compare them while editing.
     */
    private fun showHelperTexts() {
        val spannableHelper = SpannableStringBuilder().apply {
            append(
                priceFormatter.formatStyledPrice(
                    context = requireContext(),
                    price = initialPrice!!.toFloat(),
                    currency = initialCurrencyCode!!,
                    showDecimal = true
                )
            )
        }
        priceInput.helperText =
            getString(R.string.createproposal_initial_price_helper, spannableHelper)
        pickupDateInput.helperText = getString(
            R.string.createproposal_initial_date_helper,
            dateFormatter.formatDayHeader(initialPickupDate, null)
        )
        deliveryDateInput.helperText = getString(
            R.string.createproposal_initial_date_helper,
            dateFormatter.formatDayHeader(initialDeliveryDate, null)
        )
    }

    private fun setupViews() {
        showHelperTexts()
        setupPriceInput()
    }

    /**
     * The price is divided by 100 before display; for example 1500 becomes "15.0". Setting the
     * text fires the afterTextChanged listener, so the presenter also gets onPriceChanged for the
     * loaded price. Expiry fields are set even when expiry is null, which clears them.
     */
    override fun showProposal(proposal: Offer.Proposal) {
        proposal.price?.toInt()?.let {
            priceInput.editText?.setText((it.toDouble() / 100).toString())
        }
        proposal.pickupDate?.let { pickupDateInput.date = it }
        proposal.deliveryDate?.let { deliveryDateInput.date = it }
        commentInput.editText?.setText(proposal.comment)
        expiryDateInput.date = proposal.expiry?.toLocalDate()
        expiryTimeInput.time = proposal.expiry?.toLocalTime()
    }

    /**
     * If the fragment is detached, activity is null and nothing happens.
     */
    override fun navigateToSent() {
        (activity as ProposalActivity?)?.showSentStep()

    }

    override fun showPriceError() {
        priceInput.error = getString(R.string.proposal_price_not_valid_error)
    }

    /**
     * One colour taken from the level tints both the message and the bullet icon (SRC_IN), and
     * both are made visible.
     */
    override fun showPriceWarning(priceWarningMessage: ProbabilityLevel) {
        val color = ContextCompat.getColor(requireContext(), priceWarningMessage.colorRes)
        priceWarningView.run {
            setVisible(true)
            text = context?.getString(priceWarningMessage.messageRes)
            setTextColor(color)
        }
        val vectorDrawableDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_bullet)!!
        vectorDrawableDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        iconView.run {
            setImageDrawable(vectorDrawableDrawable)
            setVisible(true)
        }
    }

    override fun setPriceWarningVisible(isVisible: Boolean) {
        priceWarningView.setVisible(isVisible)
        iconView.setVisible(isVisible)
    }

    /**
     * Despite the name, this toggles the price input. Hiding it also hides the price warning, but
     * showing it does not bring the warning back.
     */
    override fun setPickupAndDeliveryVisible(isVisible: Boolean) {
        priceInput.setVisible(isVisible)
        if (!isVisible)
            setPriceWarningVisible(isVisible)
    }

    override fun setDateInputsVisible(isVisible: Boolean) {
        pickupDateInput.setVisible(isVisible)
        deliveryDateInput.setVisible(isVisible)
    }

    override fun showPickupDateError(messageRes: Int) {
        pickupDateInput.error = getString(messageRes)
    }

    override fun showDeliveryDateError(messageRes: Int) {
        deliveryDateInput.error = getString(messageRes)
    }

    /**
     * Puts the same generic message on both date fields.
     */
    override fun showDateError() {
        showPickupDateError(R.string.proposal_date_not_valid_error)
        showDeliveryDateError(R.string.proposal_date_not_valid_error)
    }

    override fun showExpiryError(messageRes: Int) {
        expiryDateInput.error = getString(messageRes)
    }

    override fun showExpiryTimeError(messageRes: Int) {
        expiryTimeInput.error = getString(messageRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws unless the fragment was built through newInstance.
        proposalType = requireArguments().getSerializable(ARG_PROPOSAL_TYPE) as ProposalType
        initialPrice = requireArguments().getInt(ARG_INITIAL_OFFER_PRICE)
        initialCurrencyCode = requireArguments().getString(ARG_INITIAL_OFFER_PRICE_CURRENCY_CODE)
        initialPickupDate =
            requireArguments().getSerializable(ARG_INITIAL_OFFER_PICKUP_DATE) as LocalDate
        initialDeliveryDate =
            requireArguments().getSerializable(ARG_INITIAL_OFFER_DELIVERY_DATE) as LocalDate
    }

    /**
     * The presenter is detached before the view is torn down, so it stops calling into views that
     * are about to be destroyed.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * Order matters: injection comes before any presenter use, and setupViews adds the price
     * listener before attachView. onViewReady runs last, so the presenter can render into a fully
     * wired view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as ProposalActivity).let {
            // The cast assumes the host is ProposalActivity and that its component was set in
            // onCreate.
            it.component.stepCreateComponent(ProposalPresenterModule(proposalType)).inject(this)
        }
        dateFormatter = DateTextFormatter(context)
        priceFormatter = PriceFormatter()

        with(binding) {
            confirmButton.setOnClickListener(this@ProposalStepCreateFragment)
        }
        setupViews()
        presenter.attachView(this)
        presenter.onViewReady()

    }

    /**
     * Unset date or time fields pass null, and the presenter's contract requires it to accept null
     * or blank input.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm_button -> {
                clearErrors()
                presenter.submit(
                    enteredPrice = priceInput.editText?.text.toString(),
                    pickupDate = pickupDateInput.date,
                    deliveryDate = deliveryDateInput.date,
                    comment = commentInput.editText?.text.toString(),
                    expiryDate = expiryDateInput.date,
                    expiryTime = expiryTimeInput.time
                )
            }
        }
    }
}
