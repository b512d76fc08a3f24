// Stand-in for the ads SDK's flag registry: Q8 is one flag, and every flag reads as its default.
package j3;

import android.content.Context;

public final class el {
    public static final om Q8 = new om();

    public static void a(Context context) {
    }

    public Object a(om flag) {
        return flag.d();
    }
}
