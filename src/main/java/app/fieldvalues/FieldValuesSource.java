/*
 * Exposes a field's dropdown values as a Kotlin Flow that collectors observe.
 */
package app.fieldvalues;

import java.util.List;

import app.obronix.field.ObroNixDropdownValue;

public interface FieldValuesSource {
  kotlinx.coroutines.flow.Flow<List<ObroNixDropdownValue>> getFieldValues();
}
