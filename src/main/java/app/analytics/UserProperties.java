/*
 * Holds twelve strings describing the current user's tellenix, issuer and company as an immutable
 * value that is compared field by field. AdobeTracker.setUserProperties copies eleven of them into
 * its shared property map and leaves out userGuid. userGuid still counts in equality, hashing and
 * toString. The constructor guarantees that every field is non-null, which lets hashCode call each
 * field's hashCode without a null guard.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class UserProperties {
    public final String tellenix;
    public final String tellenixRegion;
    public final String issuerName;
    public final String userGuid;
    public final String apiEnvironment;
    public final String appType;
    public final String companyName;
    public final String companyGuid;
    public final String companyNumber;
    public final String issuerGuid;
    public final String issuerNumber;
    public final String issuerIca;

    /**
     * Builds a placeholder with every field set to an empty string, so code that expects non-null
     * values works before real user data exists.
     */
    public UserProperties() {
        this("", "", "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * All twelve arguments are positional Strings, so swapping two still compiles. Their order
     * matches the field order used by equals, hashCode and toString. A null argument fails at its
     * check before any field is assigned.
     */
    public UserProperties(String tellenix, String tellenixRegion, String issuerName, String userGuid, String apiEnvironment, String appType, String companyName, String companyGuid, String companyNumber, String issuerGuid, String issuerNumber, String issuerIca) {
        Intrinsics.checkNotNullParameter(tellenix, "tellenix");
        Intrinsics.checkNotNullParameter(tellenixRegion, "tellenixRegion");
        Intrinsics.checkNotNullParameter(issuerName, "issuerName");
        Intrinsics.checkNotNullParameter(userGuid, "userGuid");
        Intrinsics.checkNotNullParameter(apiEnvironment, "apiEnvironment");
        Intrinsics.checkNotNullParameter(appType, "appType");
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(companyGuid, "companyGuid");
        Intrinsics.checkNotNullParameter(companyNumber, "companyNumber");
        Intrinsics.checkNotNullParameter(issuerGuid, "issuerGuid");
        Intrinsics.checkNotNullParameter(issuerNumber, "issuerNumber");
        Intrinsics.checkNotNullParameter(issuerIca, "issuerIca");
        this.tellenix = tellenix;
        this.tellenixRegion = tellenixRegion;
        this.issuerName = issuerName;
        this.userGuid = userGuid;
        this.apiEnvironment = apiEnvironment;
        this.appType = appType;
        this.companyName = companyName;
        this.companyGuid = companyGuid;
        this.companyNumber = companyNumber;
        this.issuerGuid = issuerGuid;
        this.issuerNumber = issuerNumber;
        this.issuerIca = issuerIca;
    }


    /**
     * Two instances are equal when all twelve fields are equal. Fields are checked in declaration
     * order, and the method returns false at the first mismatch. Because the class is final, the
     * instanceof test admits only UserProperties, and null is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserProperties)) {
            return false;
        }
        UserProperties other = (UserProperties) o;
        if (!Intrinsics.areEqual(tellenix, other.tellenix)) {
            return false;
        }
        if (!Intrinsics.areEqual(tellenixRegion, other.tellenixRegion)) {
            return false;
        }
        if (!Intrinsics.areEqual(issuerName, other.issuerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(userGuid, other.userGuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(apiEnvironment, other.apiEnvironment)) {
            return false;
        }
        if (!Intrinsics.areEqual(appType, other.appType)) {
            return false;
        }
        if (!Intrinsics.areEqual(companyName, other.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(companyGuid, other.companyGuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(companyNumber, other.companyNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(issuerGuid, other.issuerGuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(issuerNumber, other.issuerNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(issuerIca, other.issuerIca)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31: each step adds the next
        // field's hash to the running value and multiplies by 31, and the last field is added
        // without a multiply. For example, if tellenix hashed to 2 and tellenixRegion to 3, result
        // here would be (3 + 2 * 31) * 31 = 2015. Int overflow wraps silently, which does no harm
        // because equal objects still give equal hashes.
        int hash = tellenix.hashCode() * 31;
        int result = (tellenixRegion.hashCode() + hash) * 31;
        int result2 = (issuerName.hashCode() + result) * 31;
        int result3 = (userGuid.hashCode() + result2) * 31;
        int result4 = (apiEnvironment.hashCode() + result3) * 31;
        int result5 = (appType.hashCode() + result4) * 31;
        int result6 = (companyName.hashCode() + result5) * 31;
        int result7 = (companyGuid.hashCode() + result6) * 31;
        int result8 = (companyNumber.hashCode() + result7) * 31;
        int result9 = (issuerGuid.hashCode() + result8) * 31;
        int result10 = (issuerNumber.hashCode() + result9) * 31;
        return issuerIca.hashCode() + result10;
    }

    @Override
    public String toString() {
        // Produces UserProperties(tellenix=..., ..., issuerIca=...) with every field in
        // declaration order, userGuid included.
        StringBuilder sb = new StringBuilder("UserProperties(tellenix=");
        sb.append(tellenix);
        sb.append(", tellenixRegion=");
        sb.append(tellenixRegion);
        sb.append(", issuerName=");
        sb.append(issuerName);
        sb.append(", userGuid=");
        sb.append(userGuid);
        sb.append(", apiEnvironment=");
        sb.append(apiEnvironment);
        sb.append(", appType=");
        sb.append(appType);
        sb.append(", companyName=");
        sb.append(companyName);
        sb.append(", companyGuid=");
        sb.append(companyGuid);
        sb.append(", companyNumber=");
        sb.append(companyNumber);
        sb.append(", issuerGuid=");
        sb.append(issuerGuid);
        sb.append(", issuerNumber=");
        sb.append(issuerNumber);
        sb.append(", issuerIca=");
        sb.append(issuerIca);
        sb.append(')');
        return sb.toString();
    }
}
