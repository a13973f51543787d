/*
 * Turns an incoming SMS into a ParsedPayment by trying a chain of regex parsers and returning the
 * first non-null result. parse trims and lowercases the sender and gives BanglaQrParser the first
 * try. It then runs each provider parser whose sender substring or body keyword matches. If none
 * of them returns a result, it ends with a generic TrxID-plus-amount match. Each parser compiles
 * its patterns per call, reads figures through parseAmount and sets balance to 0.0 when it reads
 * none. The object holds no mutable state; the shared OUTGOING pattern keeps sent or paid messages
 * out of the two loosest matchers.
 */
package com.valdedor.companion.engine

import java.util.regex.Pattern

object MfsParser {
    /**
     * These lists are matched through isMatchSender as case-insensitive substrings of the sender,
     * so any sender containing one of these entries counts as that provider.
     */
    private val BKASH_SENDERS = listOf("bkash", "16247")
    private val NAGAD_SENDERS = listOf("nagad", "16167")
    private val ROCKET_SENDERS = listOf("rocket", "16216", "dbbl")
    private val UPAY_SENDERS = listOf("upay", "16268")
    private val CELLFIN_SENDERS = listOf("cellfin", "ibbl", "16259")
    private val TAP_SENDERS = listOf("tap", "trust")
    private val OK_WALLET_SENDERS = listOf("okwallet", "onebank", "16269")

    /** Money that leaves the account, as in "Send Money Tk 200.00 to 01..." or "You have paid Tk 500 to ...". */
    internal val OUTGOING = Pattern.compile("\\b(?:sent|send money|cash out|paid)\\s+(?:Tk|BDT)\\s*[0-9,.]+\\s+to\\b", Pattern.CASE_INSENSITIVE)

    /**
     * Main parser — auto-detects MFS type from sender or message content.
     * BanglaQrParser is tried first; if no MFS parser matches, a generic fallback is used.
     */
    fun parse(sender: String, message: String, simSlot: Int = 1, timestamp: Long = System.currentTimeMillis()): ParsedPayment? {
        // The sender is lowercased once so the later substring checks and the fallback's gateway
        // choice see one form; the message keeps its case, and the TrxID groups are returned as
        // written.
        val senderLc = sender.trim().lowercase()
        val msgTrim = message.trim()

        // First run the BanglaQrParser. If it fails, we run the MFS parsers.
        BanglaQrParser.parse(senderLc, msgTrim, simSlot, timestamp)?.let { return it }

        // bKash
        if (isMatchSender(senderLc, BKASH_SENDERS) || msgTrim.contains("bkash", ignoreCase = true)) {
            // A null result here does not end the chain: a message that mentions bKash but fits
            // none of its patterns still reaches the Nagad, Rocket and later checks, in this fixed
            // order.
            parseBkash(senderLc, msgTrim, simSlot, timestamp)?.let { return it }
        }

        // Nagad
        if (isMatchSender(senderLc, NAGAD_SENDERS) || msgTrim.contains("nagad", ignoreCase = true)) {
            parseNagad(senderLc, msgTrim, simSlot, timestamp)?.let { return it }
        }

        // Rocket
        if (isMatchSender(senderLc, ROCKET_SENDERS) || msgTrim.contains("rocket", ignoreCase = true) || msgTrim.contains("16216")) {
            // Rocket is also entered when the body, not only the sender, contains the same code
            // listed in ROCKET_SENDERS.
            parseRocket(senderLc, msgTrim, simSlot, timestamp)?.let { return it }
        }

        // Upay
        if (isMatchSender(senderLc, UPAY_SENDERS) || msgTrim.contains("upay", ignoreCase = true)) {
            parseUpay(senderLc, msgTrim, simSlot, timestamp)?.let { return it }
        }

        // CellFin
        if (isMatchSender(senderLc, CELLFIN_SENDERS) || msgTrim.contains("cellfin", ignoreCase = true)) {
            parseCellfin(senderLc, msgTrim, simSlot, timestamp)?.let { return it }
        }

        // Binance (detected from sender or message content)
        if (senderLc.contains("binance") || msgTrim.contains("binance", ignoreCase = true) || msgTrim.contains("USDT", ignoreCase = true)) {
            // A bare "USDT" anywhere in the text is enough to try the Binance parser, which
            // accepts any number standing next to a USD-style token.
            parseBinance(senderLc, msgTrim, simSlot, timestamp)?.let { return it }
        }

        // Fallback: generic TrxID + amount match
        return parseGenericFallback(senderLc, msgTrim, simSlot, timestamp)
    }

