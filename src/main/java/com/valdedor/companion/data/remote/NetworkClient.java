package com.valdedor.companion.data.remote;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the server URL and device token in "valdedor_prefs", the keys the rest of the app reads,
 * and hands out the API service on that URL. Requests carry the token in X-Device-Token.
 */
public class NetworkClient {
    private static final String PREFS = "valdedor_prefs";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String DEFAULT_SERVER_URL = "https://pay-server.example/";

    private final SharedPreferences prefs;

    public NetworkClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Always ends in "/", so paths such as "index.php" can be appended. */
    public String getServerUrl() {
        return prefs.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
    }

    public void setServerUrl(String url) {
        String trimmed = url.trim();
        prefs.edit().putString(KEY_SERVER_URL, trimmed.endsWith("/") ? trimmed : trimmed + "/").apply();
    }

    public String getDeviceToken() {
        return prefs.getString(KEY_DEVICE_TOKEN, "");
    }

    public void setDeviceToken(String token) {
        prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
    }

    public ApiService getApiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = getDeviceToken();
                    if (request.header("X-Device-Token") == null && !token.isEmpty()) {
                        request = request.newBuilder().header("X-Device-Token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
