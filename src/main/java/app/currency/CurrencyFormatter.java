/*
 * Turns BigDecimal amounts, keyed by three-digit ISO 4217 numeric strings, into display text for
 * the locale that LocaleNumbers reports. currencyNumberToCode maps each numeric string to an
 * alphabetic code. java.util.Currency then decides whether a symbol and default fraction digits
 * exist; a code the platform rejects is printed as a plain number with the code appended. Each
 * format method rounds through AppUtilsKt.roundToCurrencyDigits and then gets a NumberFormat from
 * getNumberFormat. That method keeps two static caches and clears both whenever the supported
 * locale differs from the one they were built for. formatSummary assembles tax summary strings
 * from formatAmount results.
 */
package app.currency;

import app.format.LocaleNumbers;
import app.format.StringResources;
import app.transaction.detail.ui.TaxFieldUiModel;
import app.util.AppUtilsKt;

import kotlin.TuplesKt;

import com.sylatix.smartdata.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Format currency amounts according to the ISO 4217 currency codes
 * Any currency that is not known is formatted as a number.
 */
public final class CurrencyFormatter {

    /**
     * One shared instance; all caching state lives in static fields, so every instance would see
     * the same caches anyway.
     */
    public final static CurrencyFormatter instance = new CurrencyFormatter();

