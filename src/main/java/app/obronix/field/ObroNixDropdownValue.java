/*
 * Holds an id, a field id, a value and a description as four non-null strings in an immutable
 * value, with equality, hashing and a text form over all four fields.
 */
package app.obronix.field;

import kotlin.jvm.internal.Intrinsics;

import support.strings.StringUtils2;

public final class ObroNixDropdownValue {
    public final String id;
    public final String fieldId;
    public final String value;
    public final String description;

    public ObroNixDropdownValue() {
        // The no-argument form sets all four fields to the empty string.
        this("", "", "", "");
    }

    public ObroNixDropdownValue(String id, String fieldId, String value, String description) {
        // Each argument is null-checked, so a null for any field throws before assignment, and
        // equals and hashCode can use the fields directly.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(fieldId, "fieldId");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.fieldId = fieldId;
        this.value = value;
        this.description = description;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObroNixDropdownValue)) {
            return false;
        }
        ObroNixDropdownValue obroNixDropdownValue = (ObroNixDropdownValue) obj;
        return Intrinsics.areEqual(this.id, obroNixDropdownValue.id) && Intrinsics.areEqual(this.fieldId, obroNixDropdownValue.fieldId) && Intrinsics.areEqual(this.value, obroNixDropdownValue.value) && Intrinsics.areEqual(this.description, obroNixDropdownValue.description);
    }

    public int hashCode() {
        // Chains the hashes in the order id, fieldId, value through StringUtils2.addHash with
        // factor 31, then adds the description's hash last, which matches the field order that
        // equals compares.
        return this.description.hashCode() + StringUtils2.addHash(this.value, StringUtils2.addHash(this.fieldId, this.id.hashCode() * 31, 31), 31);
    }

    public String toString() {
        StringBuilder w = StringUtils2.startBuilder("ObroNixDropdownValue(id=");
        w.append(this.id);
        w.append(", fieldId=");
        w.append(this.fieldId);
        w.append(", value=");
        w.append(this.value);
        w.append(", description=");
        return StringUtils2.appendStringAndClose(w, this.description, ')');
    }
}
