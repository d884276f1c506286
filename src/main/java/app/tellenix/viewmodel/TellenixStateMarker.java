package app.tellenix.viewmodel;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

/**
 * The tellenix lookup screen's part of the graph.
 */
public interface TellenixStateMarker {
    void inject(TellenixLookupActivity activity);
}
