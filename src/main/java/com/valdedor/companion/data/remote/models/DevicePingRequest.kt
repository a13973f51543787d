/*
 * Describes the heartbeat body that Gson writes: the device, its battery and its SIM providers.
 */
package com.valdedor.companion.data.remote.models

import com.google.gson.annotations.SerializedName

data class DevicePingRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("token") val token: String,
    @SerializedName("battery_level") val batteryLevel: Int,
    @SerializedName("is_charging") val isCharging: Boolean,
    @SerializedName("is_unrestricted") val isUnrestricted: Boolean,
    @SerializedName("sim1") val sim1: String?,
    @SerializedName("sim2") val sim2: String?
)
