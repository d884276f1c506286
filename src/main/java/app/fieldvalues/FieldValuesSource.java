package app.fieldvalues;

import java.util.List;

import app.obronix.field.ObroNixDropdownValue;

/**
 * Supplies a field's dropdown values; FieldViewModelFactory passes one to FieldValuesViewModel.
 */
public interface FieldValuesSource {
  c0.b.m2.b_2<List<ObroNixDropdownValue>> getFieldValues();
}
