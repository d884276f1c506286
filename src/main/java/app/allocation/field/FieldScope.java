package app.allocation.field;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface FieldScope {
}
