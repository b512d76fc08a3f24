/*
 * Callback given a loaded consent form. When the stored consent_status is 2, it shows the form
 * over MetroActivity in a full-screen transparent dialog and stores a ConsentDismissListener in
 * the form. A form can be shown only once, and only on the main thread. If the form was already
 * shown, or the dialog has no window, an error object is built and its a() called, and the dismiss
 * listener runs at once.
 */
package app.metro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.zendalor.metro.MetroActivity;

import o3.q0_2;
import o3.r0_2;

public final class ConsentFormLoadListener implements d5.h_2 {
    public final MetroActivity activity;

    @Override
    public final void a(o3.j_2 consentForm) {
        MetroActivity activity = this.activity;
        r0_2 consentInformation = activity.consentInformation;
        if (consentInformation.a.b.getInt("consent_status", 0) == 2) {
            ConsentDismissListener dismissListener = new ConsentDismissListener(activity);
            // Off the main thread this throws IllegalStateException before any state changes.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            q0_2 error;
            // compareAndSet makes showing a one-time step. The first call flips h from false to
            // true; any later call gets an error with code 3.
            if (!consentForm.h.compareAndSet(false, true)) {
                error = new q0_2("ConsentForm#show can only be invoked once.", 3);
            } else {
                o3.h_2 lifecycleCallbacks = new o3.h_2(consentForm, activity);
                consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.k.set(lifecycleCallbacks);
                consentForm.b.a = activity;
                // The form is shown in a full-screen translucent dialog.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.g);
                // The dialog is not cancelable, so the back key cannot dismiss the form.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // getWindow can return null. In that case the form is not shown and the error path
                // runs.
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    consentForm.j.set(dismissListener);
                    dialog.show();
                    consentForm.f = dialog;
                    consentForm.g.a("UMP_messagePresented", "");
                    // Returning here skips both error.a() and the direct dismiss listener call.
                    return;
                }
                error = new q0_2("Activity with null windows is passed in.", 3);
            }
            error.a();
            // Running the dismiss listener on failure still reloads consent state and may start
            // ads.
            dismissListener.a();
        }
    }

    public ConsentFormLoadListener(MetroActivity activity) {
        this.activity = activity;
    }
}
