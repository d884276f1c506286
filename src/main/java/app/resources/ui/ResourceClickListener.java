/*
 * Receives row clicks: an Activity class to open, or a URL with its label.
 */
package app.resources.ui;

public interface ResourceClickListener {
    void openActivity(Class<?> cls);

    void openUrl(String str, String str2);
}
