package com.android.express.mainmodule.restretrofif;

import com.android.express.mainmodule.commonutils.ConfigExpressApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit, made on first use. The system property news.endpoint, when set, takes the
 * place of ConfigExpressApp.END_POINT (a server on this machine).
 */
public class ApiExpressClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("news.endpoint", ConfigExpressApp.END_POINT))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
