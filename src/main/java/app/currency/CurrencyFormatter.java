package app.currency;

import app.format.LocaleUtil;
import app.format.StringResources;
import app.transaction.detail.ui.TaxFieldUiModel;
import app.util.AppUtilsKt;

import b.l.a.c;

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

import k.f0.h;
import k.j_2;
import k.u.l;

/**
 * Format currency amounts according to the ISO 4217 currency codes
 * Any currency that is not known is formatted as a number.
 */
public final class CurrencyFormatter {

    public final static CurrencyFormatter instance = new CurrencyFormatter();

    /**
     * Keys are three-digit, zero-padded numeric strings, so "4" or "4.0" never match "004".
     * Lookups with an absent key return null, which every caller treats as an unknown currency.
     */
    public final static Map<String, String> currencyNumberToCode = l.O(
        new j_2<>("004", "AFA"),
        new j_2<>("008", "ALL"),
        new j_2<>("012", "DZD"),
        new j_2<>("020", "ADP"),
        new j_2<>("024", "AON"),
        new j_2<>("031", "AZM"),
        new j_2<>("032", "ARS"),
        new j_2<>("036", "AUD"),
        new j_2<>("040", "ATS"),
        new j_2<>("044", "BSD"),
        new j_2<>("048", "BHD"),
        new j_2<>("050", "BDT"),
        new j_2<>("051", "AMD"),
        new j_2<>("052", "BBD"),
        new j_2<>("056", "BEF"),
        new j_2<>("060", "BMD"),
        new j_2<>("064", "BTN"),
        new j_2<>("068", "BOB"),
        new j_2<>("070", "BAD"),
        new j_2<>("072", "BWP"),
        new j_2<>("076", "BRN"),
        new j_2<>("084", "BZD"),
        new j_2<>("090", "SBD"),
        new j_2<>("096", "BND"),
        new j_2<>("100", "BGL"),
        new j_2<>("104", "MMK"),
        new j_2<>("108", "BIF"),
        new j_2<>("112", "BYB"),
        new j_2<>("116", "KHR"),
        new j_2<>("124", "CAD"),
        new j_2<>("132", "CVE"),
        new j_2<>("136", "KYD"),
        new j_2<>("144", "LKR"),
        new j_2<>("152", "CLP"),
        new j_2<>("156", "CNY"),
        new j_2<>("157", "CNH"),
        new j_2<>("158", "CNX"),
        new j_2<>("170", "COP"),
        new j_2<>("174", "KMF"),
        new j_2<>("178", "CDF"),
        new j_2<>("188", "CRC"),
        new j_2<>("191", "HRK"),
        new j_2<>("192", "CUP"),
        new j_2<>("196", "CYP"),
        new j_2<>("200", "CSK"),
        new j_2<>("203", "CZK"),
        new j_2<>("208", "DKK"),
        new j_2<>("214", "DOP"),
        new j_2<>("218", "ECS"),
        new j_2<>("222", "SVC"),
        new j_2<>("226", "GQE"),
        new j_2<>("230", "ETB"),
        new j_2<>("232", "ERN"),
        new j_2<>("233", "EEK"),
        new j_2<>("238", "FKP"),
        new j_2<>("242", "FJD"),
        new j_2<>("246", "FIM"),
        new j_2<>("250", "FRF"),
        new j_2<>("262", "DJF"),
        new j_2<>("268", "GEK"),
        new j_2<>("270", "GMD"),
        new j_2<>("276", "DEM"),
        new j_2<>("278", "DDM"),
        new j_2<>("288", "GHC"),
        new j_2<>("292", "GIP"),
        new j_2<>("300", "GRD"),
        new j_2<>("320", "GTQ"),
        new j_2<>("324", "GNF"),
        new j_2<>("328", "GYD"),
        new j_2<>("332", "HTG"),
        new j_2<>("340", "HNL"),
        new j_2<>("344", "HKD"),
        new j_2<>("348", "HUF"),
        new j_2<>("352", "ISK"),
        new j_2<>("356", "INR"),
        new j_2<>("360", "IDR"),
        new j_2<>("364", "IRR"),
        new j_2<>("368", "IQD"),
        new j_2<>("372", "IEP"),
        new j_2<>("376", "ILS"),
        new j_2<>("380", "ITL"),
        new j_2<>("388", "JMD"),
        new j_2<>("392", "JPY"),
        new j_2<>("398", "KZT"),
        new j_2<>("400", "JOD"),
        new j_2<>("404", "KES"),
        new j_2<>("408", "KPW"),
        new j_2<>("410", "KRW"),
        new j_2<>("414", "KWD"),
        new j_2<>("417", "KGS"),
        new j_2<>("418", "LAK"),
        new j_2<>("422", "LBP"),
        new j_2<>("426", "LSL"),
        new j_2<>("430", "LRD"),
        new j_2<>("434", "LYD"),
        new j_2<>("442", "LUF"),
        new j_2<>("446", "MOP"),
        new j_2<>("450", "MGF"),
        new j_2<>("454", "MWK"),
        new j_2<>("458", "MYR"),
        new j_2<>("462", "MVR"),
        new j_2<>("466", "MLF"),
        new j_2<>("470", "MTL"),
        new j_2<>("478", "MRO"),
        new j_2<>("480", "MUR"),
        new j_2<>("484", "MXN"),
        new j_2<>("496", "MNT"),
        new j_2<>("498", "MDL"),
        new j_2<>("504", "MAD"),
        new j_2<>("508", "MZM"),
        new j_2<>("512", "OMR"),
        new j_2<>("516", "NAD"),
        new j_2<>("524", "NPR"),
        new j_2<>("528", "NLG"),
        new j_2<>("532", "ANG"),
        new j_2<>("533", "AWG"),
        new j_2<>("548", "VUV"),
        new j_2<>("554", "NZD"),
        new j_2<>("558", "NIO"),
        new j_2<>("566", "NGN"),
        new j_2<>("578", "NOK"),
        new j_2<>("586", "PKR"),
        new j_2<>("590", "PAB"),
        new j_2<>("598", "PGK"),
        new j_2<>("600", "PYG"),
        new j_2<>("604", "PEN"),
        new j_2<>("608", "PHP"),
        new j_2<>("624", "GWP"),
        new j_2<>("634", "QAR"),
        new j_2<>("643", "RUB"),
        new j_2<>("646", "RWF"),
        new j_2<>("654", "SHP"),
        new j_2<>("682", "SAR"),
        new j_2<>("690", "SCR"),
        new j_2<>("694", "SLL"),
        new j_2<>("702", "SGD"),
        new j_2<>("704", "VND"),
        new j_2<>("706", "SOS"),
        new j_2<>("710", "ZAR"),
        new j_2<>("728", "SSP"),
        new j_2<>("748", "SZL"),
        new j_2<>("752", "SEK"),
        new j_2<>("756", "CHF"),
        new j_2<>("760", "SYP"),
        new j_2<>("764", "THB"),
        new j_2<>("776", "TOP"),
        new j_2<>("780", "TTD"),
        new j_2<>("784", "AED"),
        new j_2<>("788", "TND"),
        new j_2<>("800", "UGX"),
        new j_2<>("807", "MKD"),
        new j_2<>("818", "EGP"),
        new j_2<>("826", "GBP"),
        new j_2<>("834", "TZS"),
        new j_2<>("840", "USD"),
        new j_2<>("858", "UYU"),
        new j_2<>("860", "UZS"),
        new j_2<>("882", "WST"),
        new j_2<>("886", "YER"),
        new j_2<>("901", "TWD"),
        new j_2<>("927", "UYW"),
        new j_2<>("928", "VES"),
        new j_2<>("929", "MRU"),
        new j_2<>("930", "STN"),
        new j_2<>("931", "CUC"),
        new j_2<>("932", "ZWL"),
        new j_2<>("933", "BYN"),
        new j_2<>("934", "TMT"),
        new j_2<>("936", "GHS"),
        new j_2<>("938", "SDG"),
        new j_2<>("939", "GHP"),
        new j_2<>("940", "UYI"),
        new j_2<>("941", "RSD"),
        new j_2<>("943", "MZN"),
        new j_2<>("944", "AZN"),
        new j_2<>("945", "AYM"),
        c.z2("946", "RON"),
        c.z2("947", "CHE"),
        c.z2("948", "CHW"),
        c.z2("949", "TRY"),
        c.z2("950", "XAF"),
        c.z2("951", "XCD"),
        c.z2("952", "XOF"),
        c.z2("953", "XPF"),
        c.z2("955", "XBA"),
        c.z2("956", "XBB"),
        c.z2("957", "XBC"),
        c.z2("958", "XBD"),
        c.z2("959", "XAU"),
        c.z2("960", "XDR"),
        c.z2("961", "XAG"),
        c.z2("962", "XPT"),
        c.z2("963", "XTS"),
        c.z2("964", "XPD"),
        c.z2("965", "XUA"),
        c.z2("967", "ZMW"),
        c.z2("968", "SRD"),
        c.z2("969", "MGA"),
        c.z2("970", "COU"),
        c.z2("971", "AFN"),
        c.z2("972", "TJS"),
        c.z2("973", "AOA"),
        c.z2("974", "BYR"),
        c.z2("975", "BGN"),
        c.z2("976", "CDF"),
        c.z2("977", "BAM"),
        c.z2("978", "EUR"),
        c.z2("979", "MXV"),
        c.z2("980", "UAH"),
        c.z2("981", "GEL"),
        c.z2("982", "AOR"),
        c.z2("983", "ECV"),
        c.z2("984", "BOV"),
        c.z2("985", "PLN"),
        c.z2("986", "BRL"),
        c.z2("987", "BRR"),
        c.z2("988", "LUL"),
        c.z2("989", "LUC"),
        c.z2("990", "CLF"),
        c.z2("992", "BEL"),
        c.z2("993", "BEC"),
        c.z2("994", "XSU"),
        c.z2("995", "ESB"),
        c.z2("996", "ESA"),
        c.z2("997", "USN")
    );

