/*
 * Contract for reporting an error message tagged with its LogOperation and the HTTP call details
 * captured in a LogResponse.
 */
package app.logging;

public interface LoggingProvider {
    void logError(String message, LogOperation logOperation, LogResponse logResponse);
}
