/*
 * Turns an SMS into a ParsedPayment when it reads as money received through a Bangla QR payment,
 * and returns null otherwise. parse first filters on the sender ID and on message keywords. It
 * then offers the trimmed text to a fixed chain of bank-specific parsers, then a wallet-merchant
 * parser, then a generic fallback, and returns the first non-null result, so the chain order
 * decides which provider label a message gets. Each parser pulls an amount and a transaction ID
 * with a regular expression and fills in phone and balance through the shared extractPhone,
 * extractBalance and parseAmount helpers. Every result is typed "received".
 */
package com.valdedor.companion.engine

import java.util.regex.Pattern

/**
 * Holds no mutable fields. Each call compiles its patterns afresh and shares nothing with other
 * calls, so calls do not depend on each other or on their order.
 */
object BanglaQrParser {
    // Bangla QR Issuing Banks (BQR Scheme) SMS Sender IDs
    private val BANK_SENDERS = listOf(
        "ucb", "16268", "upay", "ucbl",          // United Commercial Bank
        "ucb_bank", "citybank", "16234", "cbl", "city_bank",  // The City Bank
        "ibbl", "cellfin", "16259", "islami_bank", // Islami Bank Bangladesh / CellFin
        "ebl", "16230", "eastern_bank",           // Eastern Bank Limited
        "bracbank", "16221", "brac_bank", "astha", // BRAC Bank
        "dbbl", "nexuspay", "16216", "rocket",   // Dutch-Bangla Bank Ltd
        "mtb", "16248", "mtbl",                  // Mutual Trust Bank
        "bankasia", "16205", "bank_asia",        // Bank Asia
        "dhakabank", "16541", "dhaka_bank",      // Dhaka Bank
        "primebank", "16218", "prime_bank",      // Prime Bank
        "sonalibank", "16639", "sonali_bank",    // Sonali Bank
        "premierbank", "16411", "pubalibank", "16228", "mbl", // Premier Bank / Pubali Bank
        "rainbow", "jamunabank", "16742", "trustbank", "16201", // Jamuna/Trust Bank
        "tap", "okwallet", "onebank", "16269",    // Other QR Bank
        "nccb", "16264", "sebl", "16206",        // NCC Bank / SEBL
        "eximbank", "16246", "midland", "nrb",   // EXIM Bank / Midland / NRB
        "bkash", "16247", "nagad", "16167"       // Mobile Financial services routed via QR
    )

    /**
     * These wallet IDs also appear in BANK_SENDERS, so their messages pass the first filter in
     * parse. This list is what then turns them away unless the text carries a BQR keyword.
     */
    private val WALLET_SENDERS = listOf("bkash", "16247", "nagad", "16167", "upay", "16268", "rocket", "16216", "cellfin")

    // Keywords dedicated to Bangla QR
    private val BQR_KEYWORDS = listOf(
        "bangla qr", "banglaqr", "bangla_qr", "bqr", "qr payment", "qr pay", "merchant payment", "qr scan",
        "merchant qr", "scanned qr", "quick response", "emvco", "retail payment"
    )

    /**
     * Parses a message as a Bangla QR / BQR payment from any bank or mobile wallet.
     * Returns a ParsedPayment object if it is a valid BQR transaction.
     */
    fun parse(sender: String, message: String, simSlot: Int = 1, timestamp: Long = System.currentTimeMillis()): ParsedPayment? {
        // Lowercasing matters because the wallet test in parse calls contains without ignoreCase,
        // so a sender such as "bKash" only matches "bkash" after this step. All sender tests are
        // substring tests, so short entries such as "tap", "mbl" or "nrb" match any sender ID
        // containing those letters.
        val senderLower = sender.trim().lowercase()
        val messageTrimmed = message.trim()

        // Filter: Must be from a known bank sender ID OR contain direct BQR keywords
        val isFromKnownBank = BANK_SENDERS.any { senderLower.contains(it, ignoreCase = true) }
        // This is a case-insensitive substring test, so a keyword counts wherever it sits in the
        // text, including "bqr" inside a longer word.
        val containsQrKeyword = BQR_KEYWORDS.any { messageTrimmed.contains(it, ignoreCase = true) }

        // A message is dropped here only when both tests fail. For example, sender "nagad" with no
        // keyword passes this filter through BANK_SENDERS and is then dropped by the wallet check
        // that follows. The same sender with "merchant payment" in its text goes on to the parser
        // chain.
        if (!isFromKnownBank && !containsQrKeyword) {
            // Ignore non-BQR-related messages
            return null
        }
        // A wallet's own receipts (bKash, Nagad, Upay, Rocket, CellFin) are MfsParser's unless they name a QR payment
        if (!containsQrKeyword && WALLET_SENDERS.any { senderLower.contains(it) }) return null

        // Bank-specific parsing format rules
        // 1. United Commercial Bank (UCB / UPAY / UCBL)
        parseUcbBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 2. City Bank
        parseCityBankBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 3. Islami Bank / CellFin
        parseIbblBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 4. Eastern Bank
        parseEblBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 5. BRAC Bank / Astha
        parseBracBankBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 6. Dutch-Bangla Bank (DBBL / NexusPay / Rocket)
        parseDbblBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 7. Mutual Trust Bank
        parseMtbBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 8. Bank Asia
        parseBankAsiaBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 9. Standard bKash / Nagad / Upay QR merchant payments (routed via Bangla QR)
        parseMfsMerchantBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // 10. Fallback generic regex for other major banks (Dhaka Bank, Prime Bank, Sonali Bank, Pubali Bank, Premier Bank)
        parseUniversalBankBanglaQr(senderLower, messageTrimmed, simSlot, timestamp)?.let { return it }

        // This line is reached only when every parser returned null, including the generic
        // fallback, which needs an amount phrase and an ID label followed by 5 to 25 letters or
        // digits.
        return null
    }

