/*
 * Declares an empty final class with no fields or methods.
 */
package app.tellenix.viewmodel;

public final class TellenixPlaceholder {
}
