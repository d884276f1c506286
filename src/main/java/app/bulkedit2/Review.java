/*
 * Carries an optional reviewer name, review date and comment as an immutable Parcelable value, and
 * any of the three may be null. writeToParcel and CREATOR form a matched pair. The creator must
 * read the fields in exactly the order they are written, or values land in the wrong fields.
 */
package app.bulkedit2;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class Review implements Parcelable {
    public final String reviewerName;
    public final LocalDate reviewedDate;
    public final String comment;

    /**
     * Builds an instance with every field set to null.
     */
    public Review() {
        this(null, null, null);
    }

    public Review(String reviewerName, LocalDate reviewedDate, String comment) {
        this.reviewerName = reviewerName;
        this.reviewedDate = reviewedDate;
        this.comment = comment;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "Review(reviewerName=" + this.reviewerName + ", reviewedDate=" + this.reviewedDate + ", comment=" + this.comment + ')';
    }

    public int hashCode() {
        String name = this.reviewerName;
        // Each absent field adds 0, so the no-argument Review hashes to (0*31+0)*31+0 = 0.
        int result = (name == null) ? 0 : name.hashCode();
        LocalDate date = this.reviewedDate;
        int hash2 = (date == null) ? 0 : date.hashCode();
        result = result * 31 + hash2;
        String comm = this.comment;
        int hash3 = (comm == null) ? 0 : comm.hashCode();
        return result * 31 + hash3;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Review)) return false;
        Review mother = (Review) other;
        if (!Intrinsics.areEqual(this.reviewerName, mother.reviewerName)) return false;
        if (!Intrinsics.areEqual(this.reviewedDate, mother.reviewedDate)) return false;
        return Intrinsics.areEqual(this.comment, mother.comment);
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.reviewerName);
        // LocalDate goes through Java serialization, since Parcel has no method for dates.
        out.writeSerializable(this.reviewedDate);
        out.writeString(this.comment);
    }

    public static final Parcelable.Creator<Review> CREATOR = new Creator() {
        public Review createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String reviewerName = parcel.readString();
            // The cast relies on the second slot holding the LocalDate serialized by
            // writeToParcel. The comment is read last, inline in the constructor call, which keeps
            // the read order the same as the write order.
            LocalDate reviewedDate = (LocalDate) parcel.readSerializable();

            return new Review(reviewerName, reviewedDate, parcel.readString());
        }

        public Review[] newArray(int size) {
            return new Review[size];
        }
    };
}