    /**
     * This parser runs first, and its filter also accepts any message whose text mentions "ucb",
     * whatever the sender. So an "upay" sender whose text names a QR payment gets "Bangla QR
     * (UCB)" here whenever this pattern matches, before parseMfsMerchantBanglaQr could label it
     * Upay.
     */
    private fun parseUcbBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("ucb", true) || sender.contains("upay", true) || sender.contains("16268") || message.contains("ucb", true)) {
            // "Your account has been credited with Tk 1,250.00 via Bangla QR. Ref: ABC1234."
            // "A payment of Tk 850.00 received via QR scan. Ref#: XYZ9876"
            val regex = Pattern.compile(
                "(?:credited with|payment of|received)\\s+(?:BDT|Tk)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:Ref|TrxID|TxnID)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            // CASE_INSENSITIVE also widens [A-Z0-9] to lowercase letters, so IDs are captured in
            // whatever case the SMS uses.
            val matcher = regex.matcher(message)
            // The lazy [\s\S]*? crosses line breaks and stops at the first Ref, TrxID or TxnID
            // label after the amount. For example, "credited with Tk 1,250.00 via Bangla QR. Ref:
            // ABC1234." gives group 1 "1,250.00" (1250.0) and group 2 "ABC1234". The trailing
            // period falls outside [A-Z0-9], so it is not captured.
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                // parseAmount returns 0.0 for a figure it cannot read, so this test rejects that
                // case along with a real zero. Either way the parser returns null and the next one
                // in the chain gets the message.
                if (amount > 0 && txId.isNotEmpty()) {
                    // This is 0.0 when the text has no balance phrase. extractPhone likewise gives
                    // an empty string when no mobile number is found.
                    val balance = extractBalance(message)
                    val phone = extractPhone(message)
                    return ParsedPayment(
                        provider = "Bangla QR (UCB)",
                        senderId = if (sender.isNotEmpty()) sender else "UCB",
                        senderPhone = phone,
                        amount = amount,
                        balance = balance,
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * This parser accepts only "credited by" or "credited with", so a message worded "received"
     * falls through to later parsers. The "cbl" test matches any sender containing those three
     * letters.
     */
    private fun parseCityBankBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("city", true) || sender.contains("16234") || sender.contains("cbl", true) || message.contains("city bank", true)) {
            // "The City Bank: Your a/c is credited by Tk 1,200.00 via BQR. Txn ID: ABC1234567XYZ."
            val regex = Pattern.compile(
                "credited\\s+(?:by|with)\\s+(?:BDT|Tk)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:Txn\\s*ID|Ref\\s*No|Ref)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            // For example, "credited by Tk 1,200.00 via BQR. Txn ID: ABC1234567XYZ." gives 1200.0
            // and "ABC1234567XYZ". Txn\s*ID lets the space inside the label match.
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                if (amount > 0 && txId.isNotEmpty()) {
                    return ParsedPayment(
                        provider = "Bangla QR (City Bank)",
                        senderId = if (sender.isNotEmpty()) sender else "CityBank",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * This parser takes both "received" and "credited with" wording. Its filter also accepts any
     * sender whose text mentions "islami bank".
     */
    private fun parseIbblBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("ibbl", true) || sender.contains("cellfin", true) || sender.contains("16259") || message.contains("islami bank", true)) {
            // "Your a/c is credited with Tk 500.00 via BQR. Ref ID: 123456789ABC."
            val regex = Pattern.compile(
                "(?:received|credited with)\\s+(?:Tk|BDT)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:Ref\\s*ID|Ref|TrxID|TxnID)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            // At the R of "Ref ID: 123456789ABC." the alternation tries Ref\s*ID first and
            // captures "123456789ABC". If plain Ref were tried first, its separator would take the
            // space and the ID group would capture "ID".
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                if (amount > 0 && txId.isNotEmpty()) {
                    return ParsedPayment(
                        provider = "Bangla QR (IBBL)",
                        senderId = if (sender.isNotEmpty()) sender else "IBBL",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * The "ebl" filter is a substring test, so a sender such as "sebl" also enters this parser.
     */
    private fun parseEblBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("ebl", true) || sender.contains("16230") || message.contains("eastern bank", true)) {
            // "Eastern Bank Limited: A/C credited with Tk 2,200.00 via BQR. Ref/Txn ID: 987654ABC."
            val regex = Pattern.compile(
                "credited\\s+with\\s+(?:BDT|Tk)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:Ref\\/Txn\\s*ID|Txn\\s*ID|Ref|Txn)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            // For example, "credited with Tk 2,200.00 via BQR. Ref/Txn ID: 987654ABC." matches the
            // Ref\/Txn\s*ID alternative and gives 2200.0 and "987654ABC".
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                if (amount > 0 && txId.isNotEmpty()) {
                    return ParsedPayment(
                        provider = "Bangla QR (EBL)",
                        senderId = if (sender.isNotEmpty()) sender else "EBL",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * From here on, the bank filters test only the sender ID and never the message text, unlike
     * the four parsers above. For example, "credited with Tk 550.00 via Bangla QR. Ref: BRAC123."
     * from sender "bracbank" gives 550.0 and "BRAC123".
     */
    private fun parseBracBankBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("brac", true) || sender.contains("16221") || sender.contains("astha", true)) {
            // "BRAC Bank: Your account credited with Tk 550.00 via Bangla QR. Ref: BRAC123."
            val regex = Pattern.compile(
                "credited\\s+(?:by|with)\\s+(?:BDT|Tk)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:Ref|TxnID)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                if (amount > 0 && txId.isNotEmpty()) {
                    return ParsedPayment(
                        provider = "Bangla QR (BRAC Bank)",
                        senderId = if (sender.isNotEmpty()) sender else "BRACBANK",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * "rocket" is in BANK_SENDERS but not in this filter, while "16216" is. For example, "credited
     * with Tk 300.00 via QR payment. TxnID: DBBL123." gives 300.0 and "DBBL123".
     */
    private fun parseDbblBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("dbbl", true) || sender.contains("nexus", true) || sender.contains("16216")) {
            // "Dutch-Bangla Bank: Your account has been credited with Tk 300.00 via QR payment. TxnID: DBBL123."
            val regex = Pattern.compile(
                "credited\\s+with\\s+(?:Tk|BDT)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:TxnId|TxnID|Ref)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                if (amount > 0 && txId.isNotEmpty()) {
                    return ParsedPayment(
                        provider = "Bangla QR (DBBL)",
                        senderId = if (sender.isNotEmpty()) sender else "DBBL",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * This filter matches only on the sender ID: "mtb" as a substring, or "16248".
     */
    private fun parseMtbBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("mtb", true) || sender.contains("16248")) {
            // "Mutual Trust Bank: Your account is credited for TK 900.00 via BQR. Ref No. MTB123."
            val regex = Pattern.compile(
                "credited\\s+(?:for|with|by)\\s+(?:BDT|Tk)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:Ref\\s*No\\.?|Ref|TxnID)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            // For example, "credited for TK 900.00 via BQR. Ref No. MTB123." gives 900.0 and
            // "MTB123", because case-insensitive matching lets "TK" fit Tk. Ref\s*No\.? must come
            // before Ref: plain Ref would take the space and capture "No".
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                if (amount > 0 && txId.isNotEmpty()) {
                    return ParsedPayment(
                        provider = "Bangla QR (MTB)",
                        senderId = if (sender.isNotEmpty()) sender else "MTB",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * This parser accepts only "credited with". For example, "Tk 1,800.00 via Bangla QR. Ref:
     * BA123." following that phrase gives 1800.0 and "BA123".
     */
    private fun parseBankAsiaBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        if (sender.contains("bankasia", true) || sender.contains("bank_asia", true) || sender.contains("16205")) {
            // "Bank Asia: Your account credited with Tk 1,800.00 via Bangla QR. Ref: BA123."
            val regex = Pattern.compile(
                "credited\\s+with\\s+(?:BDT|Tk)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:Ref|TxnID)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                if (amount > 0 && txId.isNotEmpty()) {
                    return ParsedPayment(
                        provider = "Bangla QR (Bank Asia)",
                        senderId = if (sender.isNotEmpty()) sender else "BankAsia",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * There is no sender filter. Any message containing "QR" or "Merchant" is tried, so a bank
     * message that missed its own parser can land here and get a wallet or plain "Bangla QR"
     * label.
     */
    private fun parseMfsMerchantBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // bKash QR, Nagad QR, or Upay QR transaction sent via Bangla QR report patterns
        if (message.contains("Bangla QR", true) || message.contains("QR", true) || message.contains("Merchant", true)) {
            // e.g. "You have received Tk 1,500.00 from 017000000 via Bangla QR/Merchant. TrxID: AB123YZ."
            val regex = Pattern.compile(
                "(?:Tk|BDT|Amount)\\s*:?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)[\\s\\S]*?(?:TrxID|TxnID|TxnId|Ref)[:\\s#]+([A-Z0-9]+)",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = regex.matcher(message)
            // The sample gives 1500.0 and "AB123YZ". Its 9-digit number is too short for
            // extractPhone, so senderPhone comes out empty.
            if (matcher.find()) {
                val amount = parseAmount(matcher.group(1))
                val txId = matcher.group(2) ?: ""
                // A payment the user made to a merchant is money spent, not received
                if (amount > 0 && txId.isNotEmpty() && !MfsParser.OUTGOING.matcher(message).find()) {
                    // Identify which MFS QR it is
                    val operatorName = when {
                        // The label comes from the sender alone, and the first name found wins. A
                        // sender containing none of the four names gets plain "Bangla QR".
                        sender.contains("bkash", true) -> "Bangla QR (bKash)"
                        sender.contains("nagad", true) -> "Bangla QR (Nagad)"
                        sender.contains("upay", true) -> "Bangla QR (Upay)"
                        sender.contains("tap", true) -> "Bangla QR (Tap)"
                        else -> "Bangla QR"
                    }
                    return ParsedPayment(
                        provider = operatorName,
                        senderId = if (sender.isNotEmpty()) sender else "BanglaQR",
                        senderPhone = extractPhone(message),
                        amount = amount,
                        balance = extractBalance(message),
                        trxId = txId,
                        timestamp = timestamp,
                        simSlot = simSlot,
                        rawMessage = message,
                        type = "received"
                    )
                }
            }
        }
        return null
    }

    /**
     * This parser runs last. A message reaches it only after parseMfsMerchantBanglaQr fails, for
     * example when the text has neither "QR" nor "Merchant", or when the amount carries no Tk, BDT
     * or Amount label.
     */
    private fun parseUniversalBankBanglaQr(sender: String, message: String, simSlot: Int, timestamp: Long): ParsedPayment? {
        // Generic fallback for other banks (Dhaka Bank, Prime Bank, Sonali Bank, etc.) that use BQR
        // Format: "Your a/c is credited with Tk <AMOUNT> via Bangla QR. Ref/TxnID: <TRXID>"
        val amountRegex = Pattern.compile(
            "(?:credited\\s+(?:with|by|for)?|received|amount|payment\\s+of)\\s*(?:of)?\\s*:?\\s*(?:BDT|Tk)?\\s*:?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)",
            Pattern.CASE_INSENSITIVE
        )
        // An ID shorter than 5 characters does not match at that label, and the search moves on to
        // a later label. Ref\s*No and Ref\s*ID come before Ref so that the words "No" and "ID" are
        // not captured as the transaction ID.
        val trxRegex = Pattern.compile(
            "(?:TrxID|TxnID|TxnId|Txn\\s*ID|Ref\\s*No|Ref\\s*ID|Ref|Reference|FT\\s*ID|STAN)[:\\s#]+([A-Z0-9]{5,25})",
            Pattern.CASE_INSENSITIVE
        )

        val amountMatcher = amountRegex.matcher(message)
        val trxMatcher = trxRegex.matcher(message)

        // The two matchers search independently from the start of the text, each taking its first
        // match, so the ID may appear before the amount. For example, "Amount: BDT 750. Reference:
        // XY12345" gives 750.0 and "XY12345". At "Reference", plain Ref fails because the next
        // character is 'e' and not a separator, so the Reference alternative matches instead.
        if (amountMatcher.find() && trxMatcher.find()) {
            val amount = parseAmount(amountMatcher.group(1))
            val txId = trxMatcher.group(1) ?: ""
            if (amount > 0 && txId.isNotEmpty()) {
                // This label is the only thing the fallback learns about the bank. All other
                // fields come from the shared helpers.
                val bankName = resolveBankName(sender, message)
                return ParsedPayment(
                    provider = bankName,
                    senderId = if (sender.isNotEmpty()) sender else "BanglaQR",
                    senderPhone = extractPhone(message),
                    amount = amount,
                    balance = extractBalance(message),
                    trxId = txId,
                    timestamp = timestamp,
                    simSlot = simSlot,
                    rawMessage = message,
                    type = "received"
                )
            }
        }
        return null
    }

    /**
     * The first true branch wins, and the tests are substring tests on the lowercased sender or
     * message. Numeric sender IDs match none of the sender tests, so for them the label depends on
     * the message text. For example, sender "16541" with "dhaka bank" in the text gives "Bangla QR
     * (Dhaka Bank)"; without that phrase it gives "Bangla QR".
     */
    private fun resolveBankName(sender: String, message: String): String {
        val s = sender.lowercase()
        val m = message.lowercase()
        return when {
            // This branch is checked first, so any message mentioning "ucb" gets this label, even
            // when a later branch would also match.
            s.contains("ucb") || m.contains("ucb") -> "Bangla QR (UCB)"
            s.contains("city") || m.contains("city bank") -> "Bangla QR (City Bank)"
            s.contains("ibbl") || s.contains("cellfin") || m.contains("islami bank") -> "Bangla QR (IBBL)"
            s.contains("ebl") || m.contains("eastern bank") -> "Bangla QR (EBL)"
            s.contains("brac") || m.contains("brac bank") -> "Bangla QR (BRAC Bank)"
            s.contains("dbbl") || s.contains("nexus") || m.contains("dutch-bangla") -> "Bangla QR (DBBL)"
            s.contains("mtb") || m.contains("mutual trust") -> "Bangla QR (MTB)"
            s.contains("bankasia") || m.contains("bank asia") -> "Bangla QR (Bank Asia)"
            s.contains("dhaka") || m.contains("dhaka bank") -> "Bangla QR (Dhaka Bank)"
            s.contains("prime") || m.contains("prime bank") -> "Bangla QR (Prime Bank)"
            s.contains("sonali") || m.contains("sonali bank") -> "Bangla QR (Sonali Bank)"
            s.contains("pubali") || m.contains("pubali bank") -> "Bangla QR (Pubali Bank)"
            s.contains("premier") || m.contains("premier bank") -> "Bangla QR (Premier Bank)"
            s.contains("okwallet") || s.contains("onebank") || m.contains("one bank") -> "Bangla QR (OK Wallet)"
            else -> "Bangla QR"
        }
    }

    /**
     * Returns the first run of 11 digits that starts with 01 and has a third digit from 3 to 9,
     * wherever it sits in the text. Returns an empty string when no such run exists.
     */
    private fun extractPhone(text: String): String {
        val phoneRegex = Pattern.compile("(01[3-9][0-9]{8})")
        val matcher = phoneRegex.matcher(text)
        return if (matcher.find()) matcher.group(1) ?: "" else ""
    }

    /**
     * Returns 0.0 both when no balance phrase exists and when the balance really is zero, so
     * callers cannot tell the two apart. For example, "Avail Bal: Tk 5,000.50" gives 5000.5. For
     * "Balance: Tk 100", the Bal alternative fails on the following 'a' and the match falls back
     * to Balance.
     */
    private fun extractBalance(text: String): Double {
        val balanceRegex = Pattern.compile(
            "(?:Bal|Balance|Avail\\s*Bal)\\s*(?:is)?\\s*:?\\s*(?:Tk|BDT)?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)",
            Pattern.CASE_INSENSITIVE
        )
        val matcher = balanceRegex.matcher(text)
        return if (matcher.find()) {
            parseAmount(matcher.group(1))
        } else {
            0.0
        }
    }

    /**
     * Strips commas and converts the rest, so "1,250.00" becomes 1250.0. Null, blank or unreadable
     * input such as "," (empty after stripping) gives 0.0, which every parser rejects through its
     * amount > 0 test.
     */
    private fun parseAmount(raw: String?): Double {
        return raw
            ?.takeIf { it.isNotBlank() }
            ?.replace(",", "")
            ?.trim()
            ?.toDoubleOrNull()
            ?: 0.0
    }
}