    /**
     * Keyed by currency number and split by whether the symbol is shown. Both caches are emptied
     * together whenever the resolved locale differs from locale.
     */
    public final static Map<String, NumberFormat> currencyFormatCache = new LinkedHashMap<>();
    public final static Map<String, NumberFormat> numberFormatCache = new LinkedHashMap<>();
    /**
     * Records the locale the cached formats were built for. getNumberFormat compares it on every
     * call.
     */
    public static Locale locale = LocaleUtil.INSTANCE.resolveLocale();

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

        // The single-line tax summary is used only when both conditions hold. Otherwise the
        // summary shows subtotal and total without tax.
        if (uiModel.useTaxRateCalculation && !placeAmountsOnSeparateLines) {
            // A null subtotal or total is shown as a formatted zero, not omitted.
            BigDecimal amount = uiModel.subtotalAmount != null ? uiModel.subtotalAmount : BigDecimal.ZERO;

            String currencyNumber = uiModel.tax.currencyNumber;
            // assert only runs when assertions are enabled. Otherwise the value passes on
            // unchecked.
            assert currencyNumber != null;

            String subtotal = formatAmount(amount, currencyNumber, true);
            BigDecimal transactionTotal = uiModel.totalTransactionAmount != null ? uiModel.totalTransactionAmount : BigDecimal.ZERO;
            String total = formatAmount(transactionTotal, uiModel.tax.currencyNumber, true);
            // compareTo treats 0 and 0.00 alike, so any zero tax amount shows "--".
            String taxAmount = uiModel.taxAmount != null && uiModel.taxAmount.compareTo(BigDecimal.ZERO) != 0
                ? formatAmount(uiModel.taxAmount, uiModel.tax.currencyNumber, true)
                : "--";
            return stringResources.getFormattedString(R.string.tax_summary_display, taxAmount, subtotal, total);
        } else {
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
        CharSequence code = getCurrencyCode(currencyNumber);
        List<Character> characters = new ArrayList<>(code.length());
        for (int index = 0; index < code.length(); index++) {
            characters.add(code.charAt(index));
        }
        // An unknown number gives an empty code, so the character list is empty.
        return l.H(characters, " ", null, null, 0, null, null, 62);
    }

