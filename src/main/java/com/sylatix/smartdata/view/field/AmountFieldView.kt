package com.sylatix.smartdata.view.field

import timber.log.Timber
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.currency.CurrencyFormatter
import app.dialog.date.DecimalInputFilter
import app.ui.keypad.FieldType
import app.ui.keypad.KeypadInputField
import app.model.field.AmountFieldUiModel
import com.google.android.material.textfield.TextInputLayout
import com.sylatix.smartdata.R
import java.math.BigDecimal

/**
 * A [FormFieldView] instance that is designed for accepting values of monetary units
 */
class AmountFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : NumericFieldView(context, attrs, 0) {
    /**
     * Flag denoting if the amount associated with this instance is allowed by the system to have
     * its sign changed
     */
    @JvmField
    var signEnabled: Boolean = false

    /**
     * The currency associated with this field
     */
    @JvmField
    var currencyCode: String? = null

    /**
     * Controls the maximum number of decimal places permitted in this field
     */
    private var decimalLimit: Int = 0
        set(value) {
            //if no change, don't apply
            if (field == value) return

            //apply the field storage
            field = value

            //apply the filter
            inputEditText.filters =
                    arrayOf(DecimalInputFilter(13, decimalLimit))

            //apply the keypad config if the keypad is intended to always be visible
            if (keypadAlwaysVisible) updateKeypad()
        }

    /**
     * The decimalLimit backing value starts at 0, so assigning 2 passes the setter's equality
     * check and installs the filter. Assigning 0 here would leave no filter.
     */
    init {
        //apply the default decimal limit, which also installs the input filter
        decimalLimit = 2

        //hide the prefix view from accessibility services
        textInputLayout.prefixTextView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO

        /**
         * Use custom accessibility delegate to provide content descriptions that take account
         * of the currency, the sign and the required state of the field
         */
        textInputLayout.setTextInputAccessibilityDelegate(TextInputAccessibilityDelegate(textInputLayout))
    }

