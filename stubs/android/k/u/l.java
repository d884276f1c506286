// Stand-in for a shrunk library name: k.u.l is Kotlin's kotlin.collections CollectionsKt and MapsKt (merged by the
// shrinker); each member hands on to them. The last int of H is the mask of arguments left at their defaults.
package k.u;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class l {
    private l() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String H(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
                           CharSequence truncated, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items,
            (defaults & 1) != 0 ? ", " : separator,
            (defaults & 2) != 0 ? "" : prefix,
            (defaults & 4) != 0 ? "" : postfix,
            (defaults & 8) != 0 ? -1 : limit,
            (defaults & 16) != 0 ? "..." : truncated,
            (defaults & 32) != 0 ? null : transform);
    }

    public static <T> List<T> g0(Iterable<? extends T> items, Comparator<? super T> comparator) { return CollectionsKt.sortedWith(items, comparator); }

    public static <T> List<T> o(Iterable<? extends T> items) { return CollectionsKt.distinct(items); }

    public static void i0() { throw new ArithmeticException("Index overflow has happened."); }

    public static <T> T y(Iterable<? extends T> items) { return CollectionsKt.firstOrNull(items); }

    public static <T> T z(List<? extends T> items) { return CollectionsKt.firstOrNull(items); }

    public static <T> Set<T> t0(Iterable<? extends T> items) { return CollectionsKt.toSet(items); }

    public static <K, V> Map<K, V> r0(Map<? extends K, ? extends V> map) { return MapsKt.toMutableMap(map); }

    @SafeVarargs
    public static <K, V> Map<K, V> O(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mapOf(pairs); }

    @SafeVarargs
    public static <K, V> Map<K, V> S(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mutableMapOf(pairs); }
}
