/*
 * Marks the tax rate dropdown store's type; this interface declares no methods.
 */
package app.datastore;

public interface TaxRateDropdownDao {
}
