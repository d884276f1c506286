/*
 * Empty final Throwable subclass; a catch of Exception does not catch it.
 */
package app.auth;

public final class ConfigException extends Throwable {
}
