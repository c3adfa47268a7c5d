/*
 * Base fragment for offer lists that opens offer detail screens and reacts to what they return.
 * The result callback reads the returned extras and pushes the offer into the injected booked
 * subject or changed relay. While started, the fragment subscribes to both streams and, on the
 * main thread, removes or updates that offer in the subclass's ItemStore. After a booking it can
 * follow up by opening a mission or a suggested offer, using ids the callback stored first. The
 * host must be an OffersActivity, and the injected fields must be set before onStart.
 */
package com.caldabex.android.driver.offer.pager

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BaseActivity
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.adapter.ItemStore
import com.caldabex.android.driver.adapter.ItemListAdapter.ItemClickListener
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.mission.detail.MissionDetailActivity
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.detail.OfferDetailActivity
import com.jakewharton.rxrelay2.Relay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import javax.inject.Inject

abstract class BaseOfferListFragment<B : ViewBinding> : BindingFragment<B>(),
    ItemClickListener<Offer> {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    private var offersActivity: OffersActivity? = null
    /**
     * Written by the result callback on every booked result and consumed by onOfferBooked;
     * getStringExtra yields null when the extra is absent.
     */
    private var suggestedOfferId: String? = null
    private var missionIdToOpen: String? = null
    /**
     * Cleared rather than disposed, so the same composite can take new subscriptions on the next
     * onStart.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var offerBookedSubject: Subject<Offer>

    @Inject
    lateinit var offerChangedRelay: Relay<Offer>

    @Inject
    lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    /**
     * Only used here to supply the toolbar subtitle when the title is refreshed after a removal.
     */
    var search: Search? = null
    /**
     * Registered when the fragment is constructed, since the Activity Result API requires
     * registration before the fragment is created.
     */
    private val offerDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it == null || it.resultCode != Activity.RESULT_OK || it.data == null) return@registerForActivityResult

        // A result without an offer parcel is ignored entirely.
        val offer: Offer = it.data?.getParcelableExtra("extra-result:offer") ?: return@registerForActivityResult
        val isBooked = it.data?.getBooleanExtra("extra-result:isBooked", false)!!
        if (isBooked) {
            missionIdToOpen = it.data?.getStringExtra("extra-result:isBooked_goToMission")
            suggestedOfferId = it.data?.getStringExtra("extra-result:isBooked_goToSuggestion")
            // The ids are stored before emitting, so onOfferBooked sees them when it runs.
            offerBookedSubject.onNext(offer)
        } else if (it.data!!.getBooleanExtra("extra-result:isChanged", false)) {
            offerChangedRelay.accept(offer)
        }
    }

    /**
     * Returns null before attach and after detach.
     */
    protected val hostActivity: OffersActivity?
        get() = offersActivity

    /**
     * The store that removeOffer and updateOffer edit; subclasses decide which adapter backs it.
     */
    abstract fun getOfferListAdapter(): ItemStore<Offer>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if this fragment is hosted by any other activity.
        offersActivity = context as OffersActivity
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Clearing again after onStop does nothing harmful on an already empty composite.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        offersActivity = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Subscribed while started, and errors from either stream are ignored. Subscribed at once,
        // so a result delivered right after onStart reaches them.
        val offerBookedDisposable = offerBookedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onOfferBooked) { }
        disposables.add(offerBookedDisposable)
        val offerChangedDisposable = offerChangedRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateOffer) { }
        disposables.add(offerChangedDisposable)
    }

    // After a booking, opens the booked mission or else the suggested offer, once
    private fun onOfferBooked(offer: Offer) {
        removeOffer(offer)
        // A mission id takes precedence; the suggested id is then left unused until the next
        // booked result overwrites it.
        if (missionIdToOpen != null) {
            startActivity(MissionDetailActivity.createIntentByUuid(requireContext(), missionIdToOpen!!))
            missionIdToOpen = null
        } else if (suggestedOfferId != null) {
            // The suggested offer's detail returns through the same callback, so a further booking
            // is handled the same way.
            offerDetailLauncher.launch(OfferDetailActivity.createIntent(requireContext(), suggestedOfferId!!))
            suggestedOfferId = null
        }
    }

    private fun updateOffer(offer: Offer) {
        getOfferListAdapter().updateItem(offer)
    }

    open fun removeOffer(offer: Offer) {
        // A return of -1 means the offer was not in the store, and the title is then left
        // unchanged; removing one of 5 offers retitles the toolbar for 4.
        if (getOfferListAdapter().removeItem(offer) != -1) {
            updateTitle(getOfferListAdapter().getItems().size, search)
        }
    }

    /**
     * The count both selects the plural form and fills its format argument; the activity must be a
     * BaseActivity or the cast throws.
     */
    fun updateTitle(offersCount: Int, search: Search?) {
        (activity as BaseActivity).setupToolbar(
            resources.getQuantityString(
                R.plurals.offers_title,
                offersCount,
                offersCount
            ),
            search?.name
        )
    }

    fun openOfferDetail(offer: Offer) {
        offerDetailLauncher.launch(OfferDetailActivity.createIntent(requireContext(), offer.uuid))
    }
}
