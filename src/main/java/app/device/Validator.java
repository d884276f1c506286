/*
 * Single-method contract reporting whether something currently passes validation.
 */
package app.device;

public interface Validator {
    boolean isValid();
}
