/*
 * Holds six link URLs for an expense group as plain strings so they can be passed between Android
 * components as a Parcelable. The companion builds an instance from ExpenseGroupLinksApiModel by
 * taking each link's linkHref, and Creator rebuilds it from a parcel.
 */
package com.sylatix.smartdata.api.groups.models

import android.os.Parcel
import android.os.Parcelable

data class GroupLinks(
        val self: String? = null,
        val reject: String? = null,
        val approve: String? = null,
        val submit: String? = null,
        val edit: String? = null,
        val delete: String? = null
) : Parcelable {

    /**
     * The order here must match the six readString calls in createFromParcel, or the fields will
     * be swapped. A null string round-trips as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(self)
        dest.writeString(reject)
        dest.writeString(approve)
        dest.writeString(submit)
        dest.writeString(edit)
        dest.writeString(delete)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupLinks> = Creator()

        // The API's "ready" link is the one used to submit the group
        fun createGroupLinksFromApiModel(groupLinksApiModel: ExpenseGroupLinksApiModel): GroupLinks {
            // The API's transactions link has no slot here and is dropped. A missing link object
            // yields a null string.
            return GroupLinks(
                    groupLinksApiModel.self?.linkHref,
                    groupLinksApiModel.reject?.linkHref,
                    groupLinksApiModel.approve?.linkHref,
                    groupLinksApiModel.ready?.linkHref,
                    groupLinksApiModel.edit?.linkHref,
                    groupLinksApiModel.delete?.linkHref
            )
        }
    }

    class Creator : Parcelable.Creator<GroupLinks> {
        override fun createFromParcel(parcel: Parcel): GroupLinks {
            return GroupLinks(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GroupLinks?> {
            return arrayOfNulls(size)
        }
    }
}