    /**
     * Format the amount
     * Appends the currency code when no symbol is available for [currencyNumber]
     */
    public String formatAmount(BigDecimal amount, String currencyNumber, boolean showFractionDigits) {

        // The sign is taken after rounding, so an amount that rounds to zero gets no "- ".
        BigDecimal rounded = AppUtilsKt.roundToCurrencyDigitsDefault(amount, currencyNumber, null, 2);

        // The minus is written by hand and the absolute value is formatted, so the sign always
        // comes before any symbol or digits.
        String negative = rounded.compareTo(BigDecimal.ZERO) < 0 ? "- " : "";

        NumberFormat nf = getNumberFormat(currencyNumber, showFractionDigits);

        // The code is appended only for known numbers that have no platform currency and only when
        // fraction digits are requested. An unknown number gives a bare number.
        if (!isSymbolAvailable(currencyNumber) && showFractionDigits) {
            String currencyName = currencyNumberToCode.get(currencyNumber);

            if (currencyName != null) {
                return new StringBuilder().append(negative).append(nf.format(rounded.abs())).append(' ').append(currencyName).toString();
            }
        }

        return negative + nf.format(rounded.abs());
    }


    public String formatAmountWithSymbol(BigDecimal amount, String currencyNumber) {

        BigDecimal rounded = AppUtilsKt.roundToCurrencyDigitsDefault(amount, currencyNumber, null, 2);

        String negative = rounded.compareTo(BigDecimal.ZERO) < 0 ? "- " : "";
        String symbol = getCurrencySymbol(currencyNumber);

        // Only an empty currency number drops the trailing space after the symbol.
        String symbolPrefix = currencyNumber.length() > 0 ? symbol + " " : symbol;

        // Passes false so nf never adds its own symbol, because the symbol is prefixed here.
        NumberFormat nf = getNumberFormat(currencyNumber, false);

        return new StringBuilder().append(negative).append(symbolPrefix).append(nf.format(rounded.abs())).toString();
    }