    /**
     * Keys are zero-padded three-digit strings, so a lookup must use the exact text, for example
     * "036" rather than "36"; a missing key yields null, which the methods below treat as an
     * unknown currency.
     */
    public final static Map<String, String> currencyNumberToCode = MapsKt.mapOf(
        new Pair<>("004", "AFA"),
        new Pair<>("008", "ALL"),
        new Pair<>("012", "DZD"),
        new Pair<>("020", "ADP"),
        new Pair<>("024", "AON"),
        new Pair<>("031", "AZM"),
        new Pair<>("032", "ARS"),
        new Pair<>("036", "AUD"),
        new Pair<>("040", "ATS"),
        new Pair<>("044", "BSD"),
        new Pair<>("048", "BHD"),
        new Pair<>("050", "BDT"),
        new Pair<>("051", "AMD"),
        new Pair<>("052", "BBD"),
        new Pair<>("056", "BEF"),
        new Pair<>("060", "BMD"),
        new Pair<>("064", "BTN"),
        new Pair<>("068", "BOB"),
        new Pair<>("070", "BAD"),
        new Pair<>("072", "BWP"),
        new Pair<>("076", "BRN"),
        new Pair<>("084", "BZD"),
        new Pair<>("090", "SBD"),
        new Pair<>("096", "BND"),
        new Pair<>("100", "BGL"),
        new Pair<>("104", "MMK"),
        new Pair<>("108", "BIF"),
        new Pair<>("112", "BYB"),
        new Pair<>("116", "KHR"),
        new Pair<>("124", "CAD"),
        new Pair<>("132", "CVE"),
        new Pair<>("136", "KYD"),
        new Pair<>("144", "LKR"),
        new Pair<>("152", "CLP"),
        new Pair<>("156", "CNY"),
        new Pair<>("157", "CNH"),
        new Pair<>("158", "CNX"),
        new Pair<>("170", "COP"),
        new Pair<>("174", "KMF"),
        new Pair<>("178", "CDF"),
        new Pair<>("188", "CRC"),
        new Pair<>("191", "HRK"),
        new Pair<>("192", "CUP"),
        new Pair<>("196", "CYP"),
        new Pair<>("200", "CSK"),
        new Pair<>("203", "CZK"),
        new Pair<>("208", "DKK"),
        new Pair<>("214", "DOP"),
        new Pair<>("218", "ECS"),
        new Pair<>("222", "SVC"),
        new Pair<>("226", "GQE"),
        new Pair<>("230", "ETB"),
        new Pair<>("232", "ERN"),
        new Pair<>("233", "EEK"),
        new Pair<>("238", "FKP"),
        new Pair<>("242", "FJD"),
        new Pair<>("246", "FIM"),
        new Pair<>("250", "FRF"),
        new Pair<>("262", "DJF"),
        new Pair<>("268", "GEK"),
        new Pair<>("270", "GMD"),
        new Pair<>("276", "DEM"),
        new Pair<>("278", "DDM"),
        new Pair<>("288", "GHC"),
        new Pair<>("292", "GIP"),
        new Pair<>("300", "GRD"),
        new Pair<>("320", "GTQ"),
        new Pair<>("324", "GNF"),
        new Pair<>("328", "GYD"),
        new Pair<>("332", "HTG"),
        new Pair<>("340", "HNL"),
        new Pair<>("344", "HKD"),
        new Pair<>("348", "HUF"),
        new Pair<>("352", "ISK"),
        new Pair<>("356", "INR"),
        new Pair<>("360", "IDR"),
        new Pair<>("364", "IRR"),
        new Pair<>("368", "IQD"),
        new Pair<>("372", "IEP"),
        new Pair<>("376", "ILS"),
        new Pair<>("380", "ITL"),
        new Pair<>("388", "JMD"),
        new Pair<>("392", "JPY"),
        new Pair<>("398", "KZT"),
        new Pair<>("400", "JOD"),
        new Pair<>("404", "KES"),
        new Pair<>("408", "KPW"),
        new Pair<>("410", "KRW"),
        new Pair<>("414", "KWD"),
        new Pair<>("417", "KGS"),
        new Pair<>("418", "LAK"),
        new Pair<>("422", "LBP"),
        new Pair<>("426", "LSL"),
        new Pair<>("430", "LRD"),
        new Pair<>("434", "LYD"),
        new Pair<>("442", "LUF"),
        new Pair<>("446", "MOP"),
        new Pair<>("450", "MGF"),
        new Pair<>("454", "MWK"),
        new Pair<>("458", "MYR"),
        new Pair<>("462", "MVR"),
        new Pair<>("466", "MLF"),
        new Pair<>("470", "MTL"),
        new Pair<>("478", "MRO"),
        new Pair<>("480", "MUR"),
        new Pair<>("484", "MXN"),
        new Pair<>("496", "MNT"),
        new Pair<>("498", "MDL"),
        new Pair<>("504", "MAD"),
        new Pair<>("508", "MZM"),
        new Pair<>("512", "OMR"),
        new Pair<>("516", "NAD"),
        new Pair<>("524", "NPR"),
        new Pair<>("528", "NLG"),
        new Pair<>("532", "ANG"),
        new Pair<>("533", "AWG"),
        new Pair<>("548", "VUV"),
        new Pair<>("554", "NZD"),
        new Pair<>("558", "NIO"),
        new Pair<>("566", "NGN"),
        new Pair<>("578", "NOK"),
        new Pair<>("586", "PKR"),
        new Pair<>("590", "PAB"),
        new Pair<>("598", "PGK"),
        new Pair<>("600", "PYG"),
        new Pair<>("604", "PEN"),
        new Pair<>("608", "PHP"),
        new Pair<>("624", "GWP"),
        new Pair<>("634", "QAR"),
        new Pair<>("643", "RUB"),
        new Pair<>("646", "RWF"),
        new Pair<>("654", "SHP"),
        new Pair<>("682", "SAR"),
        new Pair<>("690", "SCR"),
        new Pair<>("694", "SLL"),
        new Pair<>("702", "SGD"),
        new Pair<>("704", "VND"),
        new Pair<>("706", "SOS"),
        new Pair<>("710", "ZAR"),
        new Pair<>("728", "SSP"),
        new Pair<>("748", "SZL"),
        new Pair<>("752", "SEK"),
        new Pair<>("756", "CHF"),
        new Pair<>("760", "SYP"),
        new Pair<>("764", "THB"),
        new Pair<>("776", "TOP"),
        new Pair<>("780", "TTD"),
        new Pair<>("784", "AED"),
        new Pair<>("788", "TND"),
        new Pair<>("800", "UGX"),
        new Pair<>("807", "MKD"),
        new Pair<>("818", "EGP"),
        new Pair<>("826", "GBP"),
        new Pair<>("834", "TZS"),
        new Pair<>("840", "USD"),
        new Pair<>("858", "UYU"),
        new Pair<>("860", "UZS"),
        new Pair<>("882", "WST"),
        new Pair<>("886", "YER"),
        new Pair<>("901", "TWD"),
        new Pair<>("927", "UYW"),
        new Pair<>("928", "VES"),
        new Pair<>("929", "MRU"),
        new Pair<>("930", "STN"),
        new Pair<>("931", "CUC"),
        new Pair<>("932", "ZWL"),
        new Pair<>("933", "BYN"),
        new Pair<>("934", "TMT"),
        new Pair<>("936", "GHS"),
        new Pair<>("938", "SDG"),
        new Pair<>("939", "GHP"),
        new Pair<>("940", "UYI"),
        new Pair<>("941", "RSD"),
        new Pair<>("943", "MZN"),
        new Pair<>("944", "AZN"),
        new Pair<>("945", "AYM"),
        TuplesKt.to("946", "RON"),
        TuplesKt.to("947", "CHE"),
        TuplesKt.to("948", "CHW"),
        TuplesKt.to("949", "TRY"),
        TuplesKt.to("950", "XAF"),
        TuplesKt.to("951", "XCD"),
        TuplesKt.to("952", "XOF"),
        TuplesKt.to("953", "XPF"),
        TuplesKt.to("955", "XBA"),
        TuplesKt.to("956", "XBB"),
        TuplesKt.to("957", "XBC"),
        TuplesKt.to("958", "XBD"),
        TuplesKt.to("959", "XAU"),
        TuplesKt.to("960", "XDR"),
        TuplesKt.to("961", "XAG"),
        TuplesKt.to("962", "XPT"),
        TuplesKt.to("963", "XTS"),
        TuplesKt.to("964", "XPD"),
        TuplesKt.to("965", "XUA"),
        TuplesKt.to("967", "ZMW"),
        TuplesKt.to("968", "SRD"),
        TuplesKt.to("969", "MGA"),
        TuplesKt.to("970", "COU"),
        TuplesKt.to("971", "AFN"),
        TuplesKt.to("972", "TJS"),
        TuplesKt.to("973", "AOA"),
        TuplesKt.to("974", "BYR"),
        TuplesKt.to("975", "BGN"),
        TuplesKt.to("976", "CDF"),
        TuplesKt.to("977", "BAM"),
        TuplesKt.to("978", "EUR"),
        TuplesKt.to("979", "MXV"),
        TuplesKt.to("980", "UAH"),
        TuplesKt.to("981", "GEL"),
        TuplesKt.to("982", "AOR"),
        TuplesKt.to("983", "ECV"),
        TuplesKt.to("984", "BOV"),
        TuplesKt.to("985", "PLN"),
        TuplesKt.to("986", "BRL"),
        TuplesKt.to("987", "BRR"),
        TuplesKt.to("988", "LUL"),
        TuplesKt.to("989", "LUC"),
        TuplesKt.to("990", "CLF"),
        TuplesKt.to("992", "BEL"),
        TuplesKt.to("993", "BEC"),
        TuplesKt.to("994", "XSU"),
        TuplesKt.to("995", "ESB"),
        TuplesKt.to("996", "ESA"),
        TuplesKt.to("997", "USN")
    );

