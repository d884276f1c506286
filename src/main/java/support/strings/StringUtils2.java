/*
 * Builds the toString and hashCode pieces for data models. A name-and-first-field prefix goes into
 * a StringBuilder, the last value and a closing char are appended and the text is returned, and a
 * field is folded into a running hash. Several methods are plain aliases that delegate to one
 * body.
 */
package support.strings;

/**
 * Helpers that the generated hashCode and toString bodies of the data models call: builders that start a
 * "Name(field=" text, append the last field and the closing character, and fold a field into a running hash.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** (hash + the value's hash, 0 for null) times the multiplier. */
    public static int accumulateHash(Object value, int hash, int multiplier) {
        // With hash 1, a value whose hashCode is 97 and multiplier 31, the result is (1 + 97) * 31
        // = 3038. A null value gives (1 + 0) * 31 = 31.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int addHash(Object value, int hash, int multiplier) {
        return accumulateHash(value, hash, multiplier);
    }

    /**
     * StringBuilder prints the value as text. startBuilder("P(x=") followed by finishWithInt(sb,
     * 3, ')') gives "P(x=3)".
     */
    public static String appendBooleanAndChar(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    /**
     * A null value is appended as the text "null", so null fields still print.
     */
    public static String appendObjectAndClose(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendStringAndClose(StringBuilder sb, String value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String finishWithBoolean(StringBuilder sb, boolean value, char end) {
        return appendBooleanAndChar(sb, value, end);
    }

    public static String finishWithInt(StringBuilder sb, int value, char end) {
        return appendIntAndChar(sb, value, end);
    }

    public static String finishWithString(StringBuilder sb, String value, char end) {
        return appendStringAndClose(sb, value, end);
    }
}
