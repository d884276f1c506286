package app.splitdetail.di;

/**
 * Declares no members, so implementing it requires nothing.
 */
public interface SplitDetailMarker {
}
