package app.auth;

/**
 * Session state for authentication. Each fetch method takes a continuation and returns Object.
 */
public interface SessionStorage {
    Object fetchAccountFlag(k.w.d<? super c0.b.m2.b_2<Boolean>> continuation);

    Object fetchConsentFlag(k.w.d<? super c0.b.m2.b_2<Boolean>> continuation);

    String getSessionId();

    String getToken();

    String getUserName();

    boolean hasFlag(String key);

    boolean isEnabled(String key);

    boolean isLoggedIn();

    void resetState();

    void saveCredentials(String userName, String password);

    void clear();
}
