/*
 * Holds an id, description and numeric value for one dropdown entry, as an immutable Parcelable
 * whose three fields must all be non-null. Equality and hashing cover all three fields.
 * writeToParcel and CREATOR must keep the same field order so that a round trip restores the
 * entry.
 */
package app.tax;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class TaxRateDropdownValue implements Parcelable {
    public final String id;
    public final String description;
    public final BigDecimal value;

    public TaxRateDropdownValue() {
        // The empty default uses empty strings and a zero of scale 0. Because BigDecimal.equals
        // compares scale, this entry does not equal one that holds 0.00.
        this("", "", new BigDecimal(0));
    }

    public TaxRateDropdownValue(String id, String description, BigDecimal value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.description = description;
        this.value = value;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "TaxRateDropdownValue(id=" + this.id + ", description=" + this.description + ", value=" + this.value + ')';
    }

    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.description.hashCode();
        // BigDecimal.hashCode also depends on scale, matching equals, so values of 1.0 and 1.00
        // both hash and compare as different.
        return result * 31 + this.value.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaxRateDropdownValue)) return false;
        TaxRateDropdownValue v = (TaxRateDropdownValue) other;
        if (!Intrinsics.areEqual(this.id, v.id)) return false;
        if (!Intrinsics.areEqual(this.description, v.description)) return false;
        return Intrinsics.areEqual(this.value, v.value);
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.description);
        out.writeSerializable(this.value);
    }

    public static final Parcelable.Creator<TaxRateDropdownValue> CREATOR = new Creator() {

        public TaxRateDropdownValue createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String description = parcel.readString();
            // The three values read here go straight into the constructor. Its null checks throw
            // if the parcel did not come from writeToParcel with non-null fields.
            BigDecimal value = (BigDecimal) parcel.readSerializable();
            return new TaxRateDropdownValue(id, description, value);
        }

        public TaxRateDropdownValue[] newArray(int size) {
            return new TaxRateDropdownValue[size];
        }
    };
}
