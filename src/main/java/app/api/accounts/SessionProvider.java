package app.api.accounts;

/** A component capable of providing the account API to make service calls. */
public interface SessionProvider {

    /** Returns the account API. */
    AccountApi getSession();
}
