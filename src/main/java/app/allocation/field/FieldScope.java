package app.allocation.field;

import app.fieldvalues.FieldValuesDialog;

/**
 * The graph's scope for one field's values picker (AppComponent.createFieldScope).
 */
public interface FieldScope {
    void inject(FieldValuesDialog dialog);
}
