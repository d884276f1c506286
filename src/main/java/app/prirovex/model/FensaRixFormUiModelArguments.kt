/*
 * Builds the form model by calling the Java constructor with a defaults mask and then setting
 * merchant through copy; copy forwards to the Java static copy with mask 0.
 */
package app.prirovex.model

import app.model.field.AmountFieldUiModel
import org.threeten.bp.LocalDate

/**
 * The Kotlin callers build and copy [FensaRixFormUiModel] with named arguments; the Java class only has
 * the constructor with a defaults bit mask and the static copy. These hand each name on to them; an
 * argument left out takes the class's default (a fresh amount, today) or, for copy, the copied value.
 * (Its parameters stand in another order than the constructor's, so the two do not clash.)
 */
fun FensaRixFormUiModel(
    amount: AmountFieldUiModel? = null,
    date: LocalDate? = null,
    merchant: String? = null
): FensaRixFormUiModel {
    // Bit 1 is always set, because the first constructor argument is passed as null and merchant
    // is applied afterwards. For example, an amount given without a date gives 1|4 = 5.
    var defaults = 1
    if (amount == null) defaults = defaults or 2
    if (date == null) defaults = defaults or 4
    return FensaRixFormUiModel(null, amount, date, defaults).copy(merchant = merchant)
}

fun FensaRixFormUiModel.copy(
    merchant: String? = this.merchant,
    amount: AmountFieldUiModel = this.amount,
    date: LocalDate? = this.date
): FensaRixFormUiModel = FensaRixFormUiModel.`copy$default`(this, merchant, amount, date, 0)
