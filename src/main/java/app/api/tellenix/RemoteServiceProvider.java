package app.api.tellenix;

/** A component capable of providing the tellenix API to make service calls. */
public interface RemoteServiceProvider {

    /** Returns the tellenix API. */
    TellenixApi getRemoteService();
}
