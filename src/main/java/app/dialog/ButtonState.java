/*
 * The five states a button's display can be in, from disabled through loading and animating to
 * invisible.
 */
package app.dialog;

public enum ButtonState {
    DISABLED,
    ENABLED,
    LOADING,
    ANIMATING,
    INVISIBLE
}
