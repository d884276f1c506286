/*
 * Supplies the ViewModelProvider with a FieldValuesViewModel for one field. The model is given the
 * field, the values source and the string resources this factory was constructed with. Any
 * requested class that FieldValuesViewModel cannot be assigned to is rejected.
 */
package app.allocation.field;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.fieldvalues.FieldValuesSource;
import app.fieldvalues.FieldValuesViewModel;
import app.format.StringResources;
import app.obronix.field.ObroNixField;

import kotlin.jvm.internal.Intrinsics;

public final class FieldViewModelFactory implements ViewModelProvider.Factory {
  public final ObroNixField field;
  public final FieldValuesSource fieldValuesRepository;
  public final StringResources stringResources;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // isAssignableFrom accepts FieldValuesViewModel or any of its supertypes, such as ViewModel
    // itself. A subclass or an unrelated class falls through to the exception.
    if (modelClass.isAssignableFrom(FieldValuesViewModel.class)) {
      // Each call builds a new instance; reusing it across configuration changes is left to the
      // ViewModelProvider.
      return (T) new FieldValuesViewModel(this.field, this.fieldValuesRepository, this.stringResources);
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }

  public FieldViewModelFactory(ObroNixField field, FieldValuesSource fieldValuesRepository, StringResources stringResources) {
    Intrinsics.checkNotNullParameter(field, "field");
    Intrinsics.checkNotNullParameter(fieldValuesRepository, "fieldValuesRepository");
    Intrinsics.checkNotNullParameter(stringResources, "stringResources");
    this.field = field;
    this.fieldValuesRepository = fieldValuesRepository;
    this.stringResources = stringResources;
  }
}
