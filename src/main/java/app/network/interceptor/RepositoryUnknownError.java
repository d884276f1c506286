/*
 * Throwable with no fields, for failures that carry no status or message.
 */
package app.network.interceptor;

public final class RepositoryUnknownError extends Throwable {}
