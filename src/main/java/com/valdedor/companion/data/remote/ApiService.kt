package com.valdedor.companion.data.remote

import com.valdedor.companion.data.remote.models.DevicePingRequest
import com.valdedor.companion.data.remote.models.GenericResponse
import com.valdedor.companion.data.remote.models.LoginResponse
import com.valdedor.companion.data.remote.models.PaymentConfirmRequest
import com.valdedor.companion.data.remote.models.PaymentConfirmResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The payment server's companion calls: POSTs to index.php, named by "action-companion". */
interface ApiService {

    @FormUrlEncoded
    @POST("index.php")
    suspend fun loginDevice(
        @Field("action-companion") action: String = "login-device",
        @Field("otp") otp: String,
        @Field("device_name") deviceName: String,
        @Field("device_model") deviceModel: String,
        @Field("device_os") deviceOs: String,
        @Field("app_version") appVersion: String
    ): Response<LoginResponse>

    /** jsonBatch is a JSON array of SmsTransmissionItem. */
    @FormUrlEncoded
    @POST("index.php")
    suspend fun transmitSms(
        @Header("X-Device-Token") headerToken: String,
        @Field("messages") jsonBatch: String,
        @Field("action-companion") action: String = "transmit-sms"
    ): Response<GenericResponse>

    @POST("index.php?action-companion=confirm-payment")
    suspend fun confirmPayment(@Body request: PaymentConfirmRequest): Response<PaymentConfirmResponse>

    @POST("index.php?action-companion=device-ping")
    suspend fun pingDevice(@Body request: DevicePingRequest): Response<GenericResponse>
}
