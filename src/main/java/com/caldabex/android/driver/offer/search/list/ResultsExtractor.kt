/*
 * RxJava mapper that returns the search items of a page, so flatMapIterable can emit them one at a
 * time.
 */
package com.caldabex.android.driver.offer.search.list

import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.Search
import io.reactivex.functions.Function

internal object ResultsExtractor : Function<PagedItems<Search>, Iterable<Search>> {
    override fun apply(it: PagedItems<Search>): Iterable<Search> {
        return it.items
    }
}
