// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

/** Hands the registration status in a response to the callback. */
public final class CampaignClassicCore$1 extends ResponseListener {
    public final CampaignClassicCore core;
    public final AdobeCallback<Boolean> callback;

    public CampaignClassicCore$1(CampaignClassicCore core, AdobeCallback<Boolean> callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void a(Event response) {
        callback.b(Boolean.TRUE.equals(response.i.values.get("registrationstatus")));
    }
}
