// Stand-in for a shrunk library name: k.z.c.d0 is Kotlin's kotlin.jvm.internal.TypeIntrinsics; `e` is isFunctionOfArity.
package k.z.c;

import kotlin.jvm.internal.TypeIntrinsics;

public final class d0_2 {
    private d0_2() {}

    public static boolean e(Object value, int arity) { return TypeIntrinsics.isFunctionOfArity(value, arity); }
}
