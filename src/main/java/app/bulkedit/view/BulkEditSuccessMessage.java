/*
 * Parcelable value pairing a title and a body, which FinishWithResultTask puts into the result
 * intent. writeToParcel writes title then body, and CREATOR reads two strings back in that same
 * order, so the two must stay in step. equals, hashCode and toString all use both fields.
 */
package app.bulkedit.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class BulkEditSuccessMessage implements Parcelable {
    public static final Parcelable.Creator<BulkEditSuccessMessage> CREATOR =
            new Parcelable.Creator<BulkEditSuccessMessage>() {
                @Override
                public BulkEditSuccessMessage createFromParcel(Parcel parcel) {
                    // Java evaluates arguments left to right, so the first readString fills title
                    // and the second fills body, matching writeToParcel.
                    return new BulkEditSuccessMessage(parcel.readString(), parcel.readString());
                }

                @Override
                public BulkEditSuccessMessage[] newArray(int size) {
                    return new BulkEditSuccessMessage[size];
                }
            };

    public final String title;
    public final String body;

    public BulkEditSuccessMessage(String title, String body) {
        this.title = title;
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BulkEditSuccessMessage)) {
            return false;
        }
        BulkEditSuccessMessage other = (BulkEditSuccessMessage) o;
        // Objects.equals lets two null titles, or two null bodies, compare as equal.
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        if (!Objects.equals(body, other.body)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Title hash times 31 plus body hash: hashes 3 and 5 give 3*31+5 = 98, so equal messages
        // hash alike.
        int result = title.hashCode() * 31;
        return body.hashCode() + result;
    }

    @Override
    public String toString() {
        return "BulkEditSuccessMessage(title=" + title + ", body=" + body + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(body);
    }
}