    /**
     * Plain substring test; an empty sender matches no entry, so only the body keywords can select
     * a parser for it.
     */
    private fun isMatchSender(sender: String, targets: List<String>): Boolean {
        return targets.any { sender.contains(it, ignoreCase = true) }
    }

    // Helper to extract a phone number from a string
    private fun extractPhone(text: String): String {
        // Finds the first run of 11 digits starting with 01 whose third digit is 3 to 9; returns
        // "" when none is present, so callers always get a non-null phone.
        val phoneMatcher = Pattern.compile("(01[3-9][0-9]{8})").matcher(text)
        return if (phoneMatcher.find()) phoneMatcher.group(1) ?: "" else ""
    }

    // ───── bKash Parser ─────
    private fun parseBkash(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Pattern 1: "received Tk 500.00 from 01XXXXXXXXX ... Balance Tk 1,000.00 ... TrxID ABC123XYZ"
        val received = Pattern.compile(
            "received\\s+Tk\\s*([0-9,.]+)\\s+from\\s*(01[0-9]{9})[\\s\\S]*?Balance\\s+Tk\\s*([0-9,.]+)[\\s\\S]*?TrxID\\s+([A-Z0-9]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // Pattern 1 needs amount, phone, balance and TrxID in that order; the lazy gaps take the
        // first Balance and the first TrxID after the phone.
        if (received.find()) {
            return ParsedPayment(
                provider = "bKash",
                senderId = sender.ifEmpty { "bKash" },
                senderPhone = received.group(2) ?: "",
                amount = parseAmount(received.group(1)),
                balance = parseAmount(received.group(3)),
                trxId = received.group(4) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        // Pattern 2: "Cash In Tk 1,100.00 from 01XXXXXXXXX. Balance Tk 1,103.50. TrxID ..."
        val cashIn = Pattern.compile(
            "(?:Cash In|Payment received)\\s+Tk\\s*([0-9,.]+)\\s+from\\s*(01[0-9]{9})[\\s\\S]*?TrxID\\s+([A-Z0-9]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // Tried only when pattern 1 failed, for instance when no balance sits between the phone
        // and the TrxID; the balance is then searched anywhere in the message.
        if (cashIn.find()) {
            // Extract balance separately
            val balMatcher = Pattern.compile("Balance\\s+Tk\\s*([0-9,.]+)", Pattern.CASE_INSENSITIVE).matcher(message)
            // Example: "Balance Tk 1,103.50." captures "1,103.50." and parseAmount turns it into
            // 1103.5; with no Balance label the field stays 0.0.
            val balance = if (balMatcher.find()) parseAmount(balMatcher.group(1)) else 0.0
            return ParsedPayment(
                provider = "bKash",
                senderId = sender.ifEmpty { "bKash" },
                senderPhone = cashIn.group(2) ?: "",
                amount = parseAmount(cashIn.group(1)),
                balance = balance,
                trxId = cashIn.group(3) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        // Pattern 3: Generic bKash amount with TrxID, unless the money went out
        val generic = Pattern.compile(
            "(?:Tk|BDT)\\s*([0-9,.]+)[\\s\\S]*?TrxID\\s*:?\\s*([A-Z0-9]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // The generic match takes the first Tk or BDT figure that comes before a TrxID. The
        // OUTGOING veto turns a text like "Send Money Tk 200.00 to ..." into null, even when a
        // TrxID is present.
        if (generic.find() && !OUTGOING.matcher(message).find()) {
            // No phone is captured by the generic pattern, so the first mobile-style number
            // anywhere in the text is used, or "" if there is none.
            val phone = extractPhone(message)
            return ParsedPayment(
                provider = "bKash",
                senderId = sender.ifEmpty { "bKash" },
                senderPhone = phone,
                amount = parseAmount(generic.group(1)),
                balance = 0.0,
                trxId = generic.group(2) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        return null
    }

    // ───── Nagad Parser ─────
    private fun parseNagad(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Pattern 1: "Tk 500 received from 01XXXXXXXXX. Balance: Tk 2,500. TxnID: 8ABC1234"
        val received = Pattern.compile(
            "(?:Tk|BDT)?\\s*([0-9,.]+)\\s*received\\s+from\\s*(01[0-9]{9})[\\s\\S]*?TxnID\\s*:?\\s*([A-Z0-9]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // The currency prefix is optional, so "500 received from 01..." also matches; Nagad uses
        // the TxnID label, not TrxID.
        if (received.find()) {
            // Example: "Balance: Tk 2,500." captures "2,500." and gives 2500.0; the colon and
            // currency are both optional.
            val balMatcher = Pattern.compile("Balance\\s*:?\\s*(?:Tk|BDT)?\\s*([0-9,.]+)", Pattern.CASE_INSENSITIVE).matcher(message)
            val balance = if (balMatcher.find()) parseAmount(balMatcher.group(1)) else 0.0
            return ParsedPayment(
                provider = "Nagad",
                senderId = sender.ifEmpty { "NAGAD" },
                senderPhone = received.group(2) ?: "",
                amount = parseAmount(received.group(1)),
                balance = balance,
                trxId = received.group(3) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        // Pattern 2: "Amount: Tk 500.00 Sender: 01XXXXXXXXX TxnID: 8ABC1234"
        val pattern2 = Pattern.compile(
            "Amount\\s*:?\\s*(?:Tk|BDT)?\\s*([0-9,.]+)[\\s\\S]*?Sender\\s*:?\\s*(01[0-9]{9})[\\s\\S]*?TxnID\\s*:?\\s*([A-Z0-9]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // Form 2 needs the labels Amount, Sender and TxnID in that order and carries no balance,
        // so balance stays 0.0.
        if (pattern2.find()) {
            return ParsedPayment(
                provider = "Nagad",
                senderId = sender.ifEmpty { "NAGAD" },
                senderPhone = pattern2.group(2) ?: "",
                amount = parseAmount(pattern2.group(1)),
                balance = 0.0,
                trxId = pattern2.group(3) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        return null
    }

    // ───── Rocket Parser ─────
    private fun parseRocket(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Pattern: "Taka 925.00 received from 01XXXXXXXXX. TxnId: 8I3H6P6HH2. Bal: Tk 304710.02"
        val p1 = Pattern.compile(
            "(?:Tk|BDT)?\\s*([0-9,.]+)\\s*received\\s+from\\s*(01[0-9]{9})[\\s\\S]*?TxnId\\s*:?\\s*([0-9A-Z]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // Case-insensitive matching lets "TxnId" also accept "TxnID" or "TXNID"; the ID may mix
        // digits and letters.
        if (p1.find()) {
            // Reads the first "Bal" label followed, after an optional colon and currency, by a
            // number. Example: "Bal: Tk 304710.02" gives 304710.02.
            val balMatcher = Pattern.compile("Bal\\s*:?\\s*(?:Tk|BDT)?\\s*([0-9,.]+)", Pattern.CASE_INSENSITIVE).matcher(message)
            val balance = if (balMatcher.find()) parseAmount(balMatcher.group(1)) else 0.0
            return ParsedPayment(
                provider = "Rocket",
                senderId = sender.ifEmpty { "16216" },
                senderPhone = p1.group(2) ?: "",
                amount = parseAmount(p1.group(1)),
                balance = balance,
                trxId = p1.group(3) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        // Pattern 2: Credited
        val p2 = Pattern.compile(
            "credited with (?:Tk|BDT)?\\s*([0-9,.]+)[\\s\\S]*?from\\s*(01[0-9]{9})[\\s\\S]*?TxnId\\s*:?\\s*([0-9A-Z]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // The credited form puts the amount after "credited with" and the phone later in the text;
        // no balance is read from it.
        if (p2.find()) {
            return ParsedPayment(
                provider = "Rocket",
                senderId = sender.ifEmpty { "16216" },
                senderPhone = p2.group(2) ?: "",
                amount = parseAmount(p2.group(1)),
                balance = 0.0,
                trxId = p2.group(3) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        return null
    }

    // ───── Upay Parser ─────
    private fun parseUpay(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Pattern: "You have received Tk 500 from 01XXXXXXXXX. TrxID: UPAY12345."
        val p1 = Pattern.compile(
            "(?:received|credited)\\s+Tk\\s*([0-9,.]+)\\s+from\\s*(01[0-9]{9})[\\s\\S]*?TrxID\\s*:?\\s*([A-Z0-9]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // Upay accepts either "received" or "credited" but needs the literal Tk before the amount;
        // no balance is read.
        if (p1.find()) {
            return ParsedPayment(
                provider = "Upay",
                senderId = sender.ifEmpty { "upay" },
                senderPhone = p1.group(2) ?: "",
                amount = parseAmount(p1.group(1)),
                balance = 0.0,
                trxId = p1.group(3) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        return null
    }

    // ───── CellFin Parser ─────
    private fun parseCellfin(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Pattern: "You have received Tk 500 from 01XXXXXXXXX. Ref ID: 1234567890"
        val p1 = Pattern.compile(
            "received\\s+Tk\\s*([0-9,.]+)\\s+from\\s*(01[0-9]{9}|[0-9]{11,16})[\\s\\S]*?(?:Ref\\s*(?:ID)?|Trx(?:ID)?|Txn(?:ID)?)\\s*:?\\s*([A-Z0-9]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)
        // The sender may be a 01 mobile number or any run of 11 to 16 digits, stored as
        // senderPhone either way. The ID label can be Ref, Ref ID, Trx, TrxID, Txn or TxnID.
        if (p1.find()) {
            return ParsedPayment(
                provider = "CellFin",
                senderId = sender.ifEmpty { "CellFin" },
                senderPhone = p1.group(2) ?: "",
                amount = parseAmount(p1.group(1)),
                balance = 0.0,
                trxId = p1.group(3) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        return null
    }

    // ───── Binance Pay Parser ─────
    private fun parseBinance(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Detection: "Received 100.00 BUSD from User"
        val p1 = Pattern.compile(
            "([0-9,]+(?:\\.[0-9]{1,4})?)\\s*(?:USDT|BUSD|USD)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)

        // Pattern 2: Number after token
        val p2 = Pattern.compile(
            "(?:USDT|BUSD|USD)\\s*([0-9,]+(?:\\.[0-9]{1,4})?)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)

        // Transaction ID pattern: Order ID, Pay ID, Transaction ID, Trx ID, TxID
        val pTrx = Pattern.compile(
            "(?:Order\\s*(?:ID|#|No)?|Pay\\s*(?:ID|#)?|TxID|TrxID|Transaction\\s*ID)[:\\s]*([0-9A-Za-z]{6,36})",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)

        // Pattern for numeric ID: "Order 12345678"
        val pTrxNum = Pattern.compile(
            "(?:Order|Pay|Txn|Ref)[^0-9]*([0-9]{8,20})",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)

        // Pattern for customer ID / UID
        val pUid = Pattern.compile(
            "(?:UID|user)[:\\s]*([0-9]{6,12})",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)

        // Pattern for name
        val pName = Pattern.compile(
            "(?:from|payer)\\s+([a-zA-Z0-9._-]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(message)

        // The order of find() calls matters: p2 is searched only when p1 failed, and the chosen
        // matcher keeps its match state so group(1) reads it. Example: "Received 100.00 BUSD"
        // gives "100.00" from p1, while "USDT 25.5" falls to p2 and gives "25.5".
        val amountMatcher = if (p1.find()) p1 else if (p2.find()) p2 else null

        if (amountMatcher != null) {
            val amountVal = parseAmount(amountMatcher.group(1))

            // The ID is chosen in three steps: first a labelled alphanumeric ID of 6 to 36
            // characters, then 8 to 20 digits after Order, Pay, Txn or Ref. Failing both, a
            // synthetic ID is built from the timestamp in whole seconds; for example, timestamp
            // 12345678 gives "BIN_12345".
            val trxId = if (pTrx.find()) {
                pTrx.group(1) ?: ""
            } else if (pTrxNum.find()) {
                pTrxNum.group(1) ?: ""
            } else {
                "BIN_${timestamp / 1000}"
            }

            val uid = if (pUid.find()) pUid.group(1) ?: "" else ""
            val name = if (pName.find()) pName.group(1)?.trim() ?: "" else ""

            // The UID is used before the name, and the name before "Binance User". The result goes
            // into senderPhone, while senderId is always "Binance Pay".
            val customerId = uid.ifEmpty { name.ifEmpty { "Binance User" } }

            return ParsedPayment(
                provider = "Binance",
                senderId = "Binance Pay",
                senderPhone = customerId,
                amount = amountVal,
                balance = 0.0,
                trxId = trxId,
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        return null
    }

    // ───── Generic Fallback ─────
    /**
     * Last-resort parser: if sender is unknown but message contains MFS-like patterns.
     */
    private fun parseGenericFallback(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Requires both a TrxID and an amount in the message, and no money going out
        val trxMatcher = Pattern.compile("(?:TrxID|TxnID|TxnId|Ref(?:erence)?)\\s*:?\\s*([A-Z0-9]{6,20})", Pattern.CASE_INSENSITIVE).matcher(message)
        // Reads the first Tk, BDT or Amount label in the text, whichever comes first. Example:
        // "Amount: 1,250.00" gives 1250.0.
        val amtMatcher = Pattern.compile("(?:Tk|BDT|Amount)\\s*:?\\s*([0-9,.]+)", Pattern.CASE_INSENSITIVE).matcher(message)

        // All three conditions must hold; && short-circuits, so the amount and OUTGOING searches
        // run only once a transaction ID has been found.
        if (trxMatcher.find() && amtMatcher.find() && !OUTGOING.matcher(message).find()) {
            val phone = extractPhone(message)
            // The gateway comes from the sender alone, so a message that names bKash but arrives
            // from an unknown sender is labelled "MFS". When the sender is empty, that label also
            // becomes senderId.
            val gateway = when {
                sender.contains("bkash", true) -> "bKash"
                sender.contains("nagad", true) -> "Nagad"
                sender.contains("16216", true) || sender.contains("rocket", true) -> "Rocket"
                else -> "MFS"
            }
            return ParsedPayment(
                provider = gateway,
                senderId = sender.ifEmpty { gateway },
                senderPhone = phone,
                amount = parseAmount(amtMatcher.group(1)),
                balance = 0.0,
                trxId = trxMatcher.group(1) ?: "",
                timestamp = timestamp,
                simSlot = simSlot,
                rawMessage = message
            )
        }

        return null
    }

    /**
     * Commas are dropped and trailing dots cut, because the amount patterns also take a
     * sentence-ending dot. Example: "1,103.50." becomes "1103.50" and then 1103.5. Null, blank or
     * still-unparseable text such as "1.2.3" gives 0.0 instead of throwing.
     */
    private fun parseAmount(raw: String?): Double {
        if (raw.isNullOrBlank()) return 0.0
        // The amount patterns also take a sentence-ending dot, as in "Balance Tk 1,103.50."
        return raw.replace(",", "").trim().trimEnd('.').toDoubleOrNull() ?: 0.0
    }
}
