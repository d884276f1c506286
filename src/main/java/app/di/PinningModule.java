/*
 * Empty module type; AppComponent passes its instance to network-related providers.
 */
package app.di;

public final class PinningModule {
}
