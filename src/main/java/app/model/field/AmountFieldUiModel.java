/*
 * Parcelable snapshot of an amount input: the absolute value text, a currency identifier, the
 * sign, whether the sign can be toggled, the enabled state and a forced decimal count. The
 * constructor derives formattedNumber, the currency symbol from CurrencyFormatter, and
 * displayText, the sign-and-symbol prefix. These two are neither parcelled nor compared but are
 * recomputed whenever an instance is built, including through copy. writeToParcel and CREATOR must
 * keep the same six-field order.
 */
package app.model.field;

import android.os.Parcel;
import android.os.Parcelable;

import app.currency.CurrencyFormatter;

import support.strings.StringUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class AmountFieldUiModel implements Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; any non-zero int reads as true.
     */
    public static final Creator<AmountFieldUiModel> CREATOR = new Creator<AmountFieldUiModel>() {
        @Override
        public AmountFieldUiModel createFromParcel(Parcel parcel) {
            return new AmountFieldUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            );
        }

        @Override
        public AmountFieldUiModel[] newArray(int size) {
            return new AmountFieldUiModel[size];
        }
    };

    public final String absoluteValue;
    public final String currencyNumber;
    public final boolean isEnabled;
    public final boolean isNegative;
    public final boolean supportsSignChange;
    public final int forceDecimalPlacesTo;
    public final String formattedNumber;
    public final String displayText;

    public AmountFieldUiModel() {
        // Mask 63 sets all six bits, so the passed values are ignored and the defaults apply:
        // null, null, not negative, sign change supported, enabled, and -1 decimal places.
        this(null, null, false, false, false, 0, 63);
    }

    public AmountFieldUiModel(String absoluteValue, String currencyNumber, boolean isNegative, boolean supportsSignChange, boolean isEnabled, int forceDecimalPlacesTo) {
        this.absoluteValue = absoluteValue;
        this.currencyNumber = currencyNumber;
        this.isNegative = isNegative;
        this.supportsSignChange = supportsSignChange;
        this.isEnabled = isEnabled;
        this.forceDecimalPlacesTo = forceDecimalPlacesTo;

        // Without a currency identifier the symbol is the empty string and no lookup is made.
        this.formattedNumber = currencyNumber == null ? "" : CurrencyFormatter.instance.getCurrencySymbol(currencyNumber);
        StringBuilder sb = new StringBuilder();
        // With symbol S, a negative amount gives "- S " and a positive one "S "; with no currency
        // a positive amount gives a single space.
        sb.append(isNegative ? "- " : "");
        sb.append(this.formattedNumber);
        sb.append(' ');
        this.displayText = sb.toString();
    }

    // Set bits of defaultsMask replace the matching argument with its default value
    public AmountFieldUiModel(String absoluteValue, String currencyNumber, boolean isNegative, boolean supportsSignChange, boolean isEnabled, int forceDecimalPlacesTo, int defaultsMask) {
        this(
                (defaultsMask & 1) != 0 ? null : absoluteValue,
                (defaultsMask & 2) == 0 ? currencyNumber : null,
                (defaultsMask & 4) != 0 ? false : isNegative,
                (defaultsMask & 8) != 0 ? true : supportsSignChange,
                (defaultsMask & 16) != 0 ? true : isEnabled,
                (defaultsMask & 32) != 0 ? -1 : forceDecimalPlacesTo
        );
    }

    /**
     * Here a set bit keeps the source model's value, the reverse of the constructor's mask; for
     * example mask 62 takes only absoluteValue from the arguments and copies the other five
     * fields.
     */
    public static AmountFieldUiModel copy(AmountFieldUiModel amountFieldUiModel, String absoluteValue, String currencyNumber, boolean isNegative, boolean supportsSignChange, boolean isEnabled, int forceDecimalPlacesTo, int defaultsMask) {
        return new AmountFieldUiModel(
                (defaultsMask & 1) != 0 ? amountFieldUiModel.absoluteValue : absoluteValue,
                (defaultsMask & 2) != 0 ? amountFieldUiModel.currencyNumber : currencyNumber,
                (defaultsMask & 4) != 0 ? amountFieldUiModel.isNegative : isNegative,
                (defaultsMask & 8) != 0 ? amountFieldUiModel.supportsSignChange : supportsSignChange,
                (defaultsMask & 16) != 0 ? amountFieldUiModel.isEnabled : isEnabled,
                (defaultsMask & 32) != 0 ? amountFieldUiModel.forceDecimalPlacesTo : forceDecimalPlacesTo
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the six stored inputs are compared, since the two derived strings follow from them.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AmountFieldUiModel)) {
            return false;
        }
        AmountFieldUiModel amountFieldUiModel = (AmountFieldUiModel) object;
        if (!Intrinsics.areEqual(this.absoluteValue, amountFieldUiModel.absoluteValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyNumber, amountFieldUiModel.currencyNumber)) {
            return false;
        }
        if (this.isNegative != amountFieldUiModel.isNegative) {
            return false;
        }
        if (this.supportsSignChange != amountFieldUiModel.supportsSignChange) {
            return false;
        }
        if (this.isEnabled != amountFieldUiModel.isEnabled) {
            return false;
        }
        return this.forceDecimalPlacesTo == amountFieldUiModel.forceDecimalPlacesTo;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; null strings contribute 0 and booleans 1 or 0 before
        // each multiply by 31.
        String str = this.absoluteValue;
        int valueHash = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.currencyNumber;
        int currencyHash = (valueHash + (str2 != null ? str2.hashCode() : 0)) * 31;
        int negativeHash = this.isNegative ? 1 : 0;
        int withNegative = (currencyHash + negativeHash) * 31;
        int signChangeHash = this.supportsSignChange ? 1 : 0;
        int withSignChange = (withNegative + signChangeHash) * 31;
        int enabledHash = this.isEnabled ? 1 : 0;
        return ((withSignChange + enabledHash) * 31) + this.forceDecimalPlacesTo;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("AmountFieldUiModel(absoluteValue=");
        sb.append((Object) this.absoluteValue);
        sb.append(", currencyNumber=");
        sb.append((Object) this.currencyNumber);
        sb.append(", isNegative=");
        sb.append(this.isNegative);
        sb.append(", supportsSignChange=");
        sb.append(this.supportsSignChange);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", forceDecimalPlacesTo=");
        return StringUtils2.appendIntAndChar(sb, this.forceDecimalPlacesTo, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match createFromParcel; booleans are written as 1 or 0, and the derived
        // strings are rebuilt on read.
        parcel.writeString(this.absoluteValue);
        parcel.writeString(this.currencyNumber);
        parcel.writeInt(this.isNegative ? 1 : 0);
        parcel.writeInt(this.supportsSignChange ? 1 : 0);
        parcel.writeInt(this.isEnabled ? 1 : 0);
        parcel.writeInt(this.forceDecimalPlacesTo);
    }
}
