/*
 * Abstracts reading today's date as a threetenbp LocalDate; SystemClock implements it.
 */
package app.device;

public interface Clock {
    org.threeten.bp.LocalDate now();
}