    /**
     * Format the amount, show symbol if available, currency name if symbol is missing
     */
    public String formatLocalizedAmount(BigDecimal amount, String currencyNumber) {

        BigDecimal rounded = AppUtilsKt.roundToCurrencyDigitsDefault(amount, currencyNumber, null, 2);

        boolean negative = rounded.compareTo(BigDecimal.ZERO) < 0;

        // nfFull carries the symbol when one is available. nfAmountOnly never does, and both
        // format the absolute value.
        NumberFormat nfFull = getNumberFormat(currencyNumber, true);
        NumberFormat nfAmountOnly = getNumberFormat(currencyNumber, false);

        String localizedAmount;

        String currencyName;
        if (!isSymbolAvailable(currencyNumber) && (currencyName = currencyNumberToCode.get(currencyNumber)) != null) {
            localizedAmount = nfFull.format(rounded.abs()) + " " + currencyName;
        } else {
            localizedAmount = nfFull.format(rounded.abs());
        }

        if (negative) {
            String localizedAmountWithoutSymbol = nfAmountOnly.format(rounded.abs());
            // Differs from the symbol-free text only by a leading "-".
            String negativeLocalizedAmountWithoutSymbol = "-" + localizedAmountWithoutSymbol;
            localizedAmount = h.C(localizedAmount, localizedAmountWithoutSymbol, negativeLocalizedAmountWithoutSymbol, false, 4);
        }

        return localizedAmount;
    }

