/*
 * Abstracts string lookup by resource id: plain, formatted and quantity-based plural strings.
 */
package app.format;

public interface StringResources {
    String getQuantityString(int resId, int quantity, Object... formatArgs);
    String getFormattedString(int resId, String... formatArgs);
    String getString(int resId);
}
