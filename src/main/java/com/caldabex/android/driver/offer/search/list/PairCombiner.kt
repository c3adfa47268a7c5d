/*
 * RxJava combiner that pairs a saved search with its offer count.
 */
package com.caldabex.android.driver.offer.search.list

import com.caldabex.android.driver.api.model.Search
import io.reactivex.functions.BiFunction

internal object PairCombiner : BiFunction<Search, Int, Pair<Search, Int>> {
    override fun apply(t1: Search, t2: Int) = Pair(t1, t2)
}
