/*
 * Callback that receives the id and numeric value of a tapped tax-rate row; the view holder passes
 * null for both when no item has been bound yet.
 */
package ui.taxrate;

import java.math.BigDecimal;

public interface TaxRateSelectionListener {
  void onTaxRateSelected(String id, BigDecimal value);
}
