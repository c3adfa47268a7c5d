package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Mission
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ApiMission(
    @SerializedName("uuid") private var uuid: String,
    @SerializedName("state") private var state: MissionState,
    @SerializedName("reference") private var reference: String,
    @SerializedName("shipment") private var shipment: ApiReferences,
    @SerializedName("shipper") private var shipper: ApiShipper,
    @SerializedName("pickup") private var pickup: ApiStep,
    @SerializedName("delivery") private var delivery: ApiStep,
    @SerializedName("load") private var load: Load,
    @SerializedName("driver") private var driver: ApiDriver?,
    @SerializedName("proof_of_delivery") private var proofOfDelivery: ApiProofOfDelivery?,
    @SerializedName("cancelled_at") private var cancelledAt: DateTime?
) {

    fun toDomain(): Mission {
        // Arguments are positional, so this order must follow the Mission constructor. Driver and
        // proofOfDelivery may be absent; the safe call leaves them null instead of converting
        // them.
        return Mission(
            uuid,
            state,
            reference,
            shipment.toDomain(),
            shipper.toDomain(),
            pickup.toDomain(),
            delivery.toDomain(),
            load,
            driver?.toDomain(),
            proofOfDelivery?.toDomain(),
            cancelledAt
        )
    }
}
