// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

public final class ExtensionError {
    public static final ExtensionError p = new ExtensionError("Unexpected error");

    public final String message;

    private ExtensionError(String message) {
        this.message = message;
    }
}
