// Stand-in for a shrunk library name: k.u.p is Kotlin's kotlin.collections.EmptyMap; `e` is its one value.
package k.u;

import java.util.Map;

public final class p {
    @SuppressWarnings("rawtypes")
    public static final Map e = kotlin.collections.MapsKt.emptyMap();

    private p() {}
}
