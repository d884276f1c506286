/*
 * Declares an empty final class that has no fields or methods.
 */
package app.prirovex.viewmodel;

public final class PriroVexEffect {
}
