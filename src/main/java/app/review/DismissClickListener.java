package app.review;

import k.s;
import k.z.b.a;
import k.z.b.l;
import k.z.c.j_2;

public final class DismissClickListener extends j_2 implements l {
    public final a<s> dismissAction;

    /**
     * The argument is ignored; each invocation runs dismissAction exactly once.
     */
    @Override
    public Object invoke(Object obj) {
        this.dismissAction.invoke();
        return s.a;
    }

    public DismissClickListener(a<s> aVar) {
        super(1);
        this.dismissAction = aVar;
    }
}
