/*
 * Forwards select and deselect of one division to the two callbacks given by the owner, with no
 * state of its own.
 */
package com.caldabex.android.driver.divisions

import com.caldabex.android.driver.geo.Division

class DivisionSelectionHandler(
    private val selectListener: (Division) -> Unit,
    private val deselectListener: (Division) -> Unit
) {

    fun deselect(division: Division) {
        deselectListener(division)
    }

    fun select(division: Division) {
        selectListener(division)
    }
}
