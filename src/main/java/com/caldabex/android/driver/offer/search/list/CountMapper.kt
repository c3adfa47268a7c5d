/*
 * RxJava mapper that reduces a page of offers to the total item count in its meta.
 */
package com.caldabex.android.driver.offer.search.list

import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.offer.Offer
import io.reactivex.functions.Function

internal object CountMapper : Function<PagedItems<Offer>, Int> {
    override fun apply(it: PagedItems<Offer>) = it.meta.itemCount
}
