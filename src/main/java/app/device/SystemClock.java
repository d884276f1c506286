package app.device;

public final class SystemClock implements Clock {
    @Override // app.device.Clock
    public f0.a.a.f now() {
        // Fetched fresh on every call; nothing is cached between calls.
        f0.a.a.f now = f0.a.a.f.M();
        k.z.c.i.d(now, "now()");
        return now;
    }
}
