/*
 * Shows one transport offer in detail and lets the driver book it or manage a price proposal on
 * it. The fragment injects its presenter from the session component, attaches itself as
 * OfferDetailView and asks the presenter to load the offer whose uuid came in the arguments. The
 * presenter then drives the screen through the view callbacks, chiefly showOfferWithTravel, which
 * stores the offer and binds stops, map, load, pricing and toolbar. Booking and proposal flows
 * open other activities through two result launchers: a successful proposal reloads the offer, and
 * a successful booking passes the offer back to the host activity and finishes it. The stored
 * offer field is what click handlers and dialogs act on, and resultIntent collects changes handed
 * back when the screen is left.
 */
package com.caldabex.android.driver.offer.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Load
import com.caldabex.android.driver.api.model.LoadType
import com.caldabex.android.driver.api.model.Location
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.binding.BaseMissionDetailBinding
import com.caldabex.android.driver.binding.FragmentOfferDetailBinding
import com.caldabex.android.driver.binding.ProposalDetailsBinding
import com.caldabex.android.driver.booking.BookingActivity
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.MessageDialogFragment
import com.caldabex.android.driver.dialogs.ProgressDialogFragment
import com.caldabex.android.driver.dialogs.TitleMessageDialogFragment
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.map.MapFragment
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Pricing
import com.caldabex.android.driver.offer.Step
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.offer.list.OfferBidFormatter
import com.caldabex.android.driver.proposal2.ProposalActivity
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.MinutesFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.utils.format.StepsFormatter
import com.caldabex.android.driver.view.HorizontalDividerDecoration
import com.caldabex.android.driver.view.visible
import com.google.android.gms.maps.model.LatLng
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.roundToInt
import org.joda.time.DateTime

/**
 * Acts as the presenter's view and as the single click listener for the four proposal buttons,
 * which onClick tells apart by view id.
 */
