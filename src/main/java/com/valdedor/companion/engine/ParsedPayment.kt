/*
 * Holds one payment parsed from a raw message as an immutable value that java.io serialization can
 * write and read.
 */
package com.valdedor.companion.engine

import java.io.Serializable

/**
 * type is "received" unless the caller passes another value.
 */
data class ParsedPayment(
    val provider: String,
    val senderId: String,
    val senderPhone: String,
    val amount: Double,
    val balance: Double,
    val trxId: String,
    val timestamp: Long,
    val simSlot: Int,
    val rawMessage: String,
    val type: String = "received"
) : Serializable
