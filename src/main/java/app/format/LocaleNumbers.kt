/*
 * Formats and parses numbers, percentages and medium-style dates for the device locale, falling
 * back to US when the device language is not in a fixed set. Every number method resolves that
 * locale on each call and builds a fresh formatter. The date formatter is the only shared state:
 * it is cached together with the default locale it was built for.
 */
package app.format

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/** The callers' other name for [LocaleNumbers]. */
typealias LocaleUtil = LocaleNumbers

object LocaleNumbers {
    /**
     * Matched exactly against the lowercased language code; any other language gives US.
     */
    private val supportedLanguages = setOf(
        "en", "fr", "es", "de", "it", "pt", "nl", "ja", "ko", "zn", "in", "tr", "sv", "fi", "nb", "da", "pl", "ru"
    )
    /**
     * Only meaningful once cachedDateFormatter is set, so the first read always builds a
     * formatter.
     */
    private var cachedLocale: Locale = Locale.getDefault()
    private var cachedDateFormatter: DateTimeFormatter? = null

    // The device locale if its language is supported, otherwise US.
    @JvmStatic
    val supportedLocale: Locale
        get() {
            val deviceLocale = Locale.getDefault()
            val language = deviceLocale.language.lowercase(Locale.US)
            return if (language in supportedLanguages) deviceLocale else Locale.US
        }

    val decimalSeparator: Char
        get() = (NumberFormat.getInstance(supportedLocale) as DecimalFormat)
            .decimalFormatSymbols
            .decimalSeparator

    val decimalSeparatorRegex: Regex
        get() {
            val separator = decimalSeparator
            // A dot is a regex wildcard, so it is escaped; a comma separator is used as a literal
            // pattern.
            return if (separator == '.') Regex("\\.") else Regex(separator.toString())
        }

    fun resolveLocale(): Locale = supportedLocale

    // Rebuilt whenever the default locale has changed since the last call.
    @JvmStatic
    val localizedDateFormatter: DateTimeFormatter
        get() {
            val formatter = cachedDateFormatter
            // Reuse the cache only while the default locale still equals the one it was built for.
            if (formatter != null && cachedLocale == Locale.getDefault()) return formatter

            cachedLocale = Locale.getDefault()
            return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(cachedLocale).also { cachedDateFormatter = it }
        }

    /** The medium-style date formatter, as the callers name it. */
    @JvmStatic
    val mediumDateFormat: DateTimeFormatter
        get() = localizedDateFormatter

    @JvmStatic
    fun formatDecimal(decimal: BigDecimal): String {
        val formatter = NumberFormat.getNumberInstance(supportedLocale).apply {
            // No forced trailing zeros, so in US a value of 1.50 gives "1.5".
            minimumFractionDigits = 0
            maximumFractionDigits = 15
        }
        return formatter.format(decimal)
    }

    fun formatPercent(decimal: BigDecimal): String {
        // The percent formatter multiplies by 100, so 12.5 becomes 0.125 here and prints as
        // "12.5%".
        val percentValue = decimal.divide(BigDecimal(100))
        val formatter = NumberFormat.getPercentInstance(supportedLocale).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 15
        }
        return formatter.format(percentValue)
    }

    fun parseLocalizedNumber(text: String?): BigDecimal {
        if (text == null) return BigDecimal.ZERO
        val formatter = NumberFormat.getInstance(supportedLocale)
        return try {
            // Null, unparseable or null-returning input all give zero; the parsed value passes
            // through a double.
            formatter.parse(text)?.let { BigDecimal.valueOf(it.toDouble()) } ?: BigDecimal.ZERO
        } catch (_: ParseException) {
            BigDecimal.ZERO
        }
    }
}
