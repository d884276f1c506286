/*
 * A static class that cannot be instantiated and passes builder creation, hash accumulation and
 * append-and-close calls straight to StringUtils2, returning whatever its counterpart returns.
 */
package app.common.util.outline;

import support.strings.StringUtils2;

/** The hashCode and toString helpers of the currency models, under the name their callers use. */
public final class OutlineHelpers {
    private OutlineHelpers() {
    }

    public static StringBuilder newBuilder(String start) {
        return StringUtils2.newBuilder(start);
    }

    public static int accumulateHash(Object value, int hash, int multiplier) {
        return StringUtils2.accumulateHash(value, hash, multiplier);
    }

    public static String appendAndClose(StringBuilder sb, Object value, char end) {
        return StringUtils2.appendObjectAndClose(sb, value, end);
    }
}
