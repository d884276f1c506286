/*
 * Input filter that limits a field to a decimal number with at most i integer digits and i2
 * fraction digits, using the locale's separator regex. The constructor builds the pattern once,
 * and filter tests each edit against the whole text it would produce.
 */
package app.dialog.date;

import kotlin.jvm.internal.Intrinsics;
import android.text.InputFilter;
import android.text.Spanned;

import app.format.LocaleNumbers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {
    public Pattern pattern;

    public DecimalInputFilter(int i, int i2) {
        // The regex has three alternatives: digits with an optional separator and fraction, an
        // empty string, and a lone optional separator. With i = 3, i2 = 2 and a separator matching
        // ".", "123.45" and "" match while "1234" and "1.234" do not.
        StringBuilder builder = new StringBuilder("[0-9]{0,");
        builder.append(i);
        builder.append("}((");
        LocaleNumbers localeNumbers = LocaleNumbers.INSTANCE;
        builder.append(localeNumbers.getDecimalSeparatorRegex());
        builder.append("[0-9]{0,");
        builder.append(i2);
        builder.append("})?)||");
        builder.append(localeNumbers.getDecimalSeparatorRegex());
        builder.append('?');
        this.pattern = Pattern.compile(builder.toString());
    }

    // Rejects edits whose result does not match the pattern; a rejected deletion keeps the removed text.
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        String str;
        Intrinsics.checkNotNullParameter(charSequence, "source");
        Intrinsics.checkNotNullParameter(spanned, "dest");
        // When dest is empty the combined text stays empty, which the empty alternative matches,
        // so any first input into an empty field is accepted.
        String str2 = "";
        if (spanned.length() > 0) {
            StringBuilder sb = new StringBuilder();
            String obj = spanned.subSequence(0, i3).toString();
            sb.append(obj);
            sb.append(charSequence);
            sb.append(spanned.subSequence(i4, spanned.length()).toString());
            str2 = sb.toString();
        }
        Matcher matcher = this.pattern.matcher(str2);
        Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(combinedString)");
        if (Intrinsics.areEqual(charSequence, "")) {
            str = spanned.subSequence(i3, i4).toString();
            if (matcher.matches()) {
                str = null;
            }
        } else {
            // Returning null keeps the edit as typed; returning "" drops the inserted text.
            str = matcher.matches() ? null : "";
        }
        return str;
    }
}
