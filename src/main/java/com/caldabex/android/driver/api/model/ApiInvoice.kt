package com.caldabex.android.driver.api.model

import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.caldabex.android.driver.offer.Invoice
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import java.util.Currency

data class ApiInvoice(
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("reference") var reference: String? = null,
    @SerializedName("type") var type: ApiType? = null,
    @SerializedName("state") var state: InvoiceState? = null,
    @SerializedName("issue_date") var issueDate: LocalDate? = null,
    @SerializedName("due_date") var dueDate: LocalDate? = null,
    @SerializedName("amount") var amount: Int = 0,
    @SerializedName("vat_included_amount") var vatIncludedAmount: Int = 0,
    @SerializedName("currency") var currency: Currency? = null,
    @SerializedName("payment") var payment: ApiPayment? = null,
    @SerializedName("lines") var lines: List<ApiLine>? = null,
    @SerializedName("mission") var mission: ApiMission? = null
) {
    /**
     * Maps the JSON strings "paid" and "pending" to states, each carrying the string resource used
     * as its status title.
     */
    enum class InvoiceState(@StringRes val titleRes: Int) {
        @SerializedName("paid") PAID(R.string.missiondetail_billing_invoice_status_paid),
        @SerializedName("pending") PENDING(R.string.missiondetail_billing_invoice_status_pending)
    }

    data class ApiType(
        @SerializedName("key") var key: String? = null,
        @SerializedName("label") var label: String? = null
    ) {
        fun toDomain(): Invoice.Type = Invoice.Type(key, label)
    }

    data class ApiLine(
        @SerializedName("label") var label: String? = null,
        @SerializedName("amount") var amount: Int = 0
    ) {
        fun toDomain(): Invoice.Line = Invoice.Line(label, amount)
    }

    data class ApiMission(
        @SerializedName("uuid") var uuid: String? = null,
        @SerializedName("reference") var reference: String? = null
    ) {
        fun toDomain(): Invoice.Mission = Invoice.Mission(uuid, reference)
    }

    /**
     * type and lines are dereferenced with !!, so an invoice whose type or lines is null throws
     * NullPointerException here. payment and mission may be null and stay null. The arguments are
     * positional, so state is passed after amount rather than in its field order.
     */
    fun toDomain(): Invoice =
        Invoice(
            uuid,
            reference,
            type!!.toDomain(),
            issueDate,
            dueDate,
            amount,
            state,
            vatIncludedAmount,
            currency,
            payment?.toDomain(),
            lines!!.map { it.toDomain() },
            mission?.toDomain()
        )
}
