/*
 * Callback that receives the integer id of a selected option.
 */
package app.listeners.fields;

public interface OptionSelectListener {
    void onOptionSelected(final int optionId);
}
