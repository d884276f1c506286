/*
 * Reads the date from the device's system clock in the default time zone through LocalDate.now().
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SystemClock implements Clock {
    @Override // app.device.Clock
    public org.threeten.bp.LocalDate now() {
        org.threeten.bp.LocalDate now = org.threeten.bp.LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
        return now;
    }
}
