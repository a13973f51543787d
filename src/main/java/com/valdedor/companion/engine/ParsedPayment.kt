package com.valdedor.companion.engine

import java.io.Serializable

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
) : Serializable {
    companion object {
        /** MfsParser's names for the fields. */
        operator fun invoke(
            gateway: String, sender: String, customerNumber: String, amount: Double, balance: Double,
            trnxId: String, timestamp: Long, simSlot: Int, rawBody: String
        ) = ParsedPayment(gateway, sender, customerNumber, amount, balance, trnxId, timestamp, simSlot, rawBody)

        /** BanglaQrParser's names for the fields. */
        operator fun invoke(
            operator: String, sender: String, phoneNumber: String, amount: Double, balance: Double,
            transactionId: String, timestamp: Long, simSlot: Int, rawText: String, status: String
        ) = ParsedPayment(operator, sender, phoneNumber, amount, balance, transactionId, timestamp, simSlot, rawText, status)
    }
}
