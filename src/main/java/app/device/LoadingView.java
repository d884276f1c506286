/*
 * LifecycleObserver contract to show, hide or set a loading state.
 */
package app.device;

public interface LoadingView extends androidx.lifecycle.LifecycleObserver {
    void hide();

    void show();

    void setLoading(boolean loading);
}
