/*
 * Draws offers on a GoogleMap as markers showing their price, built on DefaultClusterRenderer.
 * Each marker icon is made by inflating a layout, writing the price into label_tv and drawing that
 * view into a bitmap. Offers are grouped only while the shared clustering flag is on, and tapping
 * a group zooms the camera to fit its members. Selection keeps the chosen item and its marker:
 * selectItem first restores the old marker's normal icon, then gives the new marker the selected
 * layout.
 */
package com.caldabex.android.driver.utils.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import java.util.Currency
import java.util.Locale

class OfferClusterRenderer(
        private val context: Context,
        private val map: GoogleMap,
        clusterManager: ClusterManager<OfferClusterItem>,
) : DefaultClusterRenderer<OfferClusterItem>(context, map, clusterManager), ClusterManager.OnClusterClickListener<OfferClusterItem> {
    private val priceFormatter = PriceFormatter()

    private var selectedMarker: Marker? = null
    private var selectedItem: OfferClusterItem? = null

    companion object {
        /**
         * Lives in the companion object, so the flag is shared by every renderer instance; it is
         * read each time shouldRenderAsCluster runs.
         */
        private var clusteringEnabled = true

        fun setClusteringEnabled(clustering: Boolean) {
            clusteringEnabled = clustering
        }
    }

    init {
        // Registers this renderer, so cluster taps go to onClusterClick instead of the manager's
        // default handling.
        clusterManager.setOnClusterClickListener(this)
    }

    /**
     * The price is always shown in the currency of Locale.FRANCE, with no decimals: 123456 cents
     * becomes 1234.56, which is floored to 1234.
     */
    private fun createMarkerBitmap(item: OfferClusterItem, layoutId: Int): Bitmap {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(layoutId, null)
        val textView = view.findViewById<TextView>(R.id.label_tv)
        textView.text = priceFormatter.formatCentsWithCurrency(item.priceCents, Currency.getInstance(Locale.FRANCE), false)
        return renderViewToBitmap(context, view)
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The bitmap takes the
     * view's measured size after it has been laid out against the display's pixel size.
     */
    private fun renderViewToBitmap(context: Context, view: View): Bitmap {
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (context as Activity).display?.getRealMetrics(displayMetrics)
        } else {
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Every cluster gets the same color, whatever its index.
     */
    override fun getColor(index: Int): Int {
        return ContextCompat.getColor(context, R.color.lightBlue)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<OfferClusterItem>): Boolean {
        // A group of one always shows the offer's own price marker.
        return cluster.size > 1 && clusteringEnabled // Only consider clusters with more than 1 item.
    }

    override fun onBeforeClusterItemRendered(item: OfferClusterItem, markerOptions: MarkerOptions) {
        markerOptions.position(LatLng(item.position.latitude, item.position.longitude))
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(item, R.layout.view_offer_marker))
        markerOptions.icon(bitmapDescriptor)
    }

    /**
     * Builds bounds covering every item in the tapped cluster and animates the camera to them with
     * 15 px of padding. Returning true consumes the click.
     */
    override fun onClusterClick(cluster: Cluster<OfferClusterItem>?): Boolean {
        val builder = LatLngBounds.builder()
        cluster?.items?.forEach { item ->
            builder.include(item.position)
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15))
        return true
    }

    /**
     * Takes the marker off the map but keeps selectedItem.
     */
    fun removeSelectedMarker() {
        selectedMarker?.remove()
        selectedMarker = null
    }

    /**
     * Redraws the selected item's marker with the unselected layout and ignores any rendering
     * error. It then clears selectedMarker, so later calls render a bitmap but change no icon.
     */
    fun refreshSelectedMarker() {
        selectedItem?.let {
            try {
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(it, R.layout.view_offer_marker))
                selectedMarker?.setIcon(bitmapDescriptor)
            } catch (e: Exception) {
            }
            selectedMarker = null
        }
    }

    fun selectItem(item: OfferClusterItem, marker: Marker?) {
        // This must run before selectedItem is replaced, because it restores the icon of the
        // previous selection.
        refreshSelectedMarker()
        selectedItem = item
        // With no marker given, the reference comes from getMarker(item) and its icon is not changed
        // below.
        selectedMarker = marker ?: getMarker(item)
        marker?.let {
            try {
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(item, R.layout.view_offer_marker_selected))
                marker.setIcon(bitmapDescriptor)
            } catch (e: Exception) {
            }
        }
    }
}
