package app.device;

/**
 * Source of the current time, so callers can be given another implementation.
 */
public interface Clock {
    f0.a.a.f now();
}
