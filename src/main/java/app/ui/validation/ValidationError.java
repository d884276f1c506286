/*
 * Fixed set of validation failure labels, each with an English message that getMessage returns.
 * Declaration order matters, because ValidationErrorComparator sorts by ordinal and
 * InlineErrorsSummary lists messages in that order. Reordering or inserting constants therefore
 * changes the order of the summary text.
 */
package app.ui.validation;

public enum ValidationError {
  MERCHANT_REQUIRED_BUT_EMPTY("Merchant field is empty"),
  AMOUNT_REQUIRED_BUT_EMPTY("Total amount field is empty"),
  TAX_REQUIRED_BUT_EMPTY("Tax required but empty"),
  TAX_RATE_REQUIRED_BUT_EMPTY("Tax Rate is required but empty"),
  BUSINESS_JUSTIFICATION_REQUIRED_BUT_EMPTY("Business Justification required but empty"),
  TAX_GREATER_THAN_AMOUNT("Tax greater than transaction"),
  COST_ALLOCATION_FIELD_REQUIRED_BUT_EMPTY("Required cost allocation field is empty"),
  DESCRIPTION_REQUIRED_BUT_EMPTY("Description field is empty"),
  SPLIT_FIELDS_REQUIRED_BUT_EMPTY("Split is missing required fields"),
  SPLIT_TAX_TOTAL_OUT_OF_BALANCE("Sum split tax not equal to transaction"),
  SPLIT_AMOUNT_TOTAL_OUT_OF_BALANCE("Sum split amount not equal to transaction");

  private final String value;

  ValidationError(String value) {
    this.value = value;
  }

  public final String getMessage() {
    return value;
  }
}
