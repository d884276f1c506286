package app.device;

public final class SystemClock implements Clock {
    @Override // app.device.Clock
    public org.threeten.bp.LocalDate now() {
        // Fetched fresh on every call; nothing is cached between calls.
        org.threeten.bp.LocalDate now = org.threeten.bp.LocalDate.now();
        k.z.c.i.d(now, "now()");
        return now;
    }
}