    /**
     * Formats that carry a currency symbol when one is available, keyed by currency number and
     * filled lazily by getNumberFormat; both caches are cleared together when the locale changes.
     */
    public final static Map<String, NumberFormat> currencyFormatCache = new LinkedHashMap<>();
    /**
     * Plain number formats keyed by currency number, used when the caller asks for no symbol.
     */
    public final static Map<String, NumberFormat> numberFormatCache = new LinkedHashMap<>();
    /**
     * Locale the two caches were built for; getNumberFormat compares it with the current supported
     * locale on every call and replaces it after clearing the caches.
     */
    public static Locale locale = LocaleNumbers.INSTANCE.getSupportedLocale();

    /**
     * Number of fraction digits used when the currency's own cannot be resolved
     */
    public final static int DEFAULT_FRACTION_DIGITS = 3;

    /**
     * Returns a string representation of the tax summary items
     * @param uiModel a [TaxFieldUiModel] class
     * @param placeAmountsOnSeparateLines a flag that specifies if the tax summary items should be displayed on
     * separate lines
     */
    public String formatSummary(TaxFieldUiModel uiModel, boolean placeAmountsOnSeparateLines, StringResources stringResources) {

        // The tax figure is shown only when tax-rate calculation is on and amounts share one line;
        // turning calculation off or asking for separate lines both lead to the subtotal-and-total
        // string.
        if (uiModel.useTaxRateCalculation && !placeAmountsOnSeparateLines) {
            // A null subtotal is shown as zero rather than failing.
            BigDecimal amount = uiModel.subtotalAmount != null ? uiModel.subtotalAmount : BigDecimal.ZERO;

            // uiModel.tax must be non-null; the assert checks the currency number only when Java
            // assertions are enabled.
            String currencyNumber = uiModel.tax.currencyNumber;
            assert currencyNumber != null;

            String subtotal = formatAmount(amount, currencyNumber, true);
            BigDecimal transactionTotal = uiModel.totalTransactionAmount != null ? uiModel.totalTransactionAmount : BigDecimal.ZERO;
            String total = formatAmount(transactionTotal, uiModel.tax.currencyNumber, true);
            // compareTo is used rather than equals, so a zero at any scale, such as 0.00, also
            // shows "--" instead of a formatted zero.
            String taxAmount = uiModel.taxAmount != null && uiModel.taxAmount.compareTo(BigDecimal.ZERO) != 0
                ? formatAmount(uiModel.taxAmount, uiModel.tax.currencyNumber, true)
                : "--";
            // The resource receives its arguments in the order tax, subtotal, total.
            return stringResources.getFormattedString(R.string.tax_summary_display, taxAmount, subtotal, total);
        } else {
            // Subtotal and total are formatted exactly as in the tax branch, with null amounts
            // treated as zero.
            BigDecimal amount = uiModel.subtotalAmount != null ? uiModel.subtotalAmount : BigDecimal.ZERO;
            String currencyNumber = uiModel.tax.currencyNumber;
            assert currencyNumber != null;
            String subtotal = formatAmount(amount, currencyNumber, true);
            BigDecimal transactionTotal = uiModel.totalTransactionAmount != null ? uiModel.totalTransactionAmount : BigDecimal.ZERO;
            String total = formatAmount(transactionTotal, uiModel.tax.currencyNumber, true);
            return stringResources.getFormattedString(R.string.no_tax_summary, subtotal, total);
        }
    }

