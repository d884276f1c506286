/*
 * Holds eight display strings about one currency conversion and carries them across Android
 * Parcels. writeToParcel and the static CREATOR are a matched pair: one writes the fields as
 * strings in declaration order, and the other reads them back in that same order into the
 * eight-argument constructor. equals compares every field null-safely, and hashCode folds the
 * fields into one value in the same order. toString lists every field. All fields are final, so an
 * instance does not change after construction.
 */
package app.currency.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.util.outline.OutlineHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyConversionInfo implements Parcelable {
    /**
     * Parcelable code looks for this static CREATOR field; it is assigned once, in the static
     * block below.
     */
    public static final Parcelable.Creator<CurrencyConversionInfo> CREATOR;
    public final String postedCurrencyCode;
    public final String postedCurrencyCodeForAccessibility;
    public final String originalCurrencyCode;
    public final String originalCurrencyAmount;
    public final String originalCurrencyAmountForAccessibility;
    public final String originalCurrencySymbol;
    public final String conversionRate;
    public final String conversionDate;

    static {
        final class InfoCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                // Reads the eight strings by position, so this order must match writeToParcel
                // exactly; adding or reordering a field means changing both places, or values land
                // in the wrong fields.
                return new CurrencyConversionInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString());
            }

            @Override
            public Object[] newArray(int size) {
                // Lets the Parcel framework allocate a typed array when it unparcels an array of
                // this type.
                return new CurrencyConversionInfo[size];
            }
        }
        CREATOR = new InfoCreator();
    }

    /**
     * Fills every field with empty text rather than null, so hashCode, which calls methods on two
     * fields directly, also works on a default instance.
     */
    public CurrencyConversionInfo() {
        this("", "", "", "", "", "", "", "");
    }

    public CurrencyConversionInfo(String postedCurrencyCode, String postedCurrencyCodeForAccessibility,
            String originalCurrencyCode, String originalCurrencyAmount,
            String originalCurrencyAmountForAccessibility, String originalCurrencySymbol, String conversionRate,
            String conversionDate) {
        this.postedCurrencyCode = postedCurrencyCode;
        this.postedCurrencyCodeForAccessibility = postedCurrencyCodeForAccessibility;
        this.originalCurrencyCode = originalCurrencyCode;
        this.originalCurrencyAmount = originalCurrencyAmount;
        this.originalCurrencyAmountForAccessibility = originalCurrencyAmountForAccessibility;
        this.originalCurrencySymbol = originalCurrencySymbol;
        this.conversionRate = conversionRate;
        this.conversionDate = conversionDate;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal at once; the instanceof test below also returns false for null.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrencyConversionInfo)) {
            return false;
        }
        CurrencyConversionInfo that = (CurrencyConversionInfo) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so each
        // comparison is null-safe; the first mismatching field ends the check.
        if (!Intrinsics.areEqual(postedCurrencyCode, that.postedCurrencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(postedCurrencyCodeForAccessibility, that.postedCurrencyCodeForAccessibility)) {
            return false;
        }
        if (!Intrinsics.areEqual(originalCurrencyCode, that.originalCurrencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(originalCurrencyAmount, that.originalCurrencyAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(originalCurrencyAmountForAccessibility, that.originalCurrencyAmountForAccessibility)) {
            return false;
        }
        if (!Intrinsics.areEqual(originalCurrencySymbol, that.originalCurrencySymbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(conversionRate, that.conversionRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(conversionDate, that.conversionDate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is built by chaining: each step takes the previous result and the next field,
        // in declaration order, so the result depends on every field and on their order.
        // postedCurrencyCode here and conversionDate below are called directly, so both must be
        // non-null when hashing.
        int postedHash = postedCurrencyCode.hashCode() * 31;
        int postedA11yHash = OutlineHelpers.accumulateHash(postedCurrencyCodeForAccessibility, postedHash, 31);
        int originalCodeHash = OutlineHelpers.accumulateHash(originalCurrencyCode, postedA11yHash, 31);
        int originalAmountHash = OutlineHelpers.accumulateHash(originalCurrencyAmount, originalCodeHash, 31);
        int originalAmountA11yHash = OutlineHelpers.accumulateHash(originalCurrencyAmountForAccessibility,
                originalAmountHash, 31);
        int symbolHash = OutlineHelpers.accumulateHash(originalCurrencySymbol, originalAmountA11yHash, 31);
        int rateHash = OutlineHelpers.accumulateHash(conversionRate, symbolHash, 31);
        // conversionDate's hash is added last, without a multiplier.
        return conversionDate.hashCode() + rateHash;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order after the prefix as written; the helper appends
        // conversionDate and the closing parenthesis.
        return OutlineHelpers.appendAndClose(OutlineHelpers.newBuilder("CurrencyConversionInfoUiModel(postedCurrencyCode=")
                .append(postedCurrencyCode)
                .append(", postedCurrencyCodeForAccessibility=").append(postedCurrencyCodeForAccessibility)
                .append(", originalCurrencyCode=").append(originalCurrencyCode)
                .append(", originalCurrencyAmount=").append(originalCurrencyAmount)
                .append(", originalCurrencyAmountForAccessibility=").append(originalCurrencyAmountForAccessibility)
                .append(", originalCurrencySymbol=").append(originalCurrencySymbol)
                .append(", conversionRate=").append(conversionRate)
                .append(", conversionDate="), conversionDate, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the fields in declaration order; createFromParcel reads them back in this same
        // order, so the two must change together.
        out.writeString(postedCurrencyCode);
        out.writeString(postedCurrencyCodeForAccessibility);
        out.writeString(originalCurrencyCode);
        out.writeString(originalCurrencyAmount);
        out.writeString(originalCurrencyAmountForAccessibility);
        out.writeString(originalCurrencySymbol);
        out.writeString(conversionRate);
        out.writeString(conversionDate);
    }
}
