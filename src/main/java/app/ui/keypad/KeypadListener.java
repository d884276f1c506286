package app.ui.keypad;

/**
 * Callbacks from the number keypad for hiding, each key press, the delete key and each sign toggle.
 */
public interface KeypadListener {
    void onHide();

    void onKeyPressed(String key);

    void onDeletePressed();

    void onSignChanged();
}
