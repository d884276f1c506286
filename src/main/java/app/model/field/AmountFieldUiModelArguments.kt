/*
 * Builds an AmountFieldUiModel from optional named arguments by folding aliases, marking each
 * omitted argument in a bit mask and forwarding to the Java constructor. copy forwards to the Java
 * static copy with mask 0, so every value it passes is used.
 */
package app.model.field

/**
 * The Kotlin callers build and copy [AmountFieldUiModel] with named arguments; the Java class only has
 * the constructor and the static copy with a defaults bit mask. These hand each name on to them; an
 * argument left out takes the class's own default (or, for copy, the copied model's value). Callers
 * also name currencyNumber currencyCode and isEnabled isEditable.
 */
fun AmountFieldUiModel(
    absoluteValue: String? = null,
    currencyNumber: String? = null,
    isNegative: Boolean? = null,
    supportsSignChange: Boolean? = null,
    isEnabled: Boolean? = null,
    forceDecimalPlacesTo: Int? = null,
    currencyCode: String? = null,
    isEditable: Boolean? = null
): AmountFieldUiModel {
    // The primary name wins over its alias, so if currencyNumber and currencyCode are both given,
    // currencyNumber is used.
    val currencyNumber = currencyNumber ?: currencyCode
    val isEnabled = isEnabled ?: isEditable
    // Bits: 1 absoluteValue, 2 currencyNumber, 4 isNegative, 8 supportsSignChange, 16 isEnabled,
    // 32 forceDecimalPlacesTo. Passing only absoluteValue and currencyCode gives 4|8|16|32 = 60.
    var defaults = 0
    if (absoluteValue == null) defaults = defaults or 1
    if (currencyNumber == null) defaults = defaults or 2
    if (isNegative == null) defaults = defaults or 4
    if (supportsSignChange == null) defaults = defaults or 8
    if (isEnabled == null) defaults = defaults or 16
    if (forceDecimalPlacesTo == null) defaults = defaults or 32
    return AmountFieldUiModel(
        absoluteValue, currencyNumber, isNegative ?: false, supportsSignChange ?: true, isEnabled ?: true,
        forceDecimalPlacesTo ?: -1, defaults
    )
}

/**
 * Each parameter defaults to the receiver's value, so copy(isNegative = true) changes only the
 * sign flag.
 */
fun AmountFieldUiModel.copy(
    absoluteValue: String? = this.absoluteValue,
    currencyNumber: String? = this.currencyNumber,
    isNegative: Boolean = this.isNegative,
    supportsSignChange: Boolean = this.supportsSignChange,
    isEnabled: Boolean = this.isEnabled,
    forceDecimalPlacesTo: Int = this.forceDecimalPlacesTo
): AmountFieldUiModel = AmountFieldUiModel.copy(
    this, absoluteValue, currencyNumber, isNegative, supportsSignChange, isEnabled, forceDecimalPlacesTo, 0
)
