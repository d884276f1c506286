package app.currency.click;

import android.view.View;

/**
 * A {@link View.OnClickListener} that passes clicks on to the bound
 * {@link CurrencyConversionInfoDialog}.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final CurrencyConversionInfoDialog screen;

    @Override
    public final void onClick(View view) {
        // Every click re-runs the fetch with both flags false, and nothing here debounces repeated
        // clicks.
        screen.fetchCurrencyConversionInfo(false, false);
    }

    public RetryClickListener(CurrencyConversionInfoDialog screen) {
        this.screen = screen;
    }
}