    /**
     * Returns the currency code of [currencyNumber] with a space between each of its characters
     */
    public String spaceDigits(String currencyNumber) {
        // An unknown number gives an empty code, so the result is then an empty string.
        CharSequence code = getCurrencyCode(currencyNumber);
        List<Character> characters = new ArrayList<>(code.length());
        for (int index = 0; index < code.length(); index++) {
            characters.add(code.charAt(index));
        }
        // A limit of -1 means no truncation, so the "..." marker never appears; "USD" becomes "U S
        // D".
        return CollectionsKt.joinToString(characters, " ", "", "", -1, "...", null);
    }

    /**
     * Format the amount
     * Appends the currency code when no symbol is available for [currencyNumber]
     */
    public String formatAmount(BigDecimal amount, String currencyNumber, boolean showFractionDigits) {

        // Rounding happens before the sign check, so the sign tested below is that of the rounded
        // value.
        BigDecimal rounded = AppUtilsKt.roundToCurrencyDigits(amount, currencyNumber, java.math.RoundingMode.HALF_UP);

        // The sign is emitted separately as "- " and the number is formatted from its absolute
        // value, so the format's own negative pattern never applies.
        String negative = rounded.compareTo(BigDecimal.ZERO) < 0 ? "- " : "";

        // showFractionDigits is passed as getNumberFormat's showCurrencySymbol: true asks for a
        // currency format, false for a plain number format.
        NumberFormat nf = getNumberFormat(currencyNumber, showFractionDigits);

        // The alphabetic code is appended only when the platform has no Currency for it and the
        // caller passed true; such a code gets a plain number format with 0 to 3 fraction digits,
        // so 1234.5 prints as "1,234.5" in a US English locale, followed by a space and the code.
        if (!isSymbolAvailable(currencyNumber) && showFractionDigits) {
            String currencyName = currencyNumberToCode.get(currencyNumber);

            // A number absent from the map has no code to append, so it falls through to the bare
            // number.
            if (currencyName != null) {
                return new StringBuilder().append(negative).append(nf.format(rounded.abs())).append(' ').append(currencyName).toString();
            }
        }

        // For "840" and an already rounded -12.5 in a US English locale, this gives "- $12.50"
        // with true and "- 12.50" with false.
        return negative + nf.format(rounded.abs());
    }


