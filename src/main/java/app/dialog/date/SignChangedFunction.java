/*
 * Adapts NumericFieldView.onSignChanged into a no-argument Kotlin function bound to a given field;
 * each invoke calls it once and returns Unit.
 */
package app.dialog.date;

import com.sylatix.smartdata.view.field.NumericFieldView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SignChangedFunction extends FunctionReferenceImpl implements Function0 {
    public SignChangedFunction(NumericFieldView numericFieldView) {
        super(0, numericFieldView, NumericFieldView.class, "onSignChanged", "onSignChanged()V", 0);
    }

    @Override
    public Object invoke() {
        ((NumericFieldView) this.receiver).onSignChanged();
        return Unit.INSTANCE;
    }
}
