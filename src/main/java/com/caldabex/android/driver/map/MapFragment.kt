/*
 * Shows a Google MapView inside a bound fragment, configured from arguments that newInstance
 * packs: markers, an optional route and a gesture flag. onViewCreated forwards the saved state to
 * the MapView, reads those arguments and calls setupMap. setupMap waits for the map
 * asynchronously, adds pickup and delivery markers, draws the route, and moves the camera once the
 * map has finished loading. The other lifecycle overrides forward each callback to the MapView.
 */
package com.caldabex.android.driver.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.databinding.FragmentSimpleMapBinding
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.view.DimensionUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

class MapFragment : BindingFragment<FragmentSimpleMapBinding>() {

    private lateinit var markers: List<LatLng>
    private var route: List<LatLng>? = null
    private lateinit var map: GoogleMap
    private var afterMapReady: (() -> Unit)? = null
    private var gesturesEnabled = true

    /**
     * Everything runs inside the getMapAsync callback, so map is only assigned once the GoogleMap
     * is ready; reading it earlier would throw for an uninitialized lateinit.
     */
    private fun setupMap(pairs: List<LatLng>, pointsList: List<LatLng>?) {
        mapView.getMapAsync { googleMap ->
            map = googleMap

            googleMap.uiSettings.setAllGesturesEnabled(gesturesEnabled)
            view?.isClickable = gesturesEnabled

            // The first point gets the pickup icon and the second the delivery icon; with fewer
            // than two points no marker is drawn, and points beyond the second are ignored.
            if (pairs.size >= 2) {
                val marketOptions1 = MarkerOptions()
                marketOptions1.position(pairs[0])
                marketOptions1.icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.map_pickup_marker)
                )
                googleMap.addMarker(marketOptions1)
                val marketOptions2 = MarkerOptions()
                marketOptions2.position(pairs[1])
                marketOptions2.icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.map_delivery_marker)
                )
                googleMap.addMarker(marketOptions2)
            }

            if (!gesturesEnabled) {
                // The listener returns true, consuming every marker tap so the map's default
                // reaction does not run.
                googleMap.setOnMarkerClickListener(NoOpMarkerClickListener)
            }

            if (pointsList != null) {
                drawRoute(pointsList)
            }

            afterMapReady?.invoke()

            // Camera moves wait for loading because bounds-based updates need the map to have a
            // size; a single point just centers the camera, and no points leaves it unchanged.
            googleMap.setOnMapLoadedCallback {
                if (pairs.size >= 2) {
                    fitBounds(googleMap, pairs)
                } else {
                    if (pairs.isNotEmpty()) {
                        centerCamera(map, pairs[0])
                    }
                }
            }
        }
    }

    private fun centerCamera(map: GoogleMap, coord: LatLng) {
        val cameraUpdate = CameraUpdateFactory.newLatLng(coord)
        map.moveCamera(cameraUpdate)
    }

    private fun fitBounds(map: GoogleMap, coords: List<LatLng>) {
        // Returns without moving the camera when the fragment is detached, since the dp padding
        // needs a context.
        if (context == null) return
        val builder = LatLngBounds.builder()
        builder.include(coords[0])
        builder.include(coords[1])
        // 64 dp of padding, converted to pixels, keeps both markers clear of the map edges.
        val cameraUpdate =
            CameraUpdateFactory.newLatLngBounds(builder.build(), DimensionUtils.dpToPx(64f, context).toInt())
        map.moveCamera(cameraUpdate)
    }

    private val mapView: MapView get() = binding.mapview

    fun drawRoute(coords: List<LatLng>) {
        // Fetches the map again instead of reading map, so callers may draw a route before
        // setupMap's callback has assigned it.
        mapView.getMapAsync { map ->
            val polylineOptions = PolylineOptions()
            polylineOptions.addAll(coords)
            val polyline = map.addPolyline(polylineOptions)
            polyline?.setColor(ContextCompat.getColor(requireContext(), R.color.blue))
        }
    }

    override fun onDestroyView() {
        mapView.onDestroy()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView.onCreate(savedInstanceState)

        // markers is required and the !! throws if it is absent; route may be null, and a missing
        // gesture flag reads as false.
        markers = requireArguments().getParcelableArrayList("arg:markers")!!
        route = requireArguments().getParcelableArrayList("arg:route")
        gesturesEnabled = requireArguments().getBoolean("arg:enable-gestures")

        setupMap(markers, route)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSimpleMapBinding {
        return FragmentSimpleMapBinding::inflate
    }

    companion object {

        fun newInstance(
            markers: ArrayList<LatLng> = arrayListOf(),
            route: List<LatLng>? = null,
            enableGestures: Boolean = true
        ): MapFragment {
            return MapFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("arg:markers", markers)
                    if (route != null) {
                        // The route must be an ArrayList at runtime, or this cast throws.
                        putParcelableArrayList("arg:route", route as ArrayList<LatLng>)
                    }
                    putBoolean("arg:enable-gestures", enableGestures)
                }
            }
        }

    }

}
