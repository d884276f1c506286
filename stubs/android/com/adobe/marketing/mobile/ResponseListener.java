// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

/** Called with the response event paired with a dispatched event. */
public abstract class ResponseListener {
    public abstract void a(Event response);
}