    /**
     * Returns ISO 4217 currency code from the currency number
     * [currencyNumber] - number of currency in ISO standard
     * @return string with ISO currency code. Returns empty string if code is not known
     */
    public String getCurrencyCode(String currencyNumber) {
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
        if (code == null) {
            return "";
        }

        try {
            // Reaching here means code is non-null, so the catch always falls back to that code
            // rather than "".
            return Currency.getInstance(currencyNumberToCode.get(currencyNumber)).getSymbol(LocaleUtil.INSTANCE.resolveLocale());
        } catch (Exception ignored) {
            String currencyCode = currencyNumberToCode.get(currencyNumber);
            return currencyCode != null ? currencyCode : "";
        }
    }

    public int getFractionDigits(String currencyNumber) {
        int digits = DEFAULT_FRACTION_DIGITS;

        try {
            // Returns the platform default, for example 2 for USD and 0 for JPY. For
            // pseudo-currencies such as XAU it returns -1, which NumberFormat clamps to 0 fraction
            // digits.
            digits = Currency.getInstance(currencyNumberToCode.get(currencyNumber)).getDefaultFractionDigits();
        } catch (Exception ignored) {
        }
        return digits;
    }


    public NumberFormat getNumberFormat(String currencyNumber, boolean showCurrencySymbol) {

        Map<String, NumberFormat> cache = showCurrencySymbol ? currencyFormatCache : numberFormatCache;

        // Checked before the cache lookup so a format built for an older locale is never returned.
        if (!Objects.equals(LocaleUtil.INSTANCE.resolveLocale(), locale)) {
            currencyFormatCache.clear();
            numberFormatCache.clear();
            //Clear the cache and use other currency format if the locale has changed
            locale = LocaleUtil.INSTANCE.resolveLocale();
        }

        // The returned NumberFormat is shared through the cache, so callers must not change its
        // settings.
        if (cache.get(currencyNumber) == null) {
            NumberFormat nf = NumberFormat.getCurrencyInstance(LocaleUtil.INSTANCE.resolveLocale());
            // Without a symbol, or when none is wanted, the currency instance is replaced by a
            // plain number format.
            if (isSymbolAvailable(currencyNumber) && showCurrencySymbol) {
                nf.setCurrency(Currency.getInstance(currencyNumberToCode.get(currencyNumber)));
            } else {
                nf = NumberFormat.getNumberInstance(LocaleUtil.INSTANCE.resolveLocale());
            }

            int fractionDigits = getFractionDigits(currencyNumber);
            // HALF_UP rounds a midpoint away from zero, so 2.345 with 2 digits gives 2.35.
            nf.setRoundingMode(RoundingMode.HALF_UP);
            // This branch follows symbol availability, not showCurrencySymbol. Known currencies
            // always show exactly their digits, so 5 in USD becomes 5.00.
            if (isSymbolAvailable(currencyNumber)) {
                nf.setMinimumFractionDigits(fractionDigits);
                nf.setMaximumFractionDigits(fractionDigits);
            } else {
                // With no platform currency, trailing zeros are dropped. With the default 3
                // digits, 5 gives "5" and 5.1256 gives "5.126".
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
        return currencyNumberToCode.get(currencyNumber) != null;
    }

    /**
     * Check if symbol is available in platform library for the currency.
     * If no symbol then use currency code in formatting
     */
    public boolean isSymbolAvailable(String currencyNumber) {
        boolean result = false;
        // An unknown number returns false before any platform call.
        if (!isKnownCurrency(currencyNumber)) return false;

        try {
            // getSymbol returns the code itself when the locale has no symbol. Success here means
            // the platform knows the code, not that a distinct symbol exists.
            Currency.getInstance(currencyNumberToCode.get(currencyNumber)).getSymbol(LocaleUtil.INSTANCE.resolveLocale());
            result = true;
        } catch (Exception ignored) {
        }

        return result;
    }

    public BigDecimal zeroAmount(String currencyNumber) {
        // Passes zero through the same rounding helper and arguments that the format methods use.
        return AppUtilsKt.roundToCurrencyDigitsDefault(BigDecimal.ZERO, currencyNumber, null, 2);
    }
}
