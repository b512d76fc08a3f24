// Stand-in for the consent SDK's consent state: the stored status and the activity showing a form.
package o3;

import android.app.Activity;
import android.content.SharedPreferences;

public final class c_2 {
    public Activity a;
    // "consent_status": 0 unknown, 1 not required, 2 required, 3 obtained
    public final SharedPreferences b;

    public c_2(SharedPreferences b) {
        this.b = b;
    }
}
