package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.api.model.ApiPayment
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.offer.Payment
import io.reactivex.functions.Function

object PaymentListMapper: Function<PagedItems<ApiPayment>, PagedItems<Payment>> {
    override fun apply(apiPayments: PagedItems<ApiPayment>): PagedItems<Payment> {
        val items = apiPayments.items.map { apiPayment ->
            apiPayment.toDomain()
        }
        // The input's meta is passed through unchanged, so paging information is kept alongside
        // the converted items.
        return PagedItems(items, apiPayments.meta)
    }
}
