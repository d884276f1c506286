package app.environment;

import app.datastore.PreferenceStore;

import com.squareup.moshi.Moshi;

import java.util.Objects;

import okhttp3.Call;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Creates remote services or API interfaces that handle communication with a server. */
public final class ServiceFactory {

    public final Call.Factory callFactory;
    public final Moshi moshi;
    public final PreferenceStore datastore;

    public ServiceFactory(Call.Factory callFactory, Moshi moshi, PreferenceStore datastore) {
        this.callFactory = callFactory;
        this.moshi = moshi;
        this.datastore = datastore;
    }

    /**
     * Builds a new client on every call and reads the base URL from the datastore each time, so a
     * changed environment applies only to services created afterwards.
     */
    public final <T> T createService(Class<T> clazz) {
        String baseUrl = datastore.getApiEnvironment().getBaseUrl();
        // Fails fast when the current environment has no base URL.
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        // Retrofit rejects a base URL without a trailing slash: "/api/" passes, "/api" throws.
        Retrofit retrofit = new Retrofit.Builder()
                .callFactory(callFactory)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build();
        return retrofit.create(clazz);
    }
}
