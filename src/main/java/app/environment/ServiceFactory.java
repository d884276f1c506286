package app.environment;

import app.datastore.PreferenceStore;

import b.k.a.e0_2;

import d0.e;

import g0.b0_2;
import g0.c;
import g0.c0_2;
import g0.h;
import g0.k_2;
import g0.t;
import g0.x;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/** Creates remote services or API interfaces that handle communication with a server. */
public final class ServiceFactory {

    public final e.a callFactory;
    public final e0_2 moshi;
    public final PreferenceStore datastore;

    public ServiceFactory(e.a callFactory, e0_2 moshi, PreferenceStore datastore) {
        this.callFactory = callFactory;
        this.moshi = moshi;
        this.datastore = datastore;
    }

    /**
     * Builds a new client on every call and reads the base URL from the datastore each time, so a
     * changed environment applies only to services created afterwards.
     */
    public final <T> T createService(Class<T> clazz) {
        x platform = x.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        String baseUrl = datastore.getApiEnvironment().getBaseUrl();
        // Fails fast when the current environment has no base URL.
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        d0.x.a urlBuilder = new d0.x.a();
        urlBuilder.d(null, baseUrl);
        d0.x httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.i_2;
        // The last path segment is empty only for a trailing slash: "/api/" passes, "/api" throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        e.a factory = callFactory;
        Objects.requireNonNull(factory, "factory == null");
        e0_2 jsonAdapters = moshi;
        Objects.requireNonNull(jsonAdapters, "moshi == null");
        converterFactories.add(new g0.h0.a.a(jsonAdapters, false, false, false));
        Executor callbackExecutor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        k_2 defaultCallAdapterFactory = new k_2(callbackExecutor);
        // Factory order matters, because the first factory able to handle a type wins. When
        // platform.b is set, h.a is placed ahead of the default adapter factory.
        allCallAdapterFactories.addAll(platform.b
                ? Arrays.asList(new g0.e.a[]{h.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity is exact, e.g. 1 converter + c + t.a = 3 when platform.b is set.
        ArrayList allConverterFactories =
                new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
        // c must stay first so that it is consulted before the Moshi converter.
        allConverterFactories.add(new c());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.b ? Collections.singletonList(t.a) : Collections.emptyList());
        c0_2 retrofit = new c0_2(factory, httpUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);

        // Dynamic proxies can only implement interfaces.
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Rejects generic service interfaces, including generic super-interfaces.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(clazz);
        while (!deque.isEmpty()) {
            // Walks super-interfaces breadth-first, so a type parameter anywhere up the hierarchy
            // is rejected.
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != clazz) {
                    builder.append(" which is an interface of ");
                    builder.append(clazz.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        if (retrofit.f) {
            x eagerPlatform = x.a;
            for (Method method : clazz.getDeclaredMethods()) {
                if (!(eagerPlatform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every method call on the returned object is dispatched through b0_2.
        Object service = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new b0_2(retrofit, clazz));
        return (T) service;
    }
}
