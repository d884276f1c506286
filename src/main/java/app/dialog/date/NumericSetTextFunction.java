/*
 * Adapts NumericFieldView.setText into a one-argument Kotlin function bound to a given field;
 * invoke casts its argument to String, sets it on the field and returns Unit.
 */
package app.dialog.date;

import com.sylatix.smartdata.view.field.NumericFieldView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NumericSetTextFunction extends FunctionReferenceImpl implements Function1 {
    public NumericSetTextFunction(NumericFieldView numericFieldView) {
        super(1, numericFieldView, NumericFieldView.class, "setText", "setText(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String text = (String) obj;
        ((NumericFieldView) this.receiver).setText(text);
        return Unit.INSTANCE;
    }
}
