/*
 * Single refresh callback, one of those DetailView combines.
 */
package app.listeners.fields;

public interface Refreshable {
    void refresh();
}
