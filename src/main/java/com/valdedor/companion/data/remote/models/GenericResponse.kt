/*
 * Holds a server reply that Gson decodes, with each snake_case JSON key mapped onto a camelCase
 * Kotlin property.
 */
package com.valdedor.companion.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Only status is non-nullable, and the three transaction fields default to null when built from
 * Kotlin.
 */
data class GenericResponse(
    @SerializedName("status") val status: String,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("real_trx_id") val realTrxId: String? = null,
    @SerializedName("trx_id") val trxId: String? = null,
    @SerializedName("sender") val sender: String? = null
)
