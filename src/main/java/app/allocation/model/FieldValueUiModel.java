/*
 * Immutable row model for one dropdown value: its identifiers, raw value, description, display
 * text and whether it is the current selection. All five strings are rejected when null, so equals
 * and hashCode can use them without null checks. Both compare the same six fields, so two models
 * are equal exactly when every field matches.
 */
package app.allocation.model;

import kotlin.jvm.internal.Intrinsics;

public final class FieldValueUiModel {
  public final String description;
  public final String fieldId;
  public final String formattedText;
  public final boolean selected;
  public final String value;
  public final String valueId;

  /**
   * Placeholder model: every string is empty and the value is not selected.
   */
  public FieldValueUiModel() {
    this("", "", "", "", "", false);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FieldValueUiModel)) {
      return false;
    }
    FieldValueUiModel fieldValueUiModel = (FieldValueUiModel) other;
    // Fields are compared in declaration order, and the first mismatch returns false.
    if (!Intrinsics.areEqual(this.fieldId, fieldValueUiModel.fieldId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.valueId, fieldValueUiModel.valueId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.value, fieldValueUiModel.value)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.description, fieldValueUiModel.description)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.formattedText, fieldValueUiModel.formattedText)) {
      return false;
    }
    return this.selected == fieldValueUiModel.selected;
  }

  @Override
  public int hashCode() {
    // Each string's hash is added in turn, and the running total is multiplied by 31 after each
    // one. The final 31 leaves room for the selected flag.
    int hashCode = ((((((((this.fieldId.hashCode() * 31) + this.valueId.hashCode()) * 31) + this.value.hashCode()) * 31) + this.description.hashCode()) * 31) + this.formattedText.hashCode()) * 31;
    // Adds 1 when selected and 0 otherwise, so two models that differ only in selected have hashes
    // exactly 1 apart.
    return hashCode + (this.selected ? 1 : 0);
  }

  @Override
  public String toString() {
    // The printed label differs from the class name, so logs show ObroNixFieldValueUiModel.
    StringBuilder builder = new StringBuilder("ObroNixFieldValueUiModel(fieldId=");
    builder.append(this.fieldId);
    builder.append(", valueId=");
    builder.append(this.valueId);
    builder.append(", value=");
    builder.append(this.value);
    builder.append(", description=");
    builder.append(this.description);
    builder.append(", formattedText=");
    builder.append(this.formattedText);
    builder.append(", selected=");
    builder.append(this.selected);
    builder.append(')');
    return builder.toString();
  }

  /**
   * The five strings are positional and share one type, so passing them in the wrong order still
   * compiles; keep the order fieldId, valueId, value, description, formattedText.
   */
  public FieldValueUiModel(String fieldId, String valueId, String value, String description, String formattedText, boolean selected) {
    Intrinsics.checkNotNullParameter(fieldId, "fieldId");
    Intrinsics.checkNotNullParameter(valueId, "valueId");
    Intrinsics.checkNotNullParameter(value, "value");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(formattedText, "formattedText");
    this.fieldId = fieldId;
    this.valueId = valueId;
    this.value = value;
    this.description = description;
    this.formattedText = formattedText;
    this.selected = selected;
  }
}
