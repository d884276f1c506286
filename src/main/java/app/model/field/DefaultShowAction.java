/*
 * A one-argument function that ignores its argument and returns Unit; AlertDialogUiModel uses the
 * shared INSTANCE as its default show action.
 */
package app.model.field;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultShowAction extends Lambda implements Function1 {
    public static final DefaultShowAction INSTANCE = new DefaultShowAction();

    public DefaultShowAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
