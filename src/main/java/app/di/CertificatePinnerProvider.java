/*
 * Builds an OkHttp CertificatePinner that pins six hosts, all to one identical sha256 pin.
 * AppComponent wraps this provider and hands it to the OkHttpClient provider.
 */
package app.di;

import javax.inject.Provider;

public final class CertificatePinnerProvider implements Provider {
    public final PinningModule pinningModule;

    @Override
    public Object get() {
        // Every backend host is pinned to the same public key hash.
        okhttp3.CertificatePinner.Builder builder = new okhttp3.CertificatePinner.Builder();
        // OkHttp rejects a connection to a listed host unless its certificate chain contains the
        // pin. A host with no entry here is not pinned at all.
        builder.add("portal.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.add("gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.add("stage1.gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.add("stage2.gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.add("mtf.gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.add("demo.portal.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        return builder.build();
    }

    public CertificatePinnerProvider(PinningModule pinningModule) {
        this.pinningModule = pinningModule;
    }
}
