/*
 * Singleton subtype of ApiErrorProperty whose enum pairs each size or weight limit with its
 * snake_case property string.
 */
package com.caldabex.android.driver.api.v1.rest

object SearchProperty : ApiErrorProperty() {

    enum class PropertyPath(val property: String) {
        MAX_LENGTH("max_length"),
        MIN_LENGTH("min_length"),
        MAX_WIDTH("max_width"),
        MAX_HEIGHT("max_height"),
        MAX_WEIGHT("max_weight")
    }
}
