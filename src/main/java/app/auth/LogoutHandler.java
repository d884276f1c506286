/*
 * Single-method logout contract; DefaultLogoutHandler implements it by wiping local state.
 */
package app.auth;

public interface LogoutHandler {
    void logout();
}
