/*
 * Shows one read-only detail line made of a title, a value and an optional caption, and builds a
 * single spoken description for the row container. `displayValue` decides the visible value and is
 * also reused for the spoken text, so the two stay consistent. When the value is the "--"
 * placeholder, a string resource is read out instead. Any '+' and '=' characters are removed from
 * the caption before it becomes part of the spoken text.
 */
package app.transaction.holders;

import android.view.View;
import kotlin.text.StringsKt;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction.detail.ui.DetailLineUiModel;
import app.ui.binding.LockedExpenseFieldBinding;

import com.sylatix.smartdata.R;

import kotlin.jvm.internal.Intrinsics;

public final class FieldSummaryViewHolder extends RecyclerView.ViewHolder {

    public final LockedExpenseFieldBinding binding;

    public FieldSummaryViewHolder(LockedExpenseFieldBinding binding) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(DetailLineUiModel uiModel) {
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        binding.titleText.setText(uiModel.title);
        // The same helper is called again below for the spoken text, so what is shown and what is
        // read out come from one rule.
        binding.bodyText.setText(displayValue(uiModel));
        binding.captionText.setText(uiModel.detail);
        TextView captionText = binding.captionText;
        String detail = uiModel.detail;
        // The caption is hidden with GONE, so it takes no space, whenever `detail` is null, empty
        // or only whitespace.
        captionText.setVisibility(detail == null || StringsKt.isBlank(detail) ? View.GONE : View.VISIBLE);
        String spokenValue = displayValue(uiModel);
        // The "--" placeholder would be read out literally, so it is swapped for the resource
        // string meant for empty fields.
        if (Intrinsics.areEqual(spokenValue, "--")) {
            spokenValue = itemView.getResources().getString(R.string.empty_field_content_description);
            Intrinsics.checkNotNullExpressionValue(spokenValue, "itemView.resources.getString(R.string.empty_field_content_description)");
        }

        // Strip '+' and '=' from the detail before it is read out
        String spokenDetail;
        String rawDetail = uiModel.detail;
        if (rawDetail != null) {
            // Every '+' and '=' is removed; for example, "+5 = 10" becomes "5  10", and the spaces
            // around the removed characters stay.
            spokenDetail = new kotlin.text.Regex("\\+|=").replace(rawDetail, "");
        } else {
            // A null detail becomes "", so the description then ends with a trailing ", ".
            spokenDetail = "";
        }

        // For example, title "Project", value "Alpha" and a null detail give "Project, Alpha, ".
        binding.container.setContentDescription(uiModel.title + ", " + spokenValue + ", " + spokenDetail);
    }

    /**
     * Chooses the visible value. If `subtitle` is present, it formats the locked-value resource
     * with `description` and `subtitle`, even when `description` is null. Otherwise a null or
     * blank description gives "--", and any other description is used as is.
     */
    public final String displayValue(DetailLineUiModel uiModel) {
        String displayText;
        // A non-null subtitle takes precedence over the blank-description check below.
        if (uiModel.subtitle != null) {
            displayText = itemView.getResources().getString(R.string.locked_field_value_with_description, uiModel.description, uiModel.subtitle);
        } else if (uiModel.description == null || StringsKt.isBlank(uiModel.description)) {
            displayText = "--";
        } else {
            displayText = uiModel.description;
        }

        Intrinsics.checkNotNullExpressionValue(displayText, "when {\n            uiModel.subtitle != null -> itemView.resources.getString(\n                R.string.locked_field_value_with_description,\n                uiModel.description,\n                uiModel.subtitle\n            )\n            uiModel.description.isNullOrBlank() -> EMPTY_LOCKED_FIELD_VALUE\n            else -> uiModel.description\n        }");
        return displayText;
    }
}
