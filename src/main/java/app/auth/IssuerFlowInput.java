/*
 * Value holder for the two strings passed with an issuer request, with equality, hashing and text
 * all built from both fields. Either field may be null.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class IssuerFlowInput {
    public final String accountEntityGuid;
    public final String corporateEntityLink;

    public IssuerFlowInput(String accountEntityGuid, String corporateEntityLink) {
        this.accountEntityGuid = accountEntityGuid;
        this.corporateEntityLink = corporateEntityLink;
    }

    /**
     * Two instances are equal only when both fields match; areEqual treats two nulls as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IssuerFlowInput)) {
            return false;
        }
        IssuerFlowInput issuerFlowInput = (IssuerFlowInput) obj;
        if (!Intrinsics.areEqual(this.accountEntityGuid, issuerFlowInput.accountEntityGuid)) {
            return false;
        }
        return Intrinsics.areEqual(this.corporateEntityLink, issuerFlowInput.corporateEntityLink);
    }

    /**
     * A null field counts as 0, so accountEntityGuid "a" (hash 97) with a null link gives 97 * 31
     * + 0 = 3007; the int arithmetic wraps on overflow.
     */
    public final int hashCode() {
        String str = this.accountEntityGuid;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.corporateEntityLink;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    /**
     * The label printed is FetchIssuerFlowInput, and a null field prints as null.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("FetchIssuerFlowInput(accountEntityGuid=");
        builder.append((Object) this.accountEntityGuid);
        builder.append(", corporateEntityLink=");
        return builder.append((Object) this.corporateEntityLink).append(')').toString();
    }
}
