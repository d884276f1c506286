/*
 * Holds one immutable form state and moves it through an Android Parcel: a merchant name that may
 * be null, a required amount field model and a required date. writeToParcel and CREATOR must
 * handle the same three values in the same order: string, amount model, then serialized date. The
 * masked constructor fills unset fields with defaults, while copy$default fills them from an
 * existing instance. equals, hashCode and toString all cover the same three fields.
 */
package app.prirovex.model;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.field.AmountFieldUiModel;

import org.threeten.bp.LocalDate;

public final class FensaRixFormUiModel implements Parcelable {
    public static final Creator<FensaRixFormUiModel> CREATOR = new Creator<FensaRixFormUiModel>() {
        @Override // android.os.Parcelable.Creator
        public FensaRixFormUiModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads in the exact order writeToParcel wrote, and the date comes back through
            // readSerializable and is cast. Any other order would misread the parcel.
            return new FensaRixFormUiModel(in.readString(), AmountFieldUiModel.CREATOR.createFromParcel(in), (LocalDate) in.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public FensaRixFormUiModel[] newArray(int size) {
            return new FensaRixFormUiModel[size];
        }
    };
    public final AmountFieldUiModel amount;
    public final LocalDate date;
    public final String merchant;

    public FensaRixFormUiModel() {
        // Mask 7 sets all default bits, so the amount is a fresh default and the date comes from
        // LocalDate.now().
        this(null, null, null, 7);
    }

    public FensaRixFormUiModel(String str, AmountFieldUiModel amountFieldUiModel, LocalDate fVar) {
        Intrinsics.checkNotNullParameter(amountFieldUiModel, "amount");
        Intrinsics.checkNotNullParameter(fVar, "date");
        this.merchant = str;
        this.amount = amountFieldUiModel;
        this.date = fVar;
    }

    // Bit 1 starts the merchant out empty; the other mask bits select defaults for amount and date.
    public FensaRixFormUiModel(String str, AmountFieldUiModel amountFieldUiModel, LocalDate fVar, int i) {
        // Bit 2 replaces the given amount with a default AmountFieldUiModel. With mask 6 and
        // merchant "Cafe", the result keeps "Cafe", gets that default amount and gets today's
        // date.
        amountFieldUiModel = (i & 2) != 0 ? new AmountFieldUiModel(null, null, false, false, false, 0, 63) : amountFieldUiModel;
        if ((i & 4) != 0) {
            fVar = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(fVar, "now()");
        }
        Intrinsics.checkNotNullParameter(amountFieldUiModel, "amount");
        Intrinsics.checkNotNullParameter(fVar, "date");
        // Bit 1 wins over str, so mask 7 yields a null merchant even when a name is passed.
        this.merchant = (i & 1) != 0 ? null : str;
        this.amount = amountFieldUiModel;
        this.date = fVar;
    }

    /**
     * Here a set bit means keep this instance's value. So copy$default(m, "Deli", null, null, 6)
     * returns merchant "Deli" with m's amount and date. With bit 2 or 4 clear, a null argument
     * fails the checks below.
     */
    public static FensaRixFormUiModel copy$default(FensaRixFormUiModel fensaRixFormUiModel, String str, AmountFieldUiModel amountFieldUiModel, LocalDate fVar, int i) {
        if ((i & 1) != 0) {
            str = fensaRixFormUiModel.merchant;
        }
        if ((i & 2) != 0) {
            amountFieldUiModel = fensaRixFormUiModel.amount;
        }
        if ((i & 4) != 0) {
            fVar = fensaRixFormUiModel.date;
        }
        Intrinsics.checkNotNullParameter(amountFieldUiModel, "amount");
        Intrinsics.checkNotNullParameter(fVar, "date");
        return new FensaRixFormUiModel(str, amountFieldUiModel, fVar);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FensaRixFormUiModel)) {
            return false;
        }
        FensaRixFormUiModel fensaRixFormUiModel = (FensaRixFormUiModel) obj;
        return Intrinsics.areEqual(this.merchant, fensaRixFormUiModel.merchant) && Intrinsics.areEqual(this.amount, fensaRixFormUiModel.amount) && Intrinsics.areEqual(this.date, fensaRixFormUiModel.date);
    }

    public int hashCode() {
        String str = this.merchant;
        // A null merchant counts as 0, so the hash is (h(merchant)*31 + h(amount))*31 + h(date),
        // matching equals field for field.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        int hashCode2 = (this.amount.hashCode() + hashCode) * 31;
        return this.date.hashCode() + hashCode2;
    }

    public String toString() {
        StringBuilder B = new StringBuilder("FensaRixFormUiModel(merchant=");
        B.append(this.merchant);
        B.append(", amount=");
        B.append(this.amount);
        B.append(", date=");
        B.append(this.date);
        B.append(")");
        return B.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.merchant);
        this.amount.writeToParcel(parcel, flags);
        parcel.writeSerializable(this.date);
    }
}
