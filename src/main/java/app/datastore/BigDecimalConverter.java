/*
 * Converts a BigDecimal to and from its toString text and passes null through in both directions;
 * toBigDecimal throws NumberFormatException on text that is not a decimal.
 */
package app.datastore;

import java.math.BigDecimal;

/**
 * Stores a BigDecimal as its text: the tax-rate cache keeps rates in a TEXT column (see TaxRateDropdownDaoImpl).
 */
public final class BigDecimalConverter {
    public String fromBigDecimal(BigDecimal value) {
        return value == null ? null : value.toString();
    }

    public BigDecimal toBigDecimal(String value) {
        return value == null ? null : new BigDecimal(value);
    }
}
