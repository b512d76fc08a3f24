// Stand-in for the consent SDK's update request: an unknown status becomes required, a form is
// made available, and the success listener runs on the main looper. No network is used.
package o3;

import android.app.Activity;
import android.content.SharedPreferences;

public final class v0 implements Runnable {
    static final String FORM = "<html><body><p>This app shows ads.</p>"
            + "<a href='consent://obtained'>Consent</a></body></html>";

    private final s_2 forms;
    private final Activity activity;
    private final d5.d_2 success;

    public v0(s_2 forms, Activity activity, d5.e_2 params, d5.d_2 success, d5.c_2 failure) {
        this.forms = forms;
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        SharedPreferences store = m0_2.a(activity).b().a.b;
        if (store.getInt("consent_status", 0) == 0) {
            store.edit().putInt("consent_status", 2).apply();
        }
        forms.b.set(new x_2("https://consent.example/", FORM));
        f0_2.a.post(success::a);
    }
}
