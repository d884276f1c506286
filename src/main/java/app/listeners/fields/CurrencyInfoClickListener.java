/*
 * Click listener for a header's currency info button and amount label that runs the presenter's
 * currency-conversion-info callback only when the flag fixed at construction is true, and
 * otherwise ignores clicks.
 */
package app.listeners.fields;

import android.view.View;

public final class CurrencyInfoClickListener implements View.OnClickListener {
    public final boolean showCurrencyInfo;
    public final ReceiptHeaderPresenter controller;


    public CurrencyInfoClickListener(boolean showCurrencyInfo, ReceiptHeaderPresenter controller) {
        this.showCurrencyInfo = showCurrencyInfo;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (showCurrencyInfo) {
            controller.onCurrencyConversionInfoClicked.invoke();
        }
    }

}
