/*
 * Holds one transaction's posted and original currency numbers and amounts, plus the conversion
 * rate and date, as an immutable value that can pass through an Android Parcel. It is built either
 * from a TransactionApiModel, where a missing posted currency gives an empty number and a zero
 * amount, or directly from the six values. writeToParcel and CREATOR write and read the fields in
 * the same order, and equals, hashCode and toString cover all six fields.
 */
package app.model.currency;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylatix.smartdata.api.transactions.models.TransactionApiModel;
import com.sylatix.smartdata.api.transactions.models.TransactionCurrencyApiModel;

import org.threeten.bp.LocalDate;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import support.strings.StringUtils2;

public final class CurrencyConversionInfo implements Parcelable {
    /**
     * Rebuilds instances in the exact field order that writeToParcel uses; reading in another
     * order would put values into the wrong fields or fail the casts.
     */
    public static final Creator<CurrencyConversionInfo> CREATOR;
    /**
     * The constructors only require postedCurrencyNumber and postedAmount to be non-null; this
     * date and the other original and conversion fields may be null.
     */
    public final LocalDate conversionDate;
    public final BigDecimal conversionRate;
    public final BigDecimal originalAmount;
    public final String originalCurrencyNumber;
    public final BigDecimal postedAmount;
    public final String postedCurrencyNumber;

    static {
        final class CurrencyConversionInfoCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Strings come from readString and the BigDecimal and LocalDate values from
                // readSerializable, so each cast relies on writeToParcel having written that type
                // at the same position.
                return new CurrencyConversionInfo(parcel.readString(), (BigDecimal) parcel.readSerializable(),
                        parcel.readString(), (BigDecimal) parcel.readSerializable(),
                        (BigDecimal) parcel.readSerializable(), (LocalDate) parcel.readSerializable());
            }

