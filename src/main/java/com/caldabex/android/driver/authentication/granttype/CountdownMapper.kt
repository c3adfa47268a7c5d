/*
 * Maps an interval tick to seconds left; with seconds 60, tick 0 gives 60.
 */
package com.caldabex.android.driver.authentication.granttype

import io.reactivex.functions.Function

internal class CountdownMapper(
    private val seconds: Long
) :
    Function<Long, Long> {
    override fun apply(it: Long): Long {
        return seconds - it
    }
}