    public String formatAmountWithSymbol(BigDecimal amount, String currencyNumber) {

        BigDecimal rounded = AppUtilsKt.roundToCurrencyDigits(amount, currencyNumber, java.math.RoundingMode.HALF_UP);

        String negative = rounded.compareTo(BigDecimal.ZERO) < 0 ? "- " : "";
        // getCurrencySymbol returns the empty string for an unmapped number, and the alphabetic
        // code when the platform rejects it.
        String symbol = getCurrencySymbol(currencyNumber);

        // Any nonempty currency number adds one space after the symbol, even when the symbol
        // itself came back empty; only an empty currency number gets no space.
        String symbolPrefix = currencyNumber.length() > 0 ? symbol + " " : symbol;

        // The plain number format is always used here because the symbol is placed by hand above;
        // for "840" and -5 in a US English locale the result is "- $ 5.00".
        NumberFormat nf = getNumberFormat(currencyNumber, false);

        return new StringBuilder().append(negative).append(symbolPrefix).append(nf.format(rounded.abs())).toString();
    }


    /**
     * Format the amount, show symbol if available, currency name if symbol is missing
     */
    public String formatLocalizedAmount(BigDecimal amount, String currencyNumber) {

        // Same HALF_UP rounding as formatAmount; the sign is taken from the rounded value.
        BigDecimal rounded = AppUtilsKt.roundToCurrencyDigits(amount, currencyNumber, java.math.RoundingMode.HALF_UP);

        boolean negative = rounded.compareTo(BigDecimal.ZERO) < 0;

        // Two formats are needed: nfFull carries the symbol when one exists, and nfAmountOnly
        // yields the bare digits used to find where the minus goes.
        NumberFormat nfFull = getNumberFormat(currencyNumber, true);
        NumberFormat nfAmountOnly = getNumberFormat(currencyNumber, false);

        String localizedAmount;

        String currencyName;
        // The assignment inside the condition runs only when no platform symbol exists, so
        // currencyName is read just in that case.
        if (!isSymbolAvailable(currencyNumber) && (currencyName = currencyNumberToCode.get(currencyNumber)) != null) {
            localizedAmount = nfFull.format(rounded.abs()) + " " + currencyName;
        } else {
            localizedAmount = nfFull.format(rounded.abs());
        }

        // The minus is inserted by replacing the bare digits inside the full text: for "840" and
        // -3.5 in a US English locale, "$3.50" contains "3.50", which becomes "-3.50", giving
        // "$-3.50".
        if (negative) {
            String localizedAmountWithoutSymbol = nfAmountOnly.format(rounded.abs());
            String negativeLocalizedAmountWithoutSymbol = "-" + localizedAmountWithoutSymbol;
            // The replacement is case-sensitive and covers every occurrence; if the bare digits do
            // not occur verbatim in the full text, no minus is added.
            localizedAmount = StringsKt.replace(localizedAmount, localizedAmountWithoutSymbol, negativeLocalizedAmountWithoutSymbol, false);
        }

        return localizedAmount;
    }

    /**
     * Returns ISO 4217 currency code from the currency number
     * [currencyNumber] - number of currency in ISO standard
     * @return string with ISO currency code. Returns empty string if code is not known
     */
    public String getCurrencyCode(String currencyNumber) {
        // This is an exact-string lookup; anything not in the map, including null, gives "".
        String code = currencyNumberToCode.get(currencyNumber);
        return code != null ? code : "";
    }

    /**
     * Return currency symbol (e.g. $)
     * If symbol is missing then return currency code (from the list of known codes) or an empty string
     * [currencyNumber]  string with the numeric currency code
     */
    public String getCurrencySymbol(String currencyNumber) {
        String code = currencyNumberToCode.get(currencyNumber);
        // An unmapped number returns "" before the platform is consulted.
        if (code == null) {
            return "";
        }

        try {
            // The symbol depends on the current supported locale, not on the cached locale field.
            return Currency.getInstance(currencyNumberToCode.get(currencyNumber)).getSymbol(LocaleNumbers.INSTANCE.getSupportedLocale());
        } catch (Exception ignored) {
            // Currency.getInstance throws for codes the platform does not support; in that case
            // the alphabetic code itself stands in for the symbol.
            String currencyCode = currencyNumberToCode.get(currencyNumber);
            return currencyCode != null ? currencyCode : "";
        }
    }

