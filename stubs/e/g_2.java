// Stand-in for AppCompat's activity base class: the framework Activity, as AppCompat's own classes
// need resources that this build does not link.
package e;

import android.app.Activity;

public class g_2 extends Activity {
}
