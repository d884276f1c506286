/*
 * Empty holder class with no members and no behaviour.
 */
package auth.viewmodel;

public final class AuthUtils {
}
