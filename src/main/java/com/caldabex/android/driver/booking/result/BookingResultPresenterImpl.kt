/*
 * Finds offers to suggest after a booking by querying the repository by lane. It first queries
 * with pickup and delivery zones swapped, then queries the booked lane when too few were found.
 * Results are grouped in a map keyed by badge string resource, and the attached view receives
 * either that map or an empty signal. The view is held until dispose, which also cancels the
 * running request.
 */
package com.caldabex.android.driver.booking.result

import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.offer.Offer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BookingResultPresenterImpl(private val repository: OfferRepositoryImpl) : BookingResultPresenter {

  /**
   * The label values are string resource ids; they also serve as the map keys that the view later
   * shows as badges.
   */
  private enum class BadgeLabel(@StringRes val label: Int) {
    SAME(R.string.offer_item_badge_same),
    REVERSED(R.string.offer_item_badge_reversed)
  }

  private val disposables = CompositeDisposable()

  private var view: BookingResultView? = null

  /**
   * Each zone is sent as a one-element list, and a null zone becomes an empty string rather than
   * an empty list.
   */
  private fun requestOffers(pickupZone: String?, deliveryZone: String?): Single<PagedItems<Offer>> {
    return repository.getOffers(
      null,
      null,
      null,
      mutableListOf(pickupZone.orEmpty()),
      mutableListOf(deliveryZone.orEmpty()),
      null,
      null,
      null,
      null,
      null,
      null
    )
  }

  private fun notifyEmpty() {
    this.view?.showEmpty()
  }

  private fun notifySuggestions(suggestions: Map<Int, List<Offer>>) {
    // An empty map means neither lane returned offers, and the view shows this as its empty state.
    if (suggestions.isNotEmpty()) {
      view?.showSuggestions(suggestions)
    }
    else {
      notifyEmpty()
    }
  }

  /**
   * Once disposed, the CompositeDisposable disposes anything added later, so this instance cannot
   * load again.
   */
  override fun dispose() {
    view = null
    disposables.dispose()
  }

  override fun attachView(view: BookingResultView) {
    this.view = view
  }

  /**
   * The map is a LinkedHashMap, so reversed offers, added first, come before same-lane ones in the
   * adapter. For example, 5 reversed offers fill the map alone; 2 reversed and 3 same-lane give
   * both keys; 0 and 0 give an empty map.
   */
  override fun loadSuggestions(bookedOffer: Offer) {
    val itemsByLabel = mutableMapOf<Int, List<Offer>>()

    disposables.add(
      // First, look for offers operating on the reversed lane.
      requestOffers(bookedOffer.delivery.address.divisionCode, bookedOffer.pickup.address.divisionCode)
        .flatMap { response ->
          if (response.items.size > 4) {
            // If we already have enough suggestions, just return those directly
            itemsByLabel[BadgeLabel.REVERSED.label] = response.items
            // This same response object flows on to subscribe, where the identity check stops it
            // from being stored a second time as same-lane.
            Single.just(response)
          }
          else {
            // Otherwise, keep these as "reversed" suggestions and look for same-lane ones
            if (response.items.isNotEmpty()) {
              itemsByLabel[BadgeLabel.REVERSED.label] = response.items
            }
            requestOffers(bookedOffer.pickup.address.divisionCode, bookedOffer.delivery.address.divisionCode)
          }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer { response ->
          if (response.items.isNotEmpty() && response.items !== itemsByLabel[BadgeLabel.REVERSED.label]) {
            itemsByLabel[BadgeLabel.SAME.label] = response.items
          }
          notifySuggestions(itemsByLabel)
        }, Consumer {
          // Any failure in either request shows the empty state and drops reversed offers already
          // collected.
          notifyEmpty()
        })
    )
  }
}
