/*
 * Enumerates claim statuses, each with an optional label resource (null for NEW and UNKNOWN), an
 * analytics label, a submittable flag and a one-letter API code.
 */
package app.bulkedit2

import androidx.annotation.StringRes
import com.sylatix.smartdata.R

enum class ClaimStatus(@StringRes val labelResId: Int?, val analyticsLabel: String, val isSubmittable: Boolean, val apiCode: String) {

    REJECTED(R.string.title_rejected, "Rejected", true,"R"),
    OPEN(R.string.title_open, "Open", true,"O"),
    NEW(null, "New", true,"N"),
    SUBMITTED(R.string.title_submitted, "Submitted", false,"S"),
    APPROVED(R.string.title_approved, "Approved", false,"A"),
    UNKNOWN(null, "Unknown", false,"");

    companion object {

        /**
         * Scans values in declaration order for an exact, case-sensitive code match; "S" gives
         * SUBMITTED, while "s" or any unmatched code gives UNKNOWN.
         */
        fun fromApiCode(statusString : String) : ClaimStatus{
            for(claimStatus in values()){
                if(claimStatus.apiCode == statusString) {
                    return claimStatus
                }
            }
            return UNKNOWN
        }
    }

}
