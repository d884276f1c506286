package app.model.field

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The Kotlin callers build [AlertDialogUiModel] positionally or with named arguments in several
 * vocabularies (titleRes/messageRes/okRes, title/description/okButton, header/message/positiveButtonText);
 * the Java class only has the constructor with a defaults bit mask. This hands each name on to that
 * constructor; an argument left out takes the class's own default.
 */
fun AlertDialogUiModel(
    titleRes: Int? = null,
    messageRes: Int? = null,
    okRes: Int? = null,
    okActionRunnable: ((View) -> Unit)? = null,
    cancelRes: Int? = null,
    cancelActionRunnable: ((View) -> Unit)? = null,
    dismissAction: ((View) -> Unit)? = null,
    showActionRunnable: ((AlertDialog) -> Unit)? = null,
    cancelable: Boolean? = null,
    isCancelable: Boolean? = null,
    title: Int? = null,
    header: Int? = null,
    description: Int? = null,
    message: Int? = null,
    okButton: Int? = null,
    positiveButtonText: Int? = null,
    okOnPress: ((View) -> Unit)? = null,
    positiveButtonHandler: ((View) -> Unit)? = null,
    clickAction: ((View) -> Unit)? = null,
    errorButton: Int? = null,
    negativeButtonHandler: ((View) -> Unit)? = null,
    dismissListener: ((View) -> Unit)? = null,
    dismissOnAction: ((View) -> Unit)? = null
): AlertDialogUiModel {
    val okAction = okActionRunnable ?: okOnPress ?: positiveButtonHandler ?: clickAction
    val cancelText = cancelRes ?: errorButton
    val cancelAction = cancelActionRunnable ?: negativeButtonHandler
    val dismiss = dismissAction ?: dismissListener ?: dismissOnAction
    val canCancel = cancelable ?: isCancelable
    var defaults = 0
    if (okAction == null) defaults = defaults or 8
    if (cancelText == null) defaults = defaults or 16
    if (cancelAction == null) defaults = defaults or 32
    if (dismiss == null) defaults = defaults or 64
    if (showActionRunnable == null) defaults = defaults or 128
    if (canCancel == null) defaults = defaults or 256
    return AlertDialogUiModel(
        titleRes ?: title ?: header ?: 0, messageRes ?: description ?: message ?: 0, okRes ?: okButton ?: positiveButtonText ?: 0,
        okAction, cancelText, cancelAction, dismiss, showActionRunnable, canCancel ?: true, defaults
    )
}
