package app.auth;

/**
 * Session state for authentication. Each fetch method takes a continuation and returns Object.
 */
public interface SessionStorage {
    Object fetchAccountFlag(kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);

    Object fetchConsentFlag(kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);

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
