// Stand-in for the consent SDK's consent form.
package o3;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    public final Application a;
    public final c_2 b;
    public final x_2 d;
    public final Object e;
    public Dialog f;
    public o_2 g;
    // Shown
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<i_2> i = new AtomicReference<>();
    public final AtomicReference<d5.b_2> j = new AtomicReference<>();
    public final AtomicReference<h_2> k = new AtomicReference<>();

    public j_2(Application a, c_2 b, x_2 d, Object e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }

    // Takes the page's choice: stores the status, closes the form and runs the dismiss listener.
    public void c(int status) {
        b.b.edit().putInt("consent_status", status).apply();
        if (f != null) {
            f.dismiss();
        }
        h_2 callbacks = k.getAndSet(null);
        if (callbacks != null) {
            a.unregisterActivityLifecycleCallbacks(callbacks);
        }
        d5.b_2 listener = j.getAndSet(null);
        if (listener != null) {
            listener.a();
        }
    }
}
