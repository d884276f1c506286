// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

public final class Core {
    public final EventHub b;

    public Core(EventHub hub) {
        this.b = hub;
    }
}
