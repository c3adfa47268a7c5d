/*
 * Binds "addressAccessibility" in layouts. A null value or a STANDARD_TRAILER vehicle type hides
 * the view, and any other type is passed to accessView as maxAuthorizedType before the view is
 * shown.
 */
package com.caldabex.android.driver.view

import androidx.databinding.BindingAdapter
import com.caldabex.android.driver.api.model.Accessibility
import com.caldabex.android.driver.geo.TruckCategory

@BindingAdapter("addressAccessibility")
fun CtkTruckAddressAccessibilityView.bindAccessibility(accessibility: Accessibility?) {
    accessibility?.let {
        if (accessibility.toVehicleType() == TruckCategory.STANDARD_TRAILER) {
            setVisible(false)
        } else {
            accessView.maxAuthorizedType = accessibility.toVehicleType()
            setVisible(true)
        }
    } ?: run {
        setVisible(false)
    }
}
