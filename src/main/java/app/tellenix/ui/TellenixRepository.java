package app.tellenix.ui;

import app.model.tellenix.Tellenix;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TellenixRepository {
    /**
     * Both lookups are Kotlin suspend functions that return a Flow.
     */
    Object observeTellenix(Continuation<? super Flow<Tellenix>> continuation);

    Object checkUserId(String enteredValue, Continuation<? super Flow<Boolean>> continuation);

    boolean isAvailable();

    void clearCache();

    Tellenix getTellenix();
}
