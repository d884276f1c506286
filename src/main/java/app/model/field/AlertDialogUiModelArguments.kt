/*
 * Reduces the aliased named arguments to one value per slot by taking the first non-null in
 * declared order. It then records each slot left unfilled as a bit of the defaults mask and passes
 * the mask to the Java constructor.
 */
package app.model.field

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The Kotlin callers build [AlertDialogUiModel] positionally or with named arguments in several
 * vocabularies (titleRes/messageRes/okRes, title/description/okButton, header/message/positiveButtonText/negativeButtonText);
 * the Java class only has the constructor with a defaults bit mask. This hands each name on to that
 * constructor; an argument left out takes the class's own default.
 */
fun AlertDialogUiModel(
    titleRes: Int? = null,
    messageRes: Int? = null,
    okRes: Int? = null,
    okActionRunnable: Function1<View, Any?>? = null,
    cancelRes: Int? = null,
    cancelActionRunnable: Function1<View, Any?>? = null,
    dismissAction: Function1<View, Any?>? = null,
    showActionRunnable: Function1<AlertDialog, Any?>? = null,
    cancelable: Boolean? = null,
    isCancelable: Boolean? = null,
    title: Int? = null,
    header: Int? = null,
    description: Int? = null,
    message: Int? = null,
    okButton: Int? = null,
    positiveButtonText: Int? = null,
    okOnPress: Function1<View, Any?>? = null,
    positiveButtonHandler: Function1<View, Any?>? = null,
    clickAction: Function1<View, Any?>? = null,
    errorButton: Int? = null,
    negativeButtonText: Int? = null,
    negativeButtonHandler: Function1<View, Any?>? = null,
    dismissListener: Function1<View, Any?>? = null,
    dismissOnAction: Function1<View, Any?>? = null
): AlertDialogUiModel {
    // Aliases resolve left to right, so if both okActionRunnable and clickAction are given,
    // okActionRunnable wins and clickAction is ignored.
    val okAction = okActionRunnable ?: okOnPress ?: positiveButtonHandler ?: clickAction
    val cancelText = cancelRes ?: errorButton ?: negativeButtonText
    val cancelAction = cancelActionRunnable ?: negativeButtonHandler
    val dismiss = dismissAction ?: dismissListener ?: dismissOnAction
    val canCancel = cancelable ?: isCancelable
    // Each unfilled slot sets its own bit: 8 ok action, 16 cancel text, 32 cancel action, 64
    // dismiss, 128 show action, 256 cancelable. With only titleRes and okOnPress given, the mask
    // is 16|32|64|128|256 = 496.
    var defaults = 0
    if (okAction == null) defaults = defaults or 8
    if (cancelText == null) defaults = defaults or 16
    if (cancelAction == null) defaults = defaults or 32
    if (dismiss == null) defaults = defaults or 64
    if (showActionRunnable == null) defaults = defaults or 128
    if (canCancel == null) defaults = defaults or 256
    // Title, message and ok text have no bit in the mask, so each gets 0 when none of its aliases
    // is given.
    return AlertDialogUiModel(
        titleRes ?: title ?: header ?: 0, messageRes ?: description ?: message ?: 0, okRes ?: okButton ?: positiveButtonText ?: 0,
        okAction, cancelText, cancelAction, dismiss, showActionRunnable, canCancel ?: true, defaults
    )
}
