/*
 * Shows a search's offers as clustered pins on a Google map, alongside a horizontal strip of offer
 * cards that snaps one card at a time, and keeps the map and the strip in step. In onViewCreated
 * the fragment injects a presenter built for the search in its arguments, then prepares the strip
 * and asks for the map. The ClusterManager is created and presenter.loadOffers is called only once
 * the map has loaded, so showOffers always finds a clusterManager. A pin tap goes through the
 * presenter back to showOfferOnMap, which scrolls the strip to that card. Snapping the strip to a
 * card moves the camera to its pin, which relies on clusterItems keeping the same order as the
 * adapter's cards.
 */
package com.caldabex.android.driver.offer.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.binding.FragmentOffersMapBinding
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.pager.BaseOfferListFragment
import com.caldabex.android.driver.offers.BaseOfferAdapter
import com.caldabex.android.driver.utils.map.OfferClusterRenderer
import com.caldabex.android.driver.utils.map.OfferClusterItem
import com.caldabex.android.driver.utils.cluster.QuadtreeClusterer
import com.caldabex.android.driver.view.setVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import javax.inject.Inject

class OffersMapFragment : BaseOfferListFragment<FragmentOffersMapBinding>(), OffersMapView,
    SnapPositionListener {

    companion object {
        /**
         * The search may be null and is stored under the same key that onViewCreated reads back.
         */
        fun newInstance(search: Search?): OffersMapFragment {
            return OffersMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg:search", search)
                }
            }
        }
    }

    /**
     * Read through binding, so it is only usable while the view exists.
     */
    private val mapView: MapView
        get() = binding.mapview

    private lateinit var map: GoogleMap

    /**
     * Renaming the getter keeps its JVM signature from clashing with the overridden
     * getOfferListAdapter below.
     */
    @get:JvmName("lazyOfferListAdapter")
    private val offerListAdapter: BaseOfferAdapter by lazy { BaseOfferAdapter(this) }

    override fun getOfferListAdapter() = offerListAdapter

    @Inject
    lateinit var presenter: OffersMapPresenter

    private lateinit var clusterManager: ClusterManager<OfferClusterItem>

    private val recyclerView: RecyclerView
        get() = binding.recyclerview

    /**
     * Filled in the same order as the adapter's items, so an adapter position indexes the matching
     * pin here.
     */
    private val clusterItems = mutableListOf<OfferClusterItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val search = requireArguments().get("arg:search") as Search?

        val hostActivity = this.hostActivity!!
        // Throws if there is no host activity; the subcomponent is built with a module carrying
        // this search, so the injected presenter loads offers for it.
        hostActivity.mOffersComponent.plusMapComponent(OffersMapModule(search)).inject(this)

        setupRecyclerView()
        // The MapView must get onCreate before getMapAsync; later lifecycle calls are forwarded in
        // the overrides below.
        mapView.onCreate(savedInstanceState)
        setupMap()

        presenter.attach(this)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOffersMapBinding {
        return FragmentOffersMapBinding::inflate
    }

    private fun setupMap() {
        mapView.getMapAsync { googleMap ->
            map = googleMap

            // Pixel padding that keeps fitted bounds and controls 50 px in from each edge.
            map.setPadding(50,50,50,50)

            map.uiSettings.setAllGesturesEnabled(true)
            view?.isClickable = false

            //Setup cluster integration
            map.setOnMapLoadedCallback {
                // Runs after the map has loaded, so the cluster manager exists before any offers
                // arrive.
                setupClusterManager(googleMap)
                presenter.loadOffers()
            }

            // A tap on empty map hides the card strip and clears the highlighted pin.
            map.setOnMapClickListener {
                recyclerView.setVisible(false)
                (clusterManager.renderer as OfferClusterRenderer).refreshSelectedMarker()
            }

            map.uiSettings.let { settings ->
                settings.isMyLocationButtonEnabled = true
            }
            // Caps zoom at 16, the same level onPositionChanged zooms to.
            map.setMaxZoomPreference(16F)

            googleMap.setOnCameraMoveListener {
                // Clustering is on below zoom 10: at 9.5 pins group, and at 10 or above each offer
                // gets its own pin.
                OfferClusterRenderer.setClusteringEnabled(googleMap.cameraPosition.zoom < 10)
            }
        }
    }

    private fun setupClusterManager(map: GoogleMap) {
        clusterManager = ClusterManager<OfferClusterItem>(context, map)
        clusterManager.algorithm = (QuadtreeClusterer())

        // The renderer is only installed while the fragment has a context.
        context?.let {
            clusterManager.renderer = OfferClusterRenderer(it, map, clusterManager)
        }

        clusterManager.setAnimation(true)
        // The cluster manager receives marker taps and re-clusters when the camera stops moving.
        map.setOnMarkerClickListener(clusterManager)
        map.setOnCameraIdleListener(clusterManager)
    }

    private fun setupRecyclerView() {
        binding.swipeRefreshLayout.apply {
            // Pull-to-refresh is turned off, but its spinner still serves as the loading indicator
            // in setLoading.
            isEnabled = false
        }
        recyclerView.apply {
            adapter = offerListAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }

        // PagerSnapHelper stops the strip on exactly one card per swipe, and the scroll listener
        // reports which card that is.
        val snapHelper = PagerSnapHelper()
        recyclerView.addOnScrollListener(SnapScrollListener(snapHelper, this))
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun setLoading(visible: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = visible
    }

    override fun showOffers(offers: List<Offer>) {
        // Returning early also avoids building LatLngBounds with no points, which throws.
        if (offers.isEmpty()) return

        offerListAdapter.addItems(offers)

        val builder = LatLngBounds.builder()

        offers.forEach { offer ->
            val item = OfferClusterItem(offer)
            clusterItems.add(item)
            builder.include(item.position)
            clusterManager.addItem(OfferClusterItem(offer))

            clusterManager.cluster()

            clusterManager.setOnClusterItemClickListener {
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_search_offer_map_tap_pin)
                presenter.onOfferSelected(it.offer)
                showClusterItem(it)
                // Returning false leaves the click unconsumed.
                return@setOnClusterItemClickListener false
            }
        }

        // Fits the camera to every new offer's pickup, with a 10 px margin.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10))
    }

    override fun showOfferOnMap(offer: Offer) {
        recyclerView.setVisible(true)

        // Finds the card by offer equality, scrolls the strip to it and rebinds it so its selected
        // state is redrawn.
        val index = offerListAdapter.getItems().indexOf(offer)
        recyclerView.scrollToPosition(index)
        offerListAdapter.notifyItemChanged(index)

        firebaseAnalyticsTracker.logEvent(R.string.fa_event_search_tap_map)
    }

    private fun showClusterItem(item: OfferClusterItem) {
        // Looks for a rendered marker at the item's position; it is null when the item is inside a
        // cluster, and the renderer gets it as is.
        val marker = clusterManager
            .markerCollection
            .markers
            .firstOrNull {
                it.position == item.position
            }

        (clusterManager.renderer as OfferClusterRenderer).selectItem(item, marker)
    }

    override fun onItemClick(item: Offer, view: View) {
        openOfferDetail(item)
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_search_offers_activity_offer_open)
    }

    /**
     * mapView reads binding, so the map is destroyed and the presenter detached before the base
     * teardown.
     */
    override fun onDestroyView() {
        mapView.onDestroy()
        presenter.detach()
        super.onDestroyView()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    /**
     * Hides the strip and clears the selection, then drops the offer's pin both from clusterItems
     * and from the clustering algorithm; an offer with no matching pin leaves either one
     * unchanged.
     */
    override fun removeOffer(offer: Offer) {
        super.removeOffer(offer)

        recyclerView.setVisible(false)

        (clusterManager.renderer as OfferClusterRenderer).removeSelectedMarker()

        clusterItems
            .firstOrNull { it.offer == offer }
            ?.let {
                clusterItems.remove(it)
            }

        clusterManager
            .algorithm
            .items
            .firstOrNull { it.offer == offer }
            ?.let {
                clusterManager.removeItem(it)
            }
    }

    /**
     * Called when the strip snaps to a card: it centres the camera on that card's pin at zoom 16,
     * selects the pin and rebinds the card.
     */
    override fun onPositionChanged(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // Indexes clusterItems by adapter position, so the two lists must stay in the same order.
        val item = clusterItems[position]
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(item.position, 16F))
        showClusterItem(item)
        offerListAdapter.notifyItemChanged(position)
    }
}
