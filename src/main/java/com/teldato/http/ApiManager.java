/*
 * Lazily builds one Retrofit service with an OkHttp client, Gson conversion and RxJava 2 call
 * adapters. It rebuilds the service whenever the teldato.api property names a different base URL.
 */
package com.teldato.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the service built for the server named by the system property teldato.api.
 */
public class ApiManager {
    private static ApiService service;
    private static String baseUrl;

    /**
     * Synchronized so that two threads cannot both build the service or leave service and baseUrl
     * out of step.
     */
    public static synchronized ApiService getService() {
        // Retrofit requires the base URL to end with '/', because the relative "api/..." paths are
        // resolved against it.
        String url = System.getProperty("teldato.api", "http://api.host.example:8080/");
        if (service == null || !url.equals(baseUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }
}
