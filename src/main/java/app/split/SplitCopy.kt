package app.split

import app.bulkedit2.ClaimStatus
import app.obronix.field.ObroNixField
import app.util.roundToCurrencyDigits
import java.math.BigDecimal

/**
 * The Kotlin copy() that the split detail screen calls on the Java Split; every value not named
 * is kept.
 */
fun Split.copy(
    id: String = this.id,
    description: String? = this.description,
    amountAbs: BigDecimal = this.amountAbs,
    taxAbs: BigDecimal? = this.taxAbs,
    transactionAmount: BigDecimal = this.transactionAmount,
    transactionTax: BigDecimal? = this.transactionTax,
    transactionStatus: ClaimStatus? = this.transactionStatus,
    sumOfOtherSplitsAmountAbs: BigDecimal = this.sumOfOtherSplitsAmountAbs,
    sumOfOtherSplitsTaxAbs: BigDecimal? = this.sumOfOtherSplitsTaxAbs,
    currencyNumber: String = this.currencyNumber,
    obroNixFields: List<ObroNixField> = this.obroNixFields
) = Split(
    id, description, amountAbs, taxAbs, transactionAmount, transactionTax, transactionStatus,
    sumOfOtherSplitsAmountAbs, sumOfOtherSplitsTaxAbs, currencyNumber, obroNixFields
)

/** Rounds to the currency's digits, half up. */
fun BigDecimal.roundToCurrencyDigitsDefault(currencyNumber: String): BigDecimal =
    roundToCurrencyDigits(this, currencyNumber)
