/*
 * Collapses synonym argument names into the nine values of the Java LoadError constructor and
 * computes the defaults mask from whichever values remain null. Each value takes the first
 * non-null synonym in a fixed order, and an explicit null argument counts the same as leaving it
 * out.
 */
package app.ui.validation

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The Kotlin callers build [LoadError] with named arguments, in three vocabularies (title/body/retryText,
 * title/message/positiveButtonText, title/message/actionLabel); the Java class only has the constructor
 * with a defaults bit mask. This hands each name on to that constructor; an argument left out takes the
 * class's own default.
 */
fun LoadError(
    title: String? = null,
    body: String? = null,
    iconResId: Int? = null,
    retryText: String? = null,
    retryRunnable: Function1<View, Any?>? = null,
    cancelText: String? = null,
    cancelRunnable: Function1<View, Any?>? = null,
    dismissAction: Function1<View, Any?>? = null,
    showActionRunnable: Function1<AlertDialog, Any?>? = null,
    message: String? = null,
    dialogTitle: String? = null,
    dialogMessage: String? = null,
    buttonText: String? = null,
    positiveButtonText: String? = null,
    actionLabel: String? = null,
    positiveButtonAction: Function1<View, Any?>? = null,
    action: Function1<View, Any?>? = null,
    secondaryLabel: String? = null,
    secondaryAction: Function1<View, Any?>? = null
): LoadError {
    val titleText = title ?: dialogTitle
    val bodyText = body ?: message ?: dialogMessage
    // Example: retryText null, buttonText "OK" and actionLabel "Retry" give retry "OK"; a later
    // synonym is used only when every earlier one is null.
    val retry = retryText ?: buttonText ?: positiveButtonText ?: actionLabel
    val retryAction = retryRunnable ?: positiveButtonAction ?: action
    val cancel = cancelText ?: secondaryLabel
    val cancelAction = cancelRunnable ?: secondaryAction
    // Each bit matches the constructor parameter in the same position, 1 for titleText through
    // 0x100 for showActionRunnable; example: only title and body set gives 0x1FC, since bits 4 to
    // 0x100 add up to 508.
    var defaults = 0
    if (titleText == null) defaults = defaults or 1
    if (bodyText == null) defaults = defaults or 2
    if (iconResId == null) defaults = defaults or 4
    if (retry == null) defaults = defaults or 8
    if (retryAction == null) defaults = defaults or 0x10
    if (cancel == null) defaults = defaults or 0x20
    if (cancelAction == null) defaults = defaults or 0x40
    if (dismissAction == null) defaults = defaults or 0x80
    if (showActionRunnable == null) defaults = defaults or 0x100
    return LoadError(titleText, bodyText, iconResId, retry, retryAction, cancel, cancelAction, dismissAction, showActionRunnable, defaults)
}
