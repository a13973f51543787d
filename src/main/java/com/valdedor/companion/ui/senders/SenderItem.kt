/*
 * Holds one sender's key, display title and changeable on/off state.
 */
package com.valdedor.companion.ui.senders

data class SenderItem(
    val id: String,
    val title: String,
    var isEnabled: Boolean = true,
    val category: String = "MFS"
)
