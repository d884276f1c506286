/*
 * Immutable state of the bulk edit form, built in one pass: the constructor applies defaults, then
 * derives the button state, the enabled flags, the opacity and the field list from the loading,
 * submittable and success-message inputs. Only the five inputs take part in equals, hashCode and
 * toString; the derived fields follow from them, so two models with equal inputs render alike.
 */
package app.bulkedit.form;

import app.transaction.detail.ui.BusinessJustificationFieldUiModel;
import app.dialog.ButtonState;
import app.model.field.TimestampedAmount;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents the state of the bulk edit form.
 */
public final class BulkEditFormUiModel {

    /**
     * Optional; null when the form has no business justification field, in which case the field
     * list stays empty.
     */
    public final BusinessJustificationFieldUiModel businessJustification;

    /**
     * Has no defaults bit of its own and may be null; the no-argument constructor passes null.
     */
    public final List<String> inlineErrorList;

    /**
     * Whether the form is in its loading state.
     */
    public final boolean isLoading;

    /**
     * The title and body of the success message; the form is not ready while one is set.
     */
    public final SuccessMessage workflowSuccessMessage;

    /**
     * Submit button state, derived from {@link #isSubmittable} and {@link #isLoading}.
     */
    public final ButtonState status;

    /**
     * True while the form is neither loading nor showing a success message.
     */
    public final boolean isSubmitEnabled;

    /**
     * Same as {@link #isSubmitEnabled}.
     */
    public final boolean isActionEnabled;

    public final boolean isSubmittable;

    /**
     * Full opacity while the form is ready, dimmed otherwise.
     */
    public final float alpha;

    /**
     * Each set bit of {@code defaultsMask} replaces the matching argument with its default value.
     */
    public BulkEditFormUiModel(
        BusinessJustificationFieldUiModel businessJustification,
        List inlineErrorList,
        boolean isLoading,
        SuccessMessage workflowSuccessMessage,
        boolean isSubmittable,
        int defaultsMask
    ) {
        // Bits 1, 4, 8 and 0x10 map to the first, third, fourth and fifth arguments; for example a
        // mask of 31 sets all of them, giving a null justification, not loading, no success
        // message and not submittable.
        if ((defaultsMask & 1) != 0) {
            businessJustification = null;
        }
        if ((defaultsMask & 4) != 0) {
            isLoading = false;
        }
        if ((defaultsMask & 8) != 0) {
            workflowSuccessMessage = null;
        }
        if ((defaultsMask & 0x10) != 0) {
            isSubmittable = false;
        }
        this.businessJustification = businessJustification;
        this.inlineErrorList = inlineErrorList;
        this.isLoading = isLoading;
        this.workflowSuccessMessage = workflowSuccessMessage;
        this.isSubmittable = isSubmittable;
        // Submittable decides first: not submittable gives DISABLED even while loading;
        // submittable and loading gives ANIMATING; submittable and idle gives ENABLED.
        this.status = !this.isSubmittable ?
            ButtonState.DISABLED :
            (this.isLoading ? ButtonState.ANIMATING : ButtonState.ENABLED);

        // Ready means idle with no success message; for example loading=false with a message set
        // yields not ready, both action flags false and alpha 0.3.
        boolean isFormReady = !this.isLoading && this.workflowSuccessMessage == null;
        this.isSubmitEnabled = isFormReady;
        this.isActionEnabled = isFormReady;
        this.alpha = isFormReady ? 1.0F : 0.3F;
        // Built fresh per instance and holds the justification field only when one was given, so
        // the list has zero or one element.
        ArrayList<TimestampedAmount> validationErrors = new ArrayList<>();

        if (businessJustification != null) {
            validationErrors.add(businessJustification);
        }

        this.validationErrors = validationErrors;
    }

    public BulkEditFormUiModel() {
        // Mask 31 forces every masked argument to its default, so this builds an idle,
        // unsubmittable form with no fields, a null error list and no message, whose status is
        // DISABLED and alpha 1.0.
        this(null, null, false, null, false, 31);
    }

    /**
     * The form fields; holds the business justification field when one is set.
     */
    public final List<TimestampedAmount> validationErrors;

    /**
     * Compares the five inputs in order, using null-tolerant equality for the object fields;
     * derived fields are skipped since they follow from the inputs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BulkEditFormUiModel)) {
            return false;
        } else {
            BulkEditFormUiModel that = (BulkEditFormUiModel) other;

            if (!Intrinsics.areEqual(this.businessJustification, that.businessJustification)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.inlineErrorList, that.inlineErrorList)) {
                return false;
            }
            if (this.isLoading != that.isLoading) {
                return false;
            }
            if (!Intrinsics.areEqual(this.workflowSuccessMessage, that.workflowSuccessMessage)) {
                return false;
            }
            return this.isSubmittable == that.isSubmittable;
        }
    }

    /**
     * Mirrors equals over the same five inputs, counting a null object as 0 and booleans as 1 or
     * 0.
     */
    @Override
    public int hashCode() {
        int result = this.businessJustification == null ? 0 : this.businessJustification.hashCode();
        result = result * 31 + (this.inlineErrorList == null ? 0 : this.inlineErrorList.hashCode());
        result = result * 31 + (this.isLoading ? 1 : 0);
        result = result * 31 + (this.workflowSuccessMessage == null ? 0 : this.workflowSuccessMessage.hashCode());
        result = result * 31 + (this.isSubmittable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BulkEditFormUiModel(businessJustification=" + this.businessJustification + ", inlineErrorList=" +
                this.inlineErrorList + ", isLoading=" + this.isLoading + ", workflowSuccessMessage=" +
                this.workflowSuccessMessage + ", isSubmittable=" + this.isSubmittable + ')';
    }


    /**
     * Title and body shown once the workflow succeeds; both must be non-null, and setting one on
     * the model disables its actions.
     */
    public final static class SuccessMessage {
        public final String title;

        public final String body;

        public SuccessMessage(String title, String body) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(body, "body");
            this.title = title;
            this.body = body;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SuccessMessage)) {
                return false;
            } else {
                SuccessMessage that = (SuccessMessage) other;

                if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.body, that.body);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + this.body.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "SuccessMessage(title=" + this.title + ", body=" + this.body + ')';
        }
    }
}
