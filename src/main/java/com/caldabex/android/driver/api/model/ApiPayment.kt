package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Payment
import com.google.gson.annotations.SerializedName
import java.util.Currency
import org.joda.time.LocalDate

/**
 * Gson model of a payment. Every field is declared non-null, as Payment needs.
 */
data class ApiPayment(
    @SerializedName("uuid") private var uuid: String,
    @SerializedName("reference") private var reference: String,
    @SerializedName("issue_date") private var issueDate: LocalDate,
    @SerializedName("amount") private var amount: Int,
    @SerializedName("currency") private var currency: Currency
) {
    fun toDomain() = Payment(uuid, reference, issueDate, amount, currency)
}
