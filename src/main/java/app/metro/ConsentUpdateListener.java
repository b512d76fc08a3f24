package app.metro;

import com.zendalor.metro.MetroActivity;

/**
 * Shows the consent form once the consent information has been updated.
 */
public final class ConsentUpdateListener implements d5.d_2 {
    public final MetroActivity activity;

    @Override
    public final void a() {
        activity.showConsentForm();
    }

    public ConsentUpdateListener(MetroActivity activity) {
        this.activity = activity;
    }
}
