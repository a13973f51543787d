/*
 * Holds the Gson-decoded reply to a payment confirmation: a required status plus optional order
 * and transaction details.
 */
package com.valdedor.companion.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * trx_id and real_trx_id are separate nullable fields, and message has no default.
 */
data class PaymentConfirmResponse(
    @SerializedName("status") val status: String,
    @SerializedName("order_ref") val orderRef: String?,
    @SerializedName("trx_id") val trxId: String? = null,
    @SerializedName("real_trx_id") val realTrxId: String? = null,
    @SerializedName("sender") val sender: String? = null,
    @SerializedName("message") val message: String?
)
