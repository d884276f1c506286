package app.ui.validation;

public final class TaxFieldErrors extends InlineErrorsSummary {
  public final String getTaxFieldError() {
    // The key must match the fieldId given to putError. Returns null when the tax field has no
    // error.
    return this.getErrorMessage("tax_field");
  }

  // The names the detail screen gives removeError, getErrorMessages and getTaxFieldError.
  public final void clearError(String fieldId) {
    removeError(fieldId);
  }

  public final java.util.List<String> getErrorSummary() {
    return getErrorMessages();
  }

  public final String getTaxErrorMessage() {
    return getTaxFieldError();
  }
}
