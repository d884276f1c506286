/*
 * Models a tax amount with an optional rate id and rate percent. It can be built directly, from a
 * TaxApiModel or from defaults, and is passed on as a Parcelable. Every other constructor ends in
 * the three-argument one, which rejects a null absoluteValue. The API path rounds the amount and
 * takes its absolute value before that check. The four-argument constructor applies its flags
 * first, so a null amount passes when bit 1 replaces it with zero.
 */
package app.tax;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylatix.smartdata.api.tax.models.TaxApiModel;

import java.math.BigDecimal;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Tax implements Parcelable {
    public final BigDecimal absoluteValue;
    public final String taxRateId;
    public final BigDecimal taxRatePercent;

    public Tax() {
        // Flags of 7 set bits 1, 2 and 4. The null amount becomes BigDecimal.ZERO and the rate id
        // is cleared, giving Tax(0, null, null).
        this(null, null, null, 7);
    }

    public Tax(TaxApiModel model) {
        // A missing rate percent stays null. Otherwise the Double goes through BigDecimal.valueOf,
        // which uses its decimal string form, so 19.5 becomes exactly 19.5 rather than a long
        // binary expansion.
        this(
                scaledAbsoluteAmount(model),
                model.getTaxRateGuid(),
                model.getTaxRatePercent() != null ? BigDecimal.valueOf(model.getTaxRatePercent()) : null
        );
    }

    public Tax(BigDecimal absoluteValue, String taxRateId, BigDecimal taxRatePercent) {
        Intrinsics.checkNotNullParameter(absoluteValue, "absoluteValue");
        this.absoluteValue = absoluteValue;
        this.taxRateId = taxRateId;
        this.taxRatePercent = taxRatePercent;
    }

    // Bit 1 of defaults sets absoluteValue to zero, bit 2 clears taxRateId; taxRatePercent is always null.
    public Tax(BigDecimal absoluteValue, String taxRateId, BigDecimal taxRatePercent, int defaults) {
        this(withZeroDefault(absoluteValue, defaults), (defaults & 2) != 0 ? null : taxRateId, (BigDecimal)null);
        int percentDefault = defaults & 4;
    }

    /**
     * A missing amount counts as 0.0, and a missing currency code is passed on as an empty string.
     * The rounded value is made non-negative with abs(), so if the currency rounds to two digits,
     * -12.345 rounded HALF_UP gives 12.35.
     */
    private static BigDecimal scaledAbsoluteAmount(TaxApiModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The mask 2 leaves the third argument at its default.
        return AppUtilsKt.roundToCurrencyDigits(
                BigDecimal.valueOf(model.getAmount() != null ? model.getAmount() : 0.0),
                model.getCurrencyCode() != null ? model.getCurrencyCode() : "",
                java.math.RoundingMode.HALF_UP
        ).abs();
    }

    private static BigDecimal withZeroDefault(BigDecimal absoluteValue, int flags) {
        BigDecimal value = absoluteValue;
        // Only bit 1 matters here. When it is set, any value passed in, including null, is
        // replaced by zero.
        if ((flags & 1) != 0) {
            BigDecimal zero = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
            value = zero;
        }
        return value;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "Tax(absoluteValue=" + this.absoluteValue + ", taxRateId=" + this.taxRateId + ", taxRatePercent=" + this.taxRatePercent + ')';
    }

    public int hashCode() {
        int result = this.absoluteValue.hashCode();
        result = result * 31 + (this.taxRateId == null ? 0 : this.taxRateId.hashCode());
        return result * 31 + (this.taxRatePercent == null ? 0 : this.taxRatePercent.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Tax)) return false;
        Tax t = (Tax) other;
        if (!Intrinsics.areEqual(this.absoluteValue, t.absoluteValue)) return false;
        if (!Intrinsics.areEqual(this.taxRateId, t.taxRateId)) return false;
        return Intrinsics.areEqual(this.taxRatePercent, t.taxRatePercent);
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the three reads in createFromParcel, and both BigDecimals go
        // through Java serialization.
        out.writeSerializable(this.absoluteValue);
        out.writeString(this.taxRateId);
        out.writeSerializable(this.taxRatePercent);
    }

    public static final Parcelable.Creator<Tax> CREATOR = new Creator() {

        public Tax createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Tax((BigDecimal)parcel.readSerializable(), parcel.readString(), (BigDecimal)parcel.readSerializable());
        }

        public Tax[] newArray(int size) {
            return new Tax[size];
        }
    };
}
