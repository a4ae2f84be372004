package com.bravato.schooldemo.retrofitfactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit that every screen uses. The server's address is a setting: the system
 * property "schooldemo.baseUrl", else the stub server on this machine's port 8080 (on an emulator,
 * `adb reverse tcp:8080 tcp:8080` forwards it).
 */
public class RetrofitFactory {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("schooldemo.baseUrl", "http://localhost:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
