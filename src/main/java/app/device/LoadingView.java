package app.device;

/**
 * A view that can show, hide and toggle its loading state.
 */
public interface LoadingView extends j.p.s {
    void hide();

    void show();

    void setLoading(boolean loading);
}
