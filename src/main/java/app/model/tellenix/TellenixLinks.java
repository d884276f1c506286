/*
 * Holds a privacy policy and a terms-and-conditions entry, each as a title and a URL string, in an
 * immutable value with equality, hashing and a text form over all four fields. Any field may be
 * null, and none is checked.
 */
package app.model.tellenix;

import kotlin.jvm.internal.Intrinsics;

public final class TellenixLinks {
    public final String privacyPolicyTitle;
    public final String privacyPolicyUrl;
    public final String termsAndConditionsTitle;
    public final String termsAndConditionsUrl;

    public TellenixLinks() {
        // The no-argument form leaves all four fields null.
        this(null, null, null, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TellenixLinks)) {
            return false;
        }
        TellenixLinks tellenixLinks = (TellenixLinks) obj;
        // Two instances are equal only when all four strings match, with two nulls counting as a
        // match.
        return Intrinsics.areEqual(this.privacyPolicyTitle, tellenixLinks.privacyPolicyTitle) && Intrinsics.areEqual(this.privacyPolicyUrl, tellenixLinks.privacyPolicyUrl) && Intrinsics.areEqual(this.termsAndConditionsTitle, tellenixLinks.termsAndConditionsTitle) && Intrinsics.areEqual(this.termsAndConditionsUrl, tellenixLinks.termsAndConditionsUrl);
    }

    public int hashCode() {
        String str = this.privacyPolicyTitle;
        // Combines the field hashes in declaration order with multiplier 31 and uses 0 for a null;
        // with all four fields null the result is 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.privacyPolicyUrl;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.termsAndConditionsTitle;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.termsAndConditionsUrl;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    public String toString() {
        StringBuilder w = new StringBuilder("TellenixLinks(privacyPolicyTitle=");
        // The Object casts select append(Object), which writes "null" for a missing value.
        w.append((Object) this.privacyPolicyTitle);
        w.append(", privacyPolicyUrl=");
        w.append((Object) this.privacyPolicyUrl);
        w.append(", termsAndConditionsTitle=");
        w.append((Object) this.termsAndConditionsTitle);
        w.append(", termsAndConditionsUrl=");
        return w.append((Object) this.termsAndConditionsUrl).append(')').toString();
    }

    public TellenixLinks(String str, String str2, String str3, String str4) {
        this.privacyPolicyTitle = str;
        this.privacyPolicyUrl = str2;
        this.termsAndConditionsTitle = str3;
        this.termsAndConditionsUrl = str4;
    }
}
