package com.zenvetec.sara777sh.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The app server's address is the JVM property "sara777.server"; by default it is the
     * stand-in from stubs/ on this machine.
     */
    public static Retrofit getRetrofit() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("sara777.server", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers arrive on the main thread, as Retrofit does on a phone.
                .callbackExecutor(mainThread::post)
                .build();
    }
}
