/*
 * Represents one option in the tax-rate dropdown: the rate value, its display text, whether it is
 * the chosen option, and an identifier. It has value-based equality and Parcelable support, so an
 * instance can be written into an Android Parcel and rebuilt from it.
 */
package app.transaction.detail.ui;

import android.os.Parcel;
import android.os.Parcelable;

import support.strings.StringUtils2;

import java.math.BigDecimal;
import java.util.Objects;

public final class TaxRateDropdownUiModel implements Parcelable {
    public final BigDecimal value;
    public final String formattedText;
    public final boolean selected;
    public final String guid;

    /**
     * new BigDecimal(0.0) is exactly zero with scale 0. Because equals compares values with
     * BigDecimal.equals, which also checks scale, an option holding 0.00 does not equal this
     * default.
     */
    public TaxRateDropdownUiModel() {
        this(new BigDecimal(0.0), "", false, null);
    }

    public TaxRateDropdownUiModel(BigDecimal value, String formattedText, boolean selected, String guid) {
        this.value = value;
        this.formattedText = formattedText;
        this.selected = selected;
        this.guid = guid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaxRateDropdownUiModel)) {
            return false;
        }
        TaxRateDropdownUiModel that = (TaxRateDropdownUiModel) other;
        if (!Objects.equals(this.value, that.value)) {
            return false;
        }
        if (!Objects.equals(this.formattedText, that.formattedText)) {
            return false;
        }
        if (this.selected != that.selected) {
            return false;
        }
        if (!Objects.equals(this.guid, that.guid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // value must be non-null, because its hashCode is called directly. formattedText, selected
        // and guid are then folded in with multiplier 31.
        int result = StringUtils2.accumulateHash(this.formattedText, this.value.hashCode() * 31, 31);

        String str = this.guid;
        int hashCode = str == null ? 0 : str.hashCode();

        return ((result + (this.selected ? 1 : 0)) * 31) + hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("TaxRateDropdownUiModel(value=");
        builder.append(this.value);
        builder.append(", formattedText=");
        builder.append(this.formattedText);
        builder.append(", selected=");
        builder.append(this.selected);
        builder.append(", guid=");
        return StringUtils2.finishWithString(builder, this.guid, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in the order value, formattedText, selected as 1 or 0, then guid.
        // createFromParcel reads them back in exactly that order, so changing the order on one
        // side without the other misassigns the fields.
        out.writeSerializable(this.value);
        out.writeString(this.formattedText);
        out.writeInt(this.selected ? 1 : 0);
        out.writeString(this.guid);
    }

    public static final Creator<TaxRateDropdownUiModel> CREATOR = new Creator<TaxRateDropdownUiModel>() {
        @Override
        public TaxRateDropdownUiModel createFromParcel(Parcel parcel) {
            // Any non-zero int read back counts as selected.
            return new TaxRateDropdownUiModel((BigDecimal) parcel.readSerializable(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public TaxRateDropdownUiModel[] newArray(int size) {
            return new TaxRateDropdownUiModel[size];
        }
    };
}
