// Stand-in for a shrunk library name: b.l.a.c holds Kotlin helpers relocated by the shrinker: z2 is `to` (kotlin.TuplesKt),
// A is kotlin.comparisons compareValues, z collectionSizeOrDefault (kotlin.collections).
package b.l.a;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class c {
    private c() {}

    public static <A, B> Pair<A, B> z2(A first, B second) { return new Pair<>(first, second); }

    public static <T extends Comparable<?>> int A(T a, T b) { return ComparisonsKt.compareValues(a, b); }

    public static int z(Iterable<?> items, int defaultSize) { return CollectionsKt.collectionSizeOrDefault(items, defaultSize); }
}
