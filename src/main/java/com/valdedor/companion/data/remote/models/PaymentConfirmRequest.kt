/*
 * Describes a payment-confirmation body that Gson writes with snake_case keys such as trx_id,
 * sender_phone and sim_slot.
 */
package com.valdedor.companion.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is required and none is nullable; simSlot is an Int and timestamp is a Long here.
 */
data class PaymentConfirmRequest(
    @SerializedName("trx_id") val trxId: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("sender_phone") val senderPhone: String,
    @SerializedName("gateway") val gateway: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("sim_slot") val simSlot: Int,
    @SerializedName("timestamp") val timestamp: Long
)
