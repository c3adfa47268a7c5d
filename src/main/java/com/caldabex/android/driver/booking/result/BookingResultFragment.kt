/*
 * Shows the outcome of a booking and a horizontally paged list of other offers to suggest. The
 * fragment reads the booked offer and the success flag from its arguments, injects a presenter,
 * attaches itself as the presenter's view and asks it for suggestions. The presenter answers
 * through showSuggestions or showEmpty. Snap scrolling and the pager navigation keep the current
 * index in step with each other, and each button or item click ends the activity through one of
 * the BookingActivity finish methods.
 */
package com.caldabex.android.driver.booking.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.booking.BookingActivity
import com.caldabex.android.driver.booking.step.BaseStepFragment
import com.caldabex.android.driver.adapter.ItemListAdapter
import com.caldabex.android.driver.binding.FragmentBookingResultBinding
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.map.SnapPositionListener
import com.caldabex.android.driver.offer.map.SnapScrollListener
import com.caldabex.android.driver.utils.fadeIn
import javax.inject.Inject

/**
 * The booking result screen is responsible for:
 * 1. Providing feedback on booking success/failure
 * 2. Displaying similar offers suggestions
 */
class BookingResultFragment : BaseStepFragment<FragmentBookingResultBinding>(), BookingResultView,
  View.OnClickListener, ItemListAdapter.ItemClickListener<Offer>, SnapPositionListener {

  @Inject
  lateinit var presenter: BookingResultPresenter

  @Inject
  lateinit var firebaseAnalyticsTracker: AnalyticsTracker

  /**
   * Created on first use in setupRecyclerView, which runs before injection, so it must not depend
   * on injected fields; the fragment itself receives the item clicks.
   */
  private val adapter by lazy { OffersAdapter(mListener = this) }

  /**
   * Lazy and non-null asserted, so reading it throws when the fragment was built without the offer
   * argument; newInstance always stores it.
   */
  private val bookedOffer by lazy { arguments?.getParcelable<Offer>(ARG_BOOKED_OFFER)!! }

  private var selectedIndex: Int? = null

  companion object {
    private const val ARG_MISSION_UUID = "arg:mission_uuid"
    private const val ARG_BOOKED_OFFER = "arg:booked_offer"
    private const val ARG_BOOKED_SUCCESSFUL = "arg:booked_successful"

    /**
     * The mission uuid may be null, and in that case the mission detail button does nothing.
     */
    fun newInstance(offer: Offer, success: Boolean, missionUuid: String?) = BookingResultFragment().apply {
      arguments = Bundle().apply {
        putString(ARG_MISSION_UUID, missionUuid)
        putParcelable(ARG_BOOKED_OFFER, offer)
        putBoolean(ARG_BOOKED_SUCCESSFUL, success)
      }
    }
  }

  override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentBookingResultBinding =
    FragmentBookingResultBinding::inflate

  override fun getTitleRes() = selectedIndex

  /**
   * Disposing before the superclass tears down the view cancels any pending suggestion request and
   * detaches the view, so no result callback reaches the destroyed binding.
   */
  override fun onDestroyView() {
    presenter.dispose()
    super.onDestroyView()
  }

  /**
   * Injection happens here rather than in onCreateView, so the presenter and tracker can only be
   * used from this point on.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as BookingActivity).component.createOfferStepComponent(BookingResultModule())
      .inject(this)

    // getBoolean yields false when the flag is absent, so showResults is true only for a
    // successful booking created through newInstance.
    arguments?.getBoolean(ARG_BOOKED_SUCCESSFUL)?.let {
      binding.showResults = it
    }

    // The view must be attached before loading, because the presenter drops results when no view
    // is set.
    presenter.attachView(this)
    presenter.loadSuggestions(bookedOffer)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Listeners and the list are set up here, before onViewCreated injects the presenter; neither
    // step touches injected fields.
    setupClickListeners()
    setupRecyclerView()
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    getBookingActivity()?.setStep(2)
  }

  override fun showEmpty() {
    binding.imageView.fadeIn(500)
  }

  /**
   * Fills the adapter, then sizes the pager navigation to the item count; picking an index there
   * scrolls the list and rebinds that item. For example, two reversed offers and one same-lane
   * offer give a maxIndex of 3.
   */
  override fun showSuggestions(suggestions: Map<Int, List<Offer>>) {
    adapter.setSuggestions(suggestions)
    binding.pagerNavigation.run {
      maxIndex = adapter.itemCount
      setListener {
        binding.resultsList.scrollToPosition(it)
        adapter.notifyItemChanged(it)
      }
    }
    binding.suggestionsGroup.fadeIn(500)

    // Analytics
    firebaseAnalyticsTracker.logEvent(R.string.fa_event_offer_suggestion_displayed)
  }

  override fun onClick(view: View) {
    // The close and offers buttons both finish with the offers list, while the mission detail
    // button finishes only when a mission uuid was passed in.
    when (view.id) {
      R.id.close_btn, R.id.offers_btn -> openOffers()
      R.id.mission_detail_btn -> arguments?.getString(ARG_MISSION_UUID)?.let { openMissionDetail(it) }
    }
  }

  override fun onItemClick(item: Offer, view: View) {
    (activity as BookingActivity?)?.finishWithSuggestion(item.uuid)
  }

  /**
   * Notify about the selected suggestion change.
   */
  override fun onPositionChanged(position: Int) {
    // No position means that no item is snapped.
    if (position != RecyclerView.NO_POSITION) {
      // Rebinds the snapped item and moves the pager indicator to the same adapter index.
      adapter.notifyItemChanged(position)
      binding.pagerNavigation.currentIndex = position
    }
  }

  private fun setupClickListeners() {
    binding.run {
      missionDetailBtn.setOnClickListener(this@BookingResultFragment)
      offersBtn.setOnClickListener(this@BookingResultFragment)
      closeBtn.setOnClickListener(this@BookingResultFragment)
    }
  }

  private fun setupRecyclerView() {
    binding.resultsList.run {
      adapter = this@BookingResultFragment.adapter
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
      val snapHelper: SnapHelper = PagerSnapHelper()
      // The scroll listener gets the same PagerSnapHelper so that onPositionChanged can report the
      // snapped page, and attaching the helper makes the horizontal list settle on one item at a
      // time.
      addOnScrollListener(SnapScrollListener(snapHelper, this@BookingResultFragment))
      snapHelper.attachToRecyclerView(this)
    }
  }

  private fun openMissionDetail(missionUuid: String) {
    (activity as BookingActivity?)?.finishWithMissionBooked(missionUuid)
  }

  private fun openOffers() {
    (activity as BookingActivity?)?.finishWithOffers()
  }
}
