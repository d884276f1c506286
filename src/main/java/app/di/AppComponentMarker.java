/*
 * The private constructor means this type can never be instantiated, so null is its only value.
 */
package app.di;

/**
 * The last argument of AppComponent's and its feature classes' constructors; no instance is ever made, so it
 * is always passed as null.
 */
public final class AppComponentMarker {
    private AppComponentMarker() {
    }
}
