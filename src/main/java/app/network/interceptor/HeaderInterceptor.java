package app.network.interceptor;

import d0.d0_2;
import d0.h0_2;
import d0.i0;
import d0.n0.h.g;
import d0.w;
import d0.x;
import d0.y;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import k.f0.h;
import k.u.l;
import k.u.p;

/**
 * Interceptor that invokes all header providers and adds each header with a non-blank name and
 * value onto the request.
 */
public final class HeaderInterceptor implements y {

    /**
     * Providers run on every request, so each header carries its value at send time.
     */
    public final Map<String, k.z.b.a<String>> headerProviders;

    public HeaderInterceptor(Map<String, ? extends k.z.b.a<String>> headerProviders) {
        this.headerProviders = (Map<String, k.z.b.a<String>>) (Map) headerProviders;
    }

    @Override
    public i0 a(y.a chain) {
        g realChain = (g) chain;
        d0_2 request = realChain.f;
        x url = request.b_5;
        String method = request.c_3;
        h0_2 body = request.e;
        Map tags;
        // Tags are copied into a mutable map so the incoming request stays untouched.
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = l.r0(request.f_3);
        }
        w.a headersBuilder = request.d_3.e();
        for (Map.Entry<String, k.z.b.a<String>> entry : headerProviders.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue().invoke();
            // A provider returning null or a blank value, or a blank header name, adds nothing.
            if (!h.q(name) && value != null && !h.q(value)) {
                headersBuilder.a(name, value);
            }
        }
        // The request is rebuilt instead of modified, so the url must be present.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        w headers = headersBuilder.c();
        Map immutableTags;
        // An empty tag map reuses the shared p.e instead of allocating.
        if (tags.isEmpty()) {
            immutableTags = p.e;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // The new request keeps the original url, method, body and tags, with the provider headers
        // added.
        return realChain.b(new d0_2(url, method, headers, body, immutableTags));
    }
}
