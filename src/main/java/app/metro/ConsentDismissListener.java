/*
 * Callback run when the consent form closes. It reloads consent state, starts ads when the stored
 * consent_status is 3, and then calls showConsentForm again.
 */
package app.metro;

import com.zendalor.metro.MetroActivity;

import o3.r0_2;

public final class ConsentDismissListener implements d5.b_2 {
    public final MetroActivity activity;

    @Override
    public final void a() {
        MetroActivity activity = this.activity;
        activity.loadConsentState();
        r0_2 consentInformation = activity.consentInformation;
        // The status defaults to 0 when it is absent, so a missing value never starts ads.
        if (consentInformation.a.b.getInt("consent_status", 0) == 3) {
            activity.initAds();
        }
        activity.showConsentForm();
    }

    public ConsentDismissListener(MetroActivity activity) {
        this.activity = activity;
    }
}
