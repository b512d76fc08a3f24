// Stand-in for AppCompat's AlertDialog: here it only carries what its builder a_2 is given.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 {
    public CharSequence[] g;
    public DialogInterface.OnClickListener i;

    // Stand-in for AppCompat's AlertDialog.Builder; a() builds a framework AlertDialog with the items.
    public static class a_2 {
        public final b_2 a = new b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(context).setItems(a.g, a.i).create();
        }
    }
}
