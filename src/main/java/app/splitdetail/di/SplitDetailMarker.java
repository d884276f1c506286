package app.splitdetail.di;

/**
 * Declares no members, so implementing it requires nothing.
 */
public interface SplitDetailMarker {
    /** Sets the split detail screen's inactivity timer, branding and view model factory. */
    void inject(com.sylatix.smartdata.splitDetail.view.SplitDetailActivity activity);
}
