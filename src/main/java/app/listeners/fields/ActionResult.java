/*
 * Fixed set of outcomes a detail-screen action reports, for example to finishWithResult.
 */
package app.listeners.fields;

public enum ActionResult {
    SAVE_SUCCESS,
    SUBMIT_SUCCESS,
    DELETE_SUCCESS,
    ADD_SUCCESS,
    SAVE_NEW_OUT_OF_POCKET_SUCCESS
}
