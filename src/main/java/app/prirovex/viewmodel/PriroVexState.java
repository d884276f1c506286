package app.prirovex.viewmodel;

/**
 * Marker interface with no members; it declares no behaviour.
 */
public interface PriroVexState {
}
