package app.tellenix.viewmodel;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface TellenixStateMarker {
}
