/*
 * Describes one SMS record carried as JSON through Gson: its raw sender, text and slot plus
 * optional payment fields.
 */
package com.valdedor.companion.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * simSlot keeps a camelCase JSON key, while the other multi-word fields use snake_case; simSlot
 * and timestamp are strings here, and the last four fields default to null.
 */
data class SmsTransmissionItem(
    @SerializedName("id") val id: String,
    @SerializedName("sender") val sender: String,
    @SerializedName("message") val message: String,
    @SerializedName("simSlot") val simSlot: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("trx_id") val trxId: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("sender_phone") val senderPhone: String? = null,
    @SerializedName("balance") val balance: Double? = null
)
