package app.di;

public final class CertificatePinnerProvider implements b0.a.a {
    public final PinningModule pinningModule;

    /**
     * Builds a new pin set on every get(); AppComponent wraps this provider in z.a.b_2. A new host
     * needs its own builder.a line before the collected entries are passed to d0.g.
     */
    @Override
    public Object get() {
        // Every backend host is pinned to the same public key hash.
        d0.g.a builder = new d0.g.a();
        builder.a("portal.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.a("gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.a("stage1.gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.a("stage2.gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.a("mtf.gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        builder.a("demo.portal.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
        return new d0.g(k.u.l.t0(builder.a), null, 2);
    }

    public CertificatePinnerProvider(PinningModule pinningModule) {
        this.pinningModule = pinningModule;
    }
}