            @Override
            public Object[] newArray(int size) {
                return new CurrencyConversionInfo[size];
            }
        }
        CREATOR = new CurrencyConversionInfoCreator();
    }

    public CurrencyConversionInfo() {
        // Defaults to an empty posted currency number and a zero posted amount, and leaves the
        // original and conversion fields null.
        this("", BigDecimal.ZERO, null, null, null, null);
    }

    public CurrencyConversionInfo(TransactionApiModel transactionApiModel) {
        String str;
        BigDecimal amount;
        BigDecimal amount2;
        Intrinsics.checkNotNullParameter(transactionApiModel, "transactionApiModel");
        TransactionCurrencyApiModel postedCurrency = transactionApiModel.getPostedCurrency();
        String str2 = "";
        // A missing posted currency or a null currency number both fall back to the empty string,
        // which keeps postedCurrencyNumber non-null.
        if (postedCurrency == null || (str = postedCurrency.getCurrencyNumber()) == null) {
            str = str2;
        }
        TransactionCurrencyApiModel postedCurrency2 = transactionApiModel.getPostedCurrency();
        if (postedCurrency2 == null) {
            amount = null;
        } else {
            amount = postedCurrency2.getAmount();
        }
        // Same fallback for the amount: with no posted currency or a null amount, postedAmount
        // becomes BigDecimal.ZERO.
        if (amount == null) {
            amount2 = BigDecimal.ZERO;
        } else {
            amount2 = amount;
        }
        Intrinsics.checkNotNullExpressionValue(amount2, "transactionApiModel.postedCurrency?.amount ?: BigDecimal.ZERO");
        TransactionCurrencyApiModel originalCurrency = transactionApiModel.getOriginalCurrency();
        // The original currency fields and the rate and date are copied as they are, and stay null
        // when the API model lacks them.
        String currencyNumber = originalCurrency == null ? null : originalCurrency.getCurrencyNumber();
        TransactionCurrencyApiModel originalCurrency2 = transactionApiModel.getOriginalCurrency();
        BigDecimal amount3 = originalCurrency2 == null ? null : originalCurrency2.getAmount();
        TransactionCurrencyApiModel postedCurrency3 = transactionApiModel.getPostedCurrency();
        BigDecimal rate = postedCurrency3 == null ? null : postedCurrency3.getRate();
        TransactionCurrencyApiModel postedCurrency4 = transactionApiModel.getPostedCurrency();
        LocalDate conversionDate = postedCurrency4 == null ? null : postedCurrency4.getConversionDate();
        this.postedCurrencyNumber = str;
        this.postedAmount = amount2;
        this.originalCurrencyNumber = currencyNumber;
        this.originalAmount = amount3;
        this.conversionRate = rate;
        this.conversionDate = conversionDate;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyConversionInfo)) {
            return false;
        }
        CurrencyConversionInfo currencyConversionInfo = (CurrencyConversionInfo) obj;
        // Compares all six fields with null-aware equality; BigDecimal equality includes scale, so
        // a postedAmount of 10.0 on one object and 10.00 on the other makes them unequal.
        return Intrinsics.areEqual(this.postedCurrencyNumber, currencyConversionInfo.postedCurrencyNumber) && Intrinsics.areEqual(this.postedAmount, currencyConversionInfo.postedAmount) && Intrinsics.areEqual(this.originalCurrencyNumber, currencyConversionInfo.originalCurrencyNumber) && Intrinsics.areEqual(this.originalAmount, currencyConversionInfo.originalAmount) && Intrinsics.areEqual(this.conversionRate, currencyConversionInfo.conversionRate) && Intrinsics.areEqual(this.conversionDate, currencyConversionInfo.conversionDate);
    }

    public int hashCode() {
        // Folds each field's hash in declaration order with multiplier 31, using 0 for a null
        // nullable field; the first two are hashed directly because the constructors keep them
        // non-null. With hashes p for the number and a for the amount, the running value starts as
        // (31p + a) * 31.
        int hashCode = (this.postedAmount.hashCode() + (this.postedCurrencyNumber.hashCode() * 31)) * 31;
        String str = this.originalCurrencyNumber;
        int dateHash = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        BigDecimal bigDecimal = this.originalAmount;
        int hashCode3 = (hashCode2 + (bigDecimal == null ? 0 : bigDecimal.hashCode())) * 31;
        BigDecimal bigDecimal2 = this.conversionRate;
        int hashCode4 = (hashCode3 + (bigDecimal2 == null ? 0 : bigDecimal2.hashCode())) * 31;
        LocalDate date = this.conversionDate;
        if (date != null) {
            dateHash = date.hashCode();
        }
        return hashCode4 + dateHash;
    }

    public String toString() {
        StringBuilder w = StringUtils2.startBuilder("CurrencyConversionInfo(postedCurrencyNumber=");
        w.append(this.postedCurrencyNumber);
        w.append(", postedAmount=");
        w.append(this.postedAmount);
        w.append(", originalCurrencyNumber=");
        w.append((Object) this.originalCurrencyNumber);
        w.append(", originalAmount=");
        w.append(this.originalAmount);
        w.append(", conversionRate=");
        w.append(this.conversionRate);
        w.append(", conversionDate=");
        w.append(this.conversionDate);
        w.append(')');
        return w.toString();
    }

    /**
     * Writes the fields in the order CREATOR reads them and ignores flags; the BigDecimal and
     * LocalDate values go through writeSerializable.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.postedCurrencyNumber);
        parcel.writeSerializable(this.postedAmount);
        parcel.writeString(this.originalCurrencyNumber);
        parcel.writeSerializable(this.originalAmount);
        parcel.writeSerializable(this.conversionRate);
        parcel.writeSerializable(this.conversionDate);
    }

    /**
     * Only the posted currency number and posted amount are required; a null in either throws
     * before any field is assigned.
     */
    public CurrencyConversionInfo(String str, BigDecimal bigDecimal, String str2, BigDecimal bigDecimal2, BigDecimal bigDecimal3, LocalDate fVar) {
        Intrinsics.checkNotNullParameter(str, "postedCurrencyNumber");
        Intrinsics.checkNotNullParameter(bigDecimal, "postedAmount");
        this.postedCurrencyNumber = str;
        this.postedAmount = bigDecimal;
        this.originalCurrencyNumber = str2;
        this.originalAmount = bigDecimal2;
        this.conversionRate = bigDecimal3;
        this.conversionDate = fVar;
    }
}
