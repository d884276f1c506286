// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

/** Receives an extension registration error. */
public final class MobileServices$1 {
    public ExtensionError error;

    public void a(ExtensionError error) {
        this.error = error;
    }
}
