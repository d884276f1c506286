/*
 * Parcelable result that pairs an action result type with a transaction name. writeToParcel writes
 * the enum constant's name and then the name string, and CREATOR reads them back in the same
 * order, rebuilding the type with valueOf. Equality and hashing cover both fields.
 */
package app.listeners.fields;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Parcelable result made up of a result type and a transaction name.
 */
public final class TransactionDetailResult implements Parcelable {
	public final ActionResult type;
	public final String transactionName;

	public TransactionDetailResult(ActionResult type, String transactionName) {
		this.type = type;
		this.transactionName = transactionName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes the enum by name, so type must be non-null; this order must match the reads in
		// createFromParcel.
		parcel.writeString(this.type.name());
		parcel.writeString(this.transactionName);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof TransactionDetailResult)) {
			return false;
		} else {
			TransactionDetailResult otherResult = (TransactionDetailResult)other;
			if (this.type != otherResult.type) {
				return false;
			} else {
				// Objects.equals lets two results with null names compare equal.
				return Objects.equals(this.transactionName, otherResult.transactionName);
			}
		}
	}

	@Override
	public int hashCode() {
		// Combines the hashes as type * 31 + name, which agrees with equals for equal types and
		// names.
		return this.type.hashCode() * 31 + this.transactionName.hashCode();
	}

	@Override
	public String toString() {
		return "TransactionDetailResult(type=" + this.type + ", transactionName=" + this.transactionName + ')';
	}

	public static final Parcelable.Creator<TransactionDetailResult> CREATOR = new Parcelable.Creator<TransactionDetailResult>() {
		@Override
		public TransactionDetailResult createFromParcel(Parcel parcel) {
			// Java evaluates arguments left to right, so the first readString is the type name and
			// the second is the transaction name; valueOf throws IllegalArgumentException for a
			// name that is not an ActionResult constant.
			return new TransactionDetailResult(ActionResult.valueOf(parcel.readString()), parcel.readString());
		}

		@Override
		public TransactionDetailResult[] newArray(int size) {
			return new TransactionDetailResult[size];
		}
	};
}