    public int getFractionDigits(String currencyNumber) {
        // Starts at DEFAULT_FRACTION_DIGITS and keeps it when the lookup throws, which happens for
        // an unmapped number (a null code) and for a code the platform does not support.
        int digits = DEFAULT_FRACTION_DIGITS;

        try {
            digits = Currency.getInstance(currencyNumberToCode.get(currencyNumber)).getDefaultFractionDigits();
        } catch (Exception ignored) {
        }
        return digits;
    }


    public NumberFormat getNumberFormat(String currencyNumber, boolean showCurrencySymbol) {

        // The flag only picks which cache to use; both caches are keyed by currency number alone.
        Map<String, NumberFormat> cache = showCurrencySymbol ? currencyFormatCache : numberFormatCache;

        // This check runs on every call, so a change of supported locale discards every cached
        // format before any lookup, including the cache chosen above.
        if (!Objects.equals(LocaleNumbers.INSTANCE.getSupportedLocale(), locale)) {
            currencyFormatCache.clear();
            numberFormatCache.clear();
            //Clear the cache and use other currency format if the locale has changed
            locale = LocaleNumbers.INSTANCE.getSupportedLocale();
        }

        // A miss builds a format once and stores it; later calls return that same object, so any
        // change a caller makes to it persists for later callers.
        if (cache.get(currencyNumber) == null) {
            // A currency format is built first, but it is replaced by a plain number format
            // whenever the symbol is unavailable or not requested.
            NumberFormat nf = NumberFormat.getCurrencyInstance(LocaleNumbers.INSTANCE.getSupportedLocale());
            if (isSymbolAvailable(currencyNumber) && showCurrencySymbol) {
                // setCurrency gives the format this currency's symbol instead of the locale's
                // default currency.
                nf.setCurrency(Currency.getInstance(currencyNumberToCode.get(currencyNumber)));
            } else {
                nf = NumberFormat.getNumberInstance(LocaleNumbers.INSTANCE.getSupportedLocale());
            }

            // For an unsupported or unmapped code this is DEFAULT_FRACTION_DIGITS.
            int fractionDigits = getFractionDigits(currencyNumber);
            // Applies when a value passed to format has more digits than the maximum allows.
            nf.setRoundingMode(RoundingMode.HALF_UP);
            // Codes the platform knows get a fixed digit count; "840" gives min = max = 2, so 5
            // prints as "5.00".
            if (isSymbolAvailable(currencyNumber)) {
                nf.setMinimumFractionDigits(fractionDigits);
                nf.setMaximumFractionDigits(fractionDigits);
            } else {
                // Other codes drop trailing zeros up to the maximum: with 0 to 3 digits, 5 prints
                // as "5" and 1.23456 as "1.235".
                nf.setMinimumFractionDigits(0);
                nf.setMaximumFractionDigits(fractionDigits);
            }

            cache.put(currencyNumber, nf);
            return nf;
        } else {
            NumberFormat nf = cache.get(currencyNumber);
            assert nf != null;
            return nf;
        }
    }

    /**
     * Check if currency is known
     * @return true if currency code is known
     */
    public boolean isKnownCurrency(String currencyNumber) {
        // Known means present in the map, whether or not the platform supports the code.
        return currencyNumberToCode.get(currencyNumber) != null;
    }

    /**
     * Check if symbol is available in platform library for the currency.
     * If no symbol then use currency code in formatting
     */
    public boolean isSymbolAvailable(String currencyNumber) {
        boolean result = false;
        // Unmapped numbers are rejected before Currency.getInstance is called.
        if (!isKnownCurrency(currencyNumber)) return false;

        try {
            // Only the lack of an exception matters; the returned symbol is discarded.
            Currency.getInstance(currencyNumberToCode.get(currencyNumber)).getSymbol(LocaleNumbers.INSTANCE.getSupportedLocale());
            result = true;
        } catch (Exception ignored) {
        }

        return result;
    }

    public BigDecimal zeroAmount(String currencyNumber) {
        // Gives a zero at whatever scale the rounding helper produces for this currency.
        return AppUtilsKt.roundToCurrencyDigits(BigDecimal.ZERO, currencyNumber, java.math.RoundingMode.HALF_UP);
    }
}
