package app.allocation.field;

import app.obronix.field.ObroNixField;

import k.z.c.i;

/**
 * Carries one ObroNixField, set once and never reassigned.
 */
public final class FieldArgs {
  public final ObroNixField field;

  public FieldArgs(ObroNixField field) {
    i.e(field, "field");
    this.field = field;
  }
}
