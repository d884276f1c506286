package app.prirovex.viewmodel;

/**
 * The out-of-pocket screen's part of the graph: it injects FensaRixActivity.
 */
public interface PriroVexState {
    void inject(com.sylatix.smartdata.fensaRix.view.FensaRixActivity activity);
}
