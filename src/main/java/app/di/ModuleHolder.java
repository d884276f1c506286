/*
 * Empty, stateless type that the network service factories take and store.
 */
package app.di;

public final class ModuleHolder {

}
