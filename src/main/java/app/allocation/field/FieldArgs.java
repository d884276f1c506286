package app.allocation.field;

import app.obronix.field.ObroNixField;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries one ObroNixField, set once and never reassigned.
 */
public final class FieldArgs {
  public final ObroNixField field;

  public FieldArgs(ObroNixField field) {
    Intrinsics.checkNotNullParameter(field, "field");
    this.field = field;
  }
}
