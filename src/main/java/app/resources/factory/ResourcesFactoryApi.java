package app.resources.factory;

/**
 * Declares no methods.
 */
public interface ResourcesFactoryApi {
}
