/*
 * Holds one non-null role GUID as a value object whose equality, hash and string form all come
 * from that single field, with the Moshi annotation asking for a generated JSON adapter.
 */
package com.sylatix.smartdata.auth;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SwitchRoleMapping {
    public final String roleGuid;

    public SwitchRoleMapping(String roleGuid) {
        // Rejects a null GUID at construction, so hashCode and equals can rely on roleGuid being
        // set.
        Intrinsics.checkNotNullParameter(roleGuid, "roleGuid");
        this.roleGuid = roleGuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchRoleMapping)) {
            return false;
        }
        SwitchRoleMapping mapping = (SwitchRoleMapping) o;
        if (!Intrinsics.areEqual(this.roleGuid, mapping.roleGuid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.roleGuid.hashCode();
    }

    @Override
    public String toString() {
        return "SwitchRoleMapping(roleGuid=" + this.roleGuid + ')';
    }
}
