/*
 * Reports a timestamp in milliseconds and an integer scale.
 */
package app.model.field;

public interface TimestampedAmount {
    long getTimestampMillis();
    int getScale();
}
