package com.caldabex.android.driver.view

import androidx.databinding.BindingAdapter
import com.caldabex.android.driver.api.model.ApiAccessibility
import com.caldabex.android.driver.geo.TruckCategory

/**
 * Hidden when accessibility is null or maps to STANDARD_TRAILER. Otherwise shown with that type as
 * the maximum authorized.
 */
@BindingAdapter("addressAccessibility")
fun CtkTruckAddressAccessibilityView.bindAccessibility(accessibility: ApiAccessibility?) {
    accessibility?.let {
        if (accessibility.toVehicleType() == TruckCategory.STANDARD_TRAILER) {
            setVisible(false)
        } else {
            accessView.setMaxAuthorizedType(accessibility.toVehicleType())
            setVisible(true)
        }
    } ?: run {
        setVisible(false)
    }
}
