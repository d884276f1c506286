/*
 * Declares no fields or methods and so carries no behaviour.
 */
package app.resources.factory;

public final class ResourcesFactoryHelper {
}
