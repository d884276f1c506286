// Stand-in for a shrunk library name: k.u.o is Kotlin's kotlin.collections.EmptyList; `e_3` is its one value.
package k.u;

import java.util.List;

public final class o {
    @SuppressWarnings("rawtypes")
    public static final List e_3 = kotlin.collections.CollectionsKt.emptyList();

    private o() {}
}
