// Stand-in for the ads SDK's logger.
package j3;

import android.util.Log;

public final class i40 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
