/*
 * Custom view that inflates the rejection note layout and binds its container and three text views
 * (header, message and review info) into the public binding. The constructor either assigns
 * binding or throws, so binding is set on every instance that is constructed successfully.
 */
package com.sylatix.smartdata.transactionDetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AmountRowBinding
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accessibility.MaxSizeTextView

class RejectionNoteView : ConstraintLayout {

    lateinit var binding: AmountRowBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_rejection_note, this)

        // Each step stores the id it is about to look up before searching, so a null result leaves
        // missingId naming that view. For example, if the container and header exist but
        // rejection_message does not, the exception reports rejection_message.
        var found = false
        // Id of the first required view that could not be found
        var missingId = R.id.rejected_review_container

        findViewById<ConstraintLayout>(R.id.rejected_review_container)?.let { rejectedReviewContainer ->
            missingId = R.id.rejection_header
            findViewById<MaxSizeTextView>(R.id.rejection_header)?.let { rejectionHeader ->
                missingId = R.id.rejection_message
                findViewById<MaxSizeTextView>(R.id.rejection_message)?.let { rejectionMessage ->
                    missingId = R.id.rejection_review_info
                    findViewById<MaxSizeTextView>(R.id.rejection_review_info)?.let { rejectionReviewInfo ->
                        found = true
                        binding = AmountRowBinding(
                            this,
                            rejectedReviewContainer,
                            rejectionHeader,
                            rejectionMessage,
                            rejectionReviewInfo
                        )
                    }
                }
            }
        }
        if (!found) {
            throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(missingId)}"
            )
        }
    }
}
