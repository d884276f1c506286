package app.branding;

/**
 * Levels of contrast for color accessibility.
 */
public enum ContrastLevel {
    /**
     * Declared from highest contrast down to non-compliant.
     */
    HIGH,
    MEDIUM,
    LOW,
    NON_COMPLIANT
}