    /**
     * A custom [TextInputLayout.AccessibilityDelegate] to render contextual content descriptions
     */
    inner class TextInputAccessibilityDelegate(textInputLayout: TextInputLayout) :
        TextInputLayout.AccessibilityDelegate(textInputLayout) {
        /**
         * Render contextual content descriptions that take into account the currency and sign of the amount
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            //get the EditText from the parent
            val internalEditText = textInputLayout.editText

            //get the text from the input field
            val inputText: String? = try {
                val bd = BigDecimal.valueOf(internalEditText?.text.toString().toDouble())
                CurrencyFormatter.instance.formatLocalizedAmount(
                    if (isNegative) bd.negate() else bd,
                    currencyCode ?: ""
                )
            } catch (e: NumberFormatException) {
                // Empty input ends up here as "", so hasInputText stays false and the hint-based
                // description is used instead.
                internalEditText?.text.toString()
            }

            //get text from helper or error view
            val helperText = captionContentDescription ?: textInputLayout.helperText
            val errorText = textInputLayout.error

            //does the input editText have text? If not, we have to assign the hint here
            val hasInputText = !TextUtils.isEmpty(inputText)
            val hasErrorText = !TextUtils.isEmpty(errorText)
            val hasHelperText = !TextUtils.isEmpty(helperText)

            //get the hint
            val hint = textInputLayout.hint
            val hasHint = !TextUtils.isEmpty(hint)
            // Without a hint the field is never treated as empty-with-hint. With a hint,
            // whitespace-only text counts as empty.
            val isEmptyWithHint = if (info.isShowingHintText) {
                //if it already is being interpreted as showing hint, it is treated as empty
                true
            } else if (hasHint) {
                //with a hint, it is empty if we have no text
                val editable = textInputLayout.editText?.getText()
                editable == null || editable.isBlank()
            } else {
                false
            }

            //mark the hint as required if needed
            val hintText = if (hasHint) {
                if (required) {
                    // Strip a leading "* " so the required string does not mark it twice. For
                    // example, "* Amount" becomes "Amount" before it is passed into
                    // R.string.required.
                    val prefix = hint?.removePrefix("* ")
                    this@AmountFieldView.context.getString(R.string.required, prefix)
                } else {
                    hint.toString()
                }
            } else {
                ""
            }

            //if the field shows its hint and the currency is known, render the amount string;
            //otherwise mention a negative sign for unknown currencies
            val amountSpoken = if (isEmptyWithHint && CurrencyFormatter.instance.isKnownCurrency(currencyCode)) {
                // The currency code is announced only while the field is empty. Once there is
                // input, the formatted inputText carries the currency instead.
                currencyCode?.let {
                    if (isNegative) {
                        this@AmountFieldView.resources.getString(
                            R.string.accessibility_negative_amount, hintText, CurrencyFormatter.instance.spaceDigits(
                                it
                            )
                        )
                    } else {
                        this@AmountFieldView.resources.getString(
                            R.string.accessibility_amount, hintText, CurrencyFormatter.instance.spaceDigits(
                                it
                            )
                        )
                    }
                } ?: hintText
            } else {
                // A known currency already speaks the sign, through the negative string resource
                // or the negated formatted amount. Only unknown currencies need the separate
                // "negative" word.
                if (isNegative && !CurrencyFormatter.instance.isKnownCurrency(currencyCode))
                    "$hintText, ${this@AmountFieldView.resources.getString(R.string.negative)}"
                else
                    hintText
            }

            //render the description joined by a comma
            val separator = if (hasErrorText || hasHelperText) {
                // The comma is added only when both sides have text. For example, "Amount" and
                // "Required" give "Amount, Required", and an empty amountSpoken gives just
                // "Required".
                if (TextUtils.isEmpty(amountSpoken)) "" else ", "
            } else ""
            // Error text takes precedence over helper text, so both are never announced together.
            val supplementText = if (hasErrorText) errorText else if (hasHelperText) helperText else ""
            val description = amountSpoken + separator + supplementText

            if (hasInputText) {
                //if we have input text, use that
                info.text = inputText
            } else {
                //otherwise if we have a hint, use that
                if (!TextUtils.isEmpty(description)) {
                    info.text = description
                }
            }
            //if the supplement text is valid, use it
            if (!TextUtils.isEmpty(description)) {
                // From Android O the description goes through r and the text keeps the input.
                // Before O the description is folded into the text, for example "<amount>,
                // Amount".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    info.hintText = description
                } else {
                    //attach the description to either the contents of the text, or the hint
                    val hintAndSupplement = if (hasInputText) {
                        "$inputText, $description"
                    } else {
                        description
                    }
                    info.text = hintAndSupplement
                }

                //show hint if it would not already be showing
                info.isShowingHintText = !hasInputText
            }
        }
    }

    /**
     * Allow the consumer to set the content of the field using an amount model
     */
    fun setContent(uiModel: AmountFieldUiModel) {
        //apply local state
        currencyCode = uiModel.currencyNumber
        // signEnabled must be set before decimalLimit, because the decimalLimit setter may call
        // updateKeypad, which reads signEnabled.
        isNegative = uiModel.isNegative
        signEnabled = uiModel.supportsSignChange

        //configure positive/negative prefix
        prefix = uiModel.displayText

        //configure numeric input
        text = uiModel.absoluteValue
        // A forceDecimalPlacesTo of 0 or more overrides the currency, and 0 also hides the decimal
        // separator. With no currency number, DEFAULT_FRACTION_DIGITS applies.
        decimalLimit = when {
            uiModel.forceDecimalPlacesTo > -1 -> uiModel.forceDecimalPlacesTo
            else -> uiModel.currencyNumber?.let { CurrencyFormatter.instance.getFractionDigits(it) }
                ?: CurrencyFormatter.DEFAULT_FRACTION_DIGITS
        }

        //enable/disable
        isEnabled = uiModel.isEnabled
    }

    /**
     * This copies value, currency, sign and sign permission into another AmountFieldView. Model
     * fields not passed here take the AmountFieldUiModel defaults. Any other field type is logged,
     * then rejected with IllegalArgumentException.
     */
    override fun <K : KeypadInputField> setContentOnField(field: K) {
        if (field is AmountFieldView) {
            field.setContent(
                AmountFieldUiModel(
                    absoluteValue = inputEditText.text?.toString(),
                    currencyNumber = currencyCode,
                    isNegative = isNegative,
                    supportsSignChange = signEnabled
                )
            )
        } else {
            Timber.e("Expected ${AmountFieldView::class.java.simpleName}, but got ${field::class.java.simpleName}")
            throw IllegalArgumentException()
        }
    }

    /** The sign shows in the prefix at once, while the field still has focus and the form skips it. */
    override fun onSignChanged() {
        super.onSignChanged()
        setPrefix(AmountFieldUiModel(currencyNumber = currencyCode, isNegative = isNegative).displayText)
    }

    override fun updateKeypad() {
        super.updateKeypad()
        keypad?.setSignButtonEnabled(signEnabled)
        // The separator is offered only when decimals are allowed, so a limit of 0 gives
        // whole-number entry.
        keypad?.enableDecimalSeparator = decimalLimit > 0
    }

    override fun getFieldType(): FieldType = FieldType.AMOUNT

    override fun isSignEnabled(): Boolean = signEnabled
}
