/*
 * Holds the Gson-decoded reply to a device login: the new device token, or the server's message.
 */
package com.valdedor.companion.data.remote.models

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("message") val message: String?
)