class OfferDetailFragment : BindingFragment<FragmentOfferDetailBinding>(),
    OfferDetailView, View.OnClickListener {
    /**
     * Set by the injection in onViewCreated; being lateinit, any access before that throws.
     */
    @Inject
    lateinit var presenter: OfferDetailPresenter

    /**
     * Last offer received in showOfferWithTravel; it is null until the first load completes, so
     * most handlers skip their action while it is null.
     */
    private var offer: Offer? = null
    /**
     * Created on the first showProposalLines call and reused afterwards.
     */
    private var adapter: PricingLineAdapter? = null
    /**
     * Created in setupListeners; setLoading relies on that having run first.
     */
    private lateinit var loader: ProgressDialogFragment

    // v2 proposal launcher
    private val proposalLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reloads the offer already on screen, passing true; nothing happens if no offer
                // has been shown yet.
                offer?.let { presenter.loadOffer(it.uuid, true) }
            }
        }

    /**
     * Result handed back to the host activity by showLoadError, which also runs on back press;
     * showOffer adds the offer and the isChanged flag to it.
     */
    private val resultIntent = Intent()

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val formatter: DateTextFormatter by lazy { DateTextFormatter(requireContext()) }
    private val priceFormatter = PriceFormatter()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOfferDetailBinding {
        return FragmentOfferDetailBinding::inflate
    }

    /**
     * Detaching before super stops presenter callbacks from reaching the view while it is being
     * torn down.
     */
    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` throws if App has no session component. Injection has to come before
        // setupListeners and attachView, since both use presenter.
        val application = requireActivity().application as App
        val sessionComponent = application.sessionComponent
        val viewModule = OfferDetailModule(this)
        sessionComponent!!.getOfferDetailsPresenter(viewModule).inject(this)

        // Listeners and the loader are set up before the presenter is attached, so `loader`
        // (lateinit) already exists when any presenter callback reaches setLoading.
        setupListeners()

        presenter.attachView(this)

        val bundle = arguments

        // The uuid is stored by newInstance; without it no load is requested.
        val uuidArg = bundle?.getString("arg:uuid")
        uuidArg?.let {
            presenter.loadOffer(it, false)
        }
    }

    /**
     * Launched from showBookingConfirm, showBookingSuccess and showNotFound, and handles the
     * BookingActivity result.
     */
    private val bookingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A fresh intent rather than resultIntent, so a booking result carries only the
                // current offer, isBooked and at most one navigation hint.
                val resultData = Intent()
                    .putExtra("extra-result:offer", offer)
                    .putExtra("extra-result:isBooked", true)

                it.data?.apply {
                    // goToMission wins when both extras are present; the value is copied across
                    // unchanged.
                    if (this.getStringExtra("extra-result:isBooked_goToMission") != null) {
                        resultData.putExtra(
                            "extra-result:isBooked_goToMission",
                            this.getStringExtra("extra-result:isBooked_goToMission")
                        )
                    } else if (this.getStringExtra("extra-result:isBooked_goToSuggestion") != null) {
                        resultData.putExtra(
                            "extra-result:isBooked_goToSuggestion",
                            this.getStringExtra("extra-result:isBooked_goToSuggestion")
                        )
                    }
                }

                // Skips the result when the fragment is no longer attached, where requireActivity
                // would throw.
                if (activity != null) {
                    requireActivity().setResult(Activity.RESULT_OK, resultData)
                    requireActivity().finish()
                }
            }
        }

    /**
     * Tapping the itinerary block opens the itinerary info dialog.
     */
    private fun bindItinerary(durationInSeconds: Int, totalDistanceInMeters: Int) {
        binding.itineraryGroupLayout.setOnClickListener {
            showInfoDialog(R.string.offerdetail_itinerary_info_body)
        }

        val durationText = MinutesFormatter.formatMinutes(durationInSeconds)
        binding.tvItineraryTime.text = durationText

        // Meters become whole kilometres with half-up rounding: 15400 gives 15.4 and shows 15,
        // while 15500 shows 16.
        val distanceText = requireContext().getString(R.string.offerdetail_itinerary_distance)
            .format((totalDistanceInMeters / 1000.0).roundToInt())
        binding.tvItineraryDistance.text = distanceText
    }

    /**
     * Called after bindStep; the labels depend only on whether the stop is the pickup, and the
     * values come from the step's handling flags.
     */
    private fun bindStepHandling(type: StopType, step: Step, stepBinding: BaseMissionDetailBinding) {
        stepBinding.handlingLabelTv.setText(
            if (type == StopType.PICKUP)
                R.string.offerdetail_label_driver_handling_pickup
            else
                R.string.offerdetail_label_driver_handling_delivery
        )
        stepBinding.tailliftLabelTv.setText(
            if (type == StopType.PICKUP)
                R.string.offerdetail_label_need_taillift_pickup
            else
                R.string.offerdetail_label_need_taillift_delivery
        )
        setYesNo(stepBinding.handlingValueTv, step.handling.byDriver)
        setYesNo(stepBinding.tailliftValueTv, step.handling.withTailLift)
    }

    private fun bindStep(
        type: StopType,
        step: Step,
        stepBinding: BaseMissionDetailBinding
    ) {
        // These two values feed the layout's data binding. The raw offsets below ignore daylight
        // saving, so zones differing only in summer time count as equal, and an unknown zone id
        // falls back to GMT in TimeZone.getTimeZone. Example: a Europe/Paris stop (3600000 ms) on
        // a device set to UTC shows the label.
        stepBinding.step = step
        stepBinding.stepType = type
        // shows local time label only if needed
        stepBinding.localtimeLabel.visible =
            TimeZone.getTimeZone(step.address.timeZone).rawOffset != TimeZone.getDefault().rawOffset
    }

    /**
     * One locale-aware NumberFormat is shared by the height and weight bindings, so both use the
     * device's grouping; 1200 shows as 1,200 under an English locale.
     */
    private fun bindLoad(load: Load) {
        val numberFormat = NumberFormat.getInstance()
        bindLoadHeight(load, numberFormat)
        bindLoadWeight(load, numberFormat)
        bindLoadType(load)
        binding.includeContent.load = load
    }

    private fun bindLoadType(content: Load) {
        val loadTypeText: String
        val loadFormatText: String
        val drawable: Int

        // Pallet loads need a quantity, since the `!!` throws when it is null. The count both
        // picks the plural form and fills the text.
        if (content.type == LoadType.PALLETS) {
            loadTypeText = resources.getQuantityString(
                R.plurals.offerdetail_standard_pallets_count_plurals,
                content.quantity!!, content.quantity
            )
            loadFormatText = getString(R.string.all_size_unity, content.format)
            drawable = R.drawable.ic_offer_detail_load_pallet
        } else {
            loadFormatText =
                getString(R.string.offerdetail_dimensions, content.width, content.length)

            loadTypeText = getString(
                if (content.type == LoadType.CUSTOM)
                    R.string.offerdetail_loadtype_custom else R.string.offerdetail_loadtype_bulk
            )
            drawable = R.drawable.ic_offer_detail_load_custom
        }

        binding.includeContent.loadTypeTextview.text = loadTypeText
        binding.includeContent.loadTextView.setCompoundDrawablesWithIntrinsicBounds(
            drawable, 0, 0, 0
        )
        binding.includeContent.loadTextView.text = loadFormatText
    }

    private fun bindLoadHeight(content: Load, numberFormat: NumberFormat) {
        // The raw height picks the plural form, while the formatted number fills the placeholder.
        val loadHeight = resources.getQuantityString(
            R.plurals.all_format_cm,
            content.height,
            numberFormat.format(content.height.toLong())
        )
        binding.includeContent.loadHeightTextView.text = loadHeight
    }

    private fun bindLoadWeight(content: Load, numberFormat: NumberFormat) {
        val loadWeight =
            resources.getQuantityString(
                R.plurals.all_format_kg,
                content.weight,
                numberFormat.format(content.weight.toLong())
            )
        binding.includeContent.loadWeightTextview.text = loadWeight
    }

    private fun setYesNo(tv: TextView, value: Boolean) {
        tv.setText(if (value) R.string.all_yes else R.string.all_no)
    }

    private fun showExpireTime(expiryDate: DateTime) {
        binding.tvExpireTime.text = formatter.formatExpireTime(expiryDate.toDate())
        val color = formatter.getExpireColor(expiryDate.toDate())
        binding.tvExpireTime.setTextColor(color)
        // Index 0 is the start drawable. It is tinted with the same colour as the text, with
        // SRC_IN keeping its shape and replacing its colours, then set back on the view.
        val drawable = binding.tvExpireTime.compoundDrawables[0]
        if (drawable != null) {
            drawable.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
            binding.tvExpireTime.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * The price is divided by 100 before formatting, so 12345 appears as 123.45; a null price
     * leaves the button text as it was.
     */
    private fun showBookPrice(totalPrice: Float?, currency: Currency) {
        if (totalPrice == null) return
        binding.bookBtn.text = getString(R.string.offerdetail_action_book).format(
            priceFormatter.formatPrice(
                (totalPrice / 100),
                currency.currencyCode,
                true
            )
        )
    }

    /**
     * A null price leaves tvPrice untouched and not made visible. The value is passed undivided,
     * unlike in showBookPrice.
     */
    private fun showPrice(price: Float?, currency: Currency) {
        if (price == null) return
        binding.tvPrice.text = priceFormatter.formatStyledPrice(
            requireContext(),
            price,
            currency.currencyCode,
            true
        )
        binding.tvPrice.visible = true
    }

    /**
     * Uses binding, so it can only run once the view exists.
     */
    private fun setupListeners() {
        binding.bookBtn.setOnClickListener { presenter.book() }
        proposalBinding.carriersProposalInfo.setOnClickListener {
            showInfoDialog(R.string.offerdetail_proposal_info_body)
        }
        proposalBinding.newProposalBtn.setOnClickListener(this)
        proposalBinding.editProposalBtn.setOnClickListener(this)
        proposalBinding.cancelProposalBtn.setOnClickListener(this)
        proposalBinding.renewProposalBtn.setOnClickListener(this)

        // The loader cannot be dismissed by the user, only by setLoading(false).
        loader = ProgressDialogFragment.newInstance(
            null,
            getString(R.string.all_please_wait_loader)
        ).also { pd ->
            pd.isCancelable = false
        }
    }

    private fun showRouteMap(
        origin: Location,
        destination: Location,
        travel: Travel
    ) {
        // Only two markers, pickup and delivery; the route line comes from the travel itinerary
        // coordinates.
        val points = ArrayList<LatLng>()

        // origin point
        points += LatLng(origin.latitude.toDouble(), origin.longitude.toDouble())
        // destination point
        points += LatLng(destination.latitude.toDouble(), destination.longitude.toDouble())

        val mapFragment = MapFragment.newInstance(
            points,
            travel.itinerary.coordinates,
            false
        )
        // commitAllowingStateLoss lets this run even after the state was saved, where commit would
        // throw.
        childFragmentManager
            .beginTransaction()
            .add(R.id.map_frame, mapFragment)
            .commitAllowingStateLoss()
    }

    /**
     * The offer is stored first so click handlers, dialogs and the booking result all read this
     * one.
     */
    override fun showOfferWithTravel(offerTravel: Pair<Offer, Travel>) {
        val (offer, travel) = offerTravel
        this.offer = offer

        binding.model = offer
        showExpireTime(offer.expiryDate)

        val origin = offer.pickup
        // For each stop, bindStep runs here and bindStepHandling runs further down.
        bindStep(StopType.PICKUP, origin, binding.viewPickup)

        val destination = offer.delivery
        bindStep(StopType.DELIVERY, destination, binding.viewDelivery)

        // The map draws the travel from the pair, while bindItinerary below reads duration and
        // distance from offer.travel.
        showRouteMap(
            offer.pickup.address.location,
            offer.delivery.address.location,
            travel
        )

        bindItinerary(offer.travel.duration, offer.travel.distance)

        bindLoad(offer.load)

        bindStepHandling(StopType.PICKUP, origin, binding.viewPickup)
        bindStepHandling(StopType.DELIVERY, destination, binding.viewDelivery)

        showPrice(offer.pricing.price?.toFloat(), offer.pricing.currency)
        // Pricing lines are optional; without them the list keeps whatever it showed before.
        offer.pricing.lines?.let { showProposalLines(offer.pricing.currency, it) }
        setupToolbar2(
            StepsFormatter.format(
                context,
                offer.pickup.address.city,
                offer.delivery.address.city
            ),
            getString(R.string.offerdetail_offer_reference, offer.reference)
        )
        // Same price as the header, shown again on the book button.
        showBookPrice(offer.pricing.price?.toFloat(), offer.pricing.currency)
    }

    /**
     * Every call with true must be balanced by one with false, since the user cannot dismiss the
     * loader.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            // If the dialog was added before, a transaction shows it again, because calling show
            // on an already added fragment fails.
            if (loader.isAdded) {
                parentFragmentManager.beginTransaction().show(loader).commit()
            } else {
                loader.show(parentFragmentManager, null)
            }
        } else {
            // dismissAllowingStateLoss also works after the state was saved.
            loader.dismissAllowingStateLoss()
        }
    }

    /**
     * With an offer on screen this opens BookingActivity with the true flag and no uuid; with none
     * it sets the result and finishes the activity.
     */
    override fun showNotFound() {
        offer?.let {
            bookingLauncher.launch(
                BookingActivity.createIntent(
                    requireContext(),
                    it,
                    true,
                    null
                )
            )
        } ?: kotlin.run { showLoadError(true) }
    }

    override fun showLoginRequired() {
        // Both dialog buttons are identified by their string resource ids, which onButtonClick
        // matches.
        val loginDialog = MessageDialogFragment
            .newInstance(
                R.string.offerdetail_dialog_title_booking_confirmation,
                R.string.offerdetail_dialog_body_booking_confirmation,
                R.string.all_action_cancel,
                R.string.offerdetail_dialog_confirmation_action_book
            )

        loginDialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(btnId: Int) {
                when (btnId) {
                    R.string.all_action_cancel -> presenter.cancelBook()
                    R.string.offerdetail_dialog_confirmation_action_book -> {
                        // Books by the stored offer's uuid; nothing happens if no offer is shown.
                        offer?.let { presenter.bookOffer(it.uuid) }
                    }
                }
            }
        })
        loginDialog.show(parentFragmentManager, "dialog_tag:booking_offer")
    }

    /**
     * The result is always RESULT_OK with resultIntent, which has extras only once showOffer has
     * added them; goBack decides whether the activity finishes with its exit transition.
     */
    override fun showLoadError(goBack: Boolean) {
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        if (goBack) {
            ActivityCompat.finishAfterTransition(requireActivity())
        }
    }

    /**
     * `offer!!` throws if this is called before any offer has been shown.
     */
    override fun showBookingConfirm() {
        bookingLauncher.launch(
            BookingActivity.createIntent(
                requireContext(),
                offer!!,
                false,
                null
            )
        )
    }

    /**
     * Passes the uuid received from the presenter on to BookingActivity with the true flag.
     */
    override fun showBookingSuccess(uuid: String) {
        offer?.let {
            bookingLauncher.launch(
                BookingActivity.createIntent(
                    requireContext(),
                    it,
                    true,
                    uuid
                )
            )
        } ?: kotlin.run {
            bookingLauncher.launch(null)
        }
    }

    /**
     * With no stored offer the summary text is cleared to null.
     */
    override fun showHasProposals() {
        proposalBinding.carriersProposalsTv.text = offer?.let {
            OfferBidFormatter(requireContext()).buildBidSummary(it)
        }
    }

    /**
     * Builds the intent from the stored offer and throws if there is none; the result goes to
     * proposalLauncher, which reloads on success.
     */
    override fun showProposalForm(offer: Offer) {
        val intent = ProposalActivity.createIntent(requireContext(), this.offer!!)
        proposalLauncher.launch(intent)
    }

    /**
     * Records a change only when an offer was already displayed, so the first load leaves
     * resultIntent without extras; later calls overwrite the same extras.
     */
    override fun showOffer(offer: Offer) {
        if (this.offer != null) {
            resultIntent
                .putExtra(
                    "extra-result:offer", offer
                )
                .putExtra(
                    "extra-result:isChanged", true
                )
        }
    }

    override fun setCreateVisible(visible: Boolean) {
        proposalBinding.sendProposalGroup.visible = visible
    }

    override fun setAcceptedVisible(visible: Boolean) {
        proposalBinding.proposalsGroup.visible = visible
    }

    override fun setCanEdit(canEdit: Boolean) {
        proposalBinding.yourProposalGroup.visible = canEdit
    }

    override fun setProposalActionsVisible(visible: Boolean) {
        proposalBinding.renewProposalBtn.visible = visible
    }

    /**
     * Edit and cancel are always toggled together.
     */
    override fun setProposalPending(pending: Boolean) {
        proposalBinding.editProposalBtn.visible = pending
        proposalBinding.cancelProposalBtn.visible = pending
    }

    /**
     * The layout manager, adapter and divider are set up only on the first call, so repeated calls
     * do not stack decorations; later calls just replace the items.
     */
    private fun showProposalLines(currency: Currency, lines: List<Pricing.Line>) {
        val recyclerView = binding.recyclerview

        if (adapter == null) {
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            adapter = PricingLineAdapter(currency)
            recyclerView.setAdapter(adapter)

            val drawable =
                ContextCompat.getDrawable(requireActivity(), R.drawable.divider)

            // Without the divider drawable the list is shown with no decoration.
            drawable?.let {
                recyclerView.addItemDecoration(
                    HorizontalDividerDecoration(drawable)
                )
            }
        }

        adapter!!.setItems(lines)
    }

    /**
     * Button ids are string resource ids. Back only dismisses, and confirm asks the presenter to
     * cancel the proposal for the stored offer.
     */
    override fun showProposalCancelled() {
        val dialogFragment = TitleMessageDialogFragment.newInstance(
            getString(R.string.offerdetail_cancel_proposal_dialog_title),
            getString(R.string.offerdetail_cancel_proposal_dialog_content),
            R.string.all_action_back,
            R.string.offerdetail_action_cancel_proposal
        )

        dialogFragment.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(btnId: Int) {
                when (btnId) {
                    R.string.all_action_back -> {
                        dialogFragment.dismissAllowingStateLoss()
                    }

                    R.string.offerdetail_action_cancel_proposal -> {
                        offer?.let { presenter.confirmProposalCancel(it) }
                    }
                }
            }
        })

        dialogFragment.show(
            parentFragmentManager,
            "tag:cancel-proposal-confirm-dialog"
        )
    }

    /**
     * A missing price, pickup date or delivery date shows as "-". The price is formatted with the
     * currency for Locale.FRANCE.
     */
    override fun showProposal(proposal: Offer.Proposal) {
        val priceText: String = proposal.price?.let {
            priceFormatter.formatCentsWithCurrency(
                it.toFloat(),
                Currency.getInstance(Locale.FRANCE),
                true
            )
        } ?: "-"

        val pickupText: String = proposal.pickupDate?.let {
            formatter.formatFullDate(it)
        } ?: "-"
        val deliveryText: String = proposal.deliveryDate?.let {
            formatter.formatFullDate(it)
        } ?: "-"

        // A null or empty comment hides the note group and leaves noteTv as it was.
        val hasNote = proposal.comment.isNullOrEmpty().not()

        proposalBinding.noteGroup.visible = hasNote

        if (hasNote) {
            proposalBinding.noteTv.text = proposal.comment
        }

        with(proposalBinding) {
            proposalPriceTv.text = priceText
            proposalPickupTv.text = pickupText
            proposalDeliveryTv.text = deliveryText
        }

        // State and expiry are bound last, and each skips its part when the proposal has no value
        // for it.
        bindProposalState(proposal)
        bindProposalExpiry(proposal)
    }

    /**
     * New and renew both start proposal creation. Cancel does not need the offer, so it reaches
     * the presenter even when none is shown.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.new_proposal_btn -> offer?.let { presenter.createProposal(it) }
            R.id.edit_proposal_btn -> offer?.let { presenter.editProposal(it) }
            R.id.cancel_proposal_btn -> presenter.cancelProposal()
            R.id.renew_proposal_btn -> offer?.let { presenter.createProposal(it) }
        }
    }

    /**
     * Returns early when the proposal has no state, leaving the previous text and colour.
     */
    private fun bindProposalState(proposal: Offer.Proposal) {
        proposal.state ?: return

        val proposalState = proposal.state

        // Cancelled, closed, expired, refused and revoked states show in red; every other state
        // uses the primary colour.
        val colorRes = when (proposalState) {
            ProposalState.CANCELLED,
            ProposalState.CLOSED,
            ProposalState.EXPIRED,
            ProposalState.REFUSED,
            ProposalState.REVOKED -> R.color.red
            else -> R.color.primary
        }

        with(proposalBinding.proposalStateText) {
            setText((proposalState ?: return).tabTitleRes)
            setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        }
    }

    /**
     * A null expiry leaves proposalExpiryTv unchanged.
     */
    private fun bindProposalExpiry(proposal: Offer.Proposal) {
        proposal.expiry?.let { expiry ->
            val dateLabel = DateTextFormatter(context)
                .formatExpireLabel(expiry.toDate())
            proposalBinding.proposalExpiryTv.text = dateLabel
        }
    }

    /**
     * Sets the result without finishing the activity and always returns true.
     */
    fun handleBackPress(): Boolean {
        showLoadError(false)
        return true
    }

    /**
     * The dialog cannot be cancelled by back or outside taps; only its Close button dismisses it,
     * through DismissClickListener.
     */
    private fun showInfoDialog(@StringRes message: Int) {
        val builder = AlertDialog
            .Builder(requireContext(), R.style.DriverAlertTheme)
            .setTitle(R.string.offerdetail_info_title)
            .setMessage(message)
            .setNegativeButton(
                R.string.all_action_close,
                DismissClickListener
            )
            .setCancelable(false)

        builder.show()
    }

    /**
     * Reads binding on each access, so it is valid only while the view exists.
     */
    private val proposalBinding: ProposalDetailsBinding
        get() = binding.proposalInclude

    /**
     * Holds no state, so one instance serves every info dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Casts the host to OfferDetailActivity; hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    private fun setupToolbar2(title: String, subTitle: String) {
        (requireActivity() as OfferDetailActivity)
            .setupToolbar(
                title,
                subTitle,
                null,
                true,
                null
            )
    }

    companion object {
        /**
         * Stores the uuid under the same key that onViewCreated reads to start loading.
         */
        fun newInstance(uuid: String): OfferDetailFragment {
            val offerDetailFragment = OfferDetailFragment()

            val arguments = Bundle()
            arguments.putString("arg:uuid", uuid)
            offerDetailFragment.arguments = arguments

            return offerDetailFragment
        }
    }
}
