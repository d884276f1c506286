package app.network.annotation;

import app.logging.LogOperation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Annotates the operation to perform logging for the endpoint attached to this method. */
@Retention(RetentionPolicy.RUNTIME)
public @interface LoggedOperation {
    /**
     * LogOperation.None turns logging off for the endpoint.
     */
    LogOperation operation();
}
