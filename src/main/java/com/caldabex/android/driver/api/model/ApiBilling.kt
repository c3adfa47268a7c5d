package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Billing
import com.google.gson.annotations.SerializedName
import java.util.Currency

data class ApiBilling(
    @SerializedName("state")
    var state: BillingState,
    @SerializedName("price")
    var price: Int,
    @SerializedName("commission")
    var commission: Int?,
    @SerializedName("currency")
    var currency: Currency,
    @SerializedName("lines")
    var lines: List<ApiLine>,
    @SerializedName("invoices")
    var invoices: List<ApiInvoice>?,
    @SerializedName("invoices_amount")
    var invoicesAmount: Int?,
    @SerializedName("invoices_vat_included_amount")
    var invoicesVatIncludedAmount: Int?
) {
    data class ApiLine(
        @SerializedName("key")
        var key: String,
        @SerializedName("label")
        var label: String,
        @SerializedName("price")
        var price: Int,
        @SerializedName("comment")
        var comment: String?,
        @SerializedName("is_cancelled")
        var isCancelled: Boolean
    ) {
        /**
         * Arguments are passed by position, so their order must match the parameters of
         * Billing.Line, where two String or Int fields could be swapped without a compile error.
         */
        fun toDomain() = Billing.Line(
            key,
            label,
            price,
            comment,
            isCancelled
        )
    }

    fun toDomain(): Billing {
        return Billing(
            state,
            price,
            commission,
            currency,
            lines.mapTo(mutableListOf()) {
                it.toDomain()
            },
            invoices.orEmpty().mapTo(mutableListOf()) {
                it.toDomain()
            },
            invoicesAmount,
            invoicesVatIncludedAmount
        )
    }

    /**
     * The JSON values "pending" and "completed" map here, and the field holding this state is
     * not nullable.
     */
    enum class BillingState {
        @SerializedName("pending")
        PENDING,

        @SerializedName("completed")
        COMPLETED
    }
}
