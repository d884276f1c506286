package app.resources.factory;

/**
 * The resources screen's part of the graph: it injects ResourcesActivity.
 */
public interface ResourcesFactoryApi {
    void inject(com.sylatix.smartdata.resources.view.ResourcesActivity activity);
}
